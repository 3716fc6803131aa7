package app.encoding;

import java.io.Serializable;
import java.util.HashMap;
import t3.BiConsumerObj;
import u3.EncoderConfig;

public final class EncoderRegistry implements EncoderConfig {
    public static final ProtoFactory PROTO_FACTORY;

    static {
        PROTO_FACTORY = new ProtoFactory(1);
    }

    public Object encoders;
    public Object spare;
    public Serializable fallbackEncoders;

    @Override
    public EncoderConfig registerEncoder(Class cls, BiConsumerObj encoder) {
        ((HashMap) this.encoders).put(cls, encoder);
        ((HashMap) this.fallbackEncoders).remove(cls);
        return this;
    }
}
