package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers;
import com.google.firebase.encoders.ObjectEncoder;


/**
 * Singleton with a three-level chain over Protobuf; encode always throws.
 */
public final class ThrowingEncoderJ3 implements ObjectEncoder {
    /**
     * Four propertyMap calls and three nextTag calls give tags 1 to 4. If the chain build throws,
     * the class, and this field, cannot be used.
     */
    public static final ThrowingEncoderJ3 instance = new ThrowingEncoderJ3();

    static {
        // Tags 2, 3 and 4 wrap ProtobufTag(1), one per local key.
        EncoderHelpers.finishChain(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                new ProtobufTag(1)), 2)), 3)), 4)));
    }

    /**
     * A null from encodingError still ends the call, through NullPointerException at the throw.
     */
    @Override
    public void encode(Object value, Object context) {
        // Never returns normally; throws EncoderHelpers.encodingError(value).
        throw EncoderHelpers.encodingError(value);
    }
}
