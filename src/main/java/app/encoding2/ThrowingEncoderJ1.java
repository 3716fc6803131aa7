package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers;
import com.google.firebase.encoders.ObjectEncoder;


/**
 * Singleton with a two-level chain over Protobuf; encode always throws.
 */
public final class ThrowingEncoderJ1 implements ObjectEncoder {
    /**
     * Three propertyMap calls and two nextTag calls give tags 1 to 3. Static order assigns this
     * field first.
     */
    public static final ThrowingEncoderJ1 instance = new ThrowingEncoderJ1();

    static {
        // Tags 2 and 3 wrap ProtobufTag(1) from the inside out.
        EncoderHelpers.finishChain(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                new ProtobufTag(1)), 2)), 3)));
    }

    /**
     * A null from encodingError would turn this into NullPointerException, so every call still
     * ends with an exception.
     */
    @Override
    public void encode(Object value, Object context) {
        // Always throws; context is ignored.
        throw EncoderHelpers.encodingError(value);
    }
}
