package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers;
import com.google.firebase.encoders.ObjectEncoder;


/**
 * Singleton whose static block builds a nested chain over Protobuf; encode never returns normally
 * because it always throws.
 */
public final class ThrowingEncoderH1 implements ObjectEncoder {
    /**
     * Built in the same class initialization as the chain below. An exception while building the
     * chain makes the class unusable, and later accesses fail too.
     */
    public static final ThrowingEncoderH1 instance = new ThrowingEncoderH1();

    static {
        // Two nesting levels around the innermost link, tagged 2 and 3 from the inside out.
        EncoderHelpers.finishChain(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                new ProtobufTag(1)), 2)), 3)));
    }

    /**
     * The method declares no checked exception, so what encodingError builds must be unchecked. A
     * null result would still end the call with NullPointerException.
     */
    @Override
    public void encode(Object value, Object context) {
        // Always throws whatever EncoderHelpers.encodingError builds from value; context is ignored.
        throw EncoderHelpers.encodingError(value);
    }
}
