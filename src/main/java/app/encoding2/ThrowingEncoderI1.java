package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers;
import com.google.firebase.encoders.ObjectEncoder;


/**
 * Singleton with a three-level chain over Protobuf; encode always throws.
 */
public final class ThrowingEncoderI1 implements ObjectEncoder {
    /**
     * Four propertyMap calls and three nextTag calls give tags 1 to 4. The field is set before the
     * static block, during the same class initialization.
     */
    public static final ThrowingEncoderI1 instance = new ThrowingEncoderI1();

    static {
        // Tags 2, 3 and 4 wrap ProtobufTag(1) from the inside out.
        EncoderHelpers.finishChain(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                new ProtobufTag(1)), 2)), 3)), 4)));
    }

    /**
     * Even a null from encodingError ends the call, through NullPointerException, so no call
     * returns.
     */
    @Override
    public void encode(Object value, Object context) {
        // Always throws; context is unused.
        throw EncoderHelpers.encodingError(value);
    }
}
