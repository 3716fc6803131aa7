package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers;
import com.google.firebase.encoders.ObjectEncoder;


/**
 * Singleton with a single-level chain, the shallowest form; encode always throws.
 */
public final class ThrowingEncoderI4 implements ObjectEncoder {
    /**
     * Two propertyMap calls and one nextTag call give tags 1 and 2. The field is assigned before
     * the chain is built.
     */
    public static final ThrowingEncoderI4 instance = new ThrowingEncoderI4();

    static {
        // One wrapper, tag 2, around ProtobufTag(1).
        EncoderHelpers.finishChain(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                new ProtobufTag(1)), 2)));
    }

    @Override
    public void encode(Object value, Object context) {
        // A null from encodingError would make this throw raise NullPointerException, so the call
        // still never returns.
        throw EncoderHelpers.encodingError(value);
    }
}
