/*
 * Collects encoders per class in two HashMaps, one for object encoders and one for value encoders,
 * and returns itself from each registration so calls can chain.
 */
package app.encoding;

import app.encoding2.MapEntryEncoder;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.config.EncoderConfig;
import java.io.Serializable;
import java.util.HashMap;

public final class EncoderRegistry implements EncoderConfig {
    public static final MapEntryEncoder FALLBACK_ENCODER;

    static {
        FALLBACK_ENCODER = new MapEntryEncoder(1);
    }

    public Object objectEncoders;
    public Object spare;
    public Serializable valueEncoders;

    public EncoderRegistry() {
        this.objectEncoders = new HashMap();
        this.valueEncoders = new HashMap();
    }

    /**
     * Registering an object encoder drops any value encoder for the class, so the class then maps
     * only to this encoder; a repeat registration replaces the earlier one.
     */
    @Override
    public EncoderConfig registerEncoder(Class cls, ObjectEncoder encoder) {
        ((HashMap) this.objectEncoders).put(cls, encoder);
        ((HashMap) this.valueEncoders).remove(cls);
        return this;
    }

    // A value encoder replaces an object encoder registered for the same class.
    @Override
    public EncoderConfig registerEncoder(Class cls, ValueEncoder encoder) {
        ((HashMap) this.valueEncoders).put(cls, encoder);
        ((HashMap) this.objectEncoders).remove(cls);
        return this;
    }
}
