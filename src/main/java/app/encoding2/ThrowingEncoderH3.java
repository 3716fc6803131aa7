/*
 * Exposes a single shared encoder. The static block passes a nested chain to
 * EncoderHelpers.finishChain once, when the class loads.
 */
package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers;
import com.google.firebase.encoders.ObjectEncoder;


/**
 * Singleton whose static block nests six levels over Protobuf; encode always throws.
 */
public final class ThrowingEncoderH3 implements ObjectEncoder {
    /**
     * Assigned before the static block below runs, because static initializers run in the order
     * they appear.
     */
    public static final ThrowingEncoderH3 instance = new ThrowingEncoderH3();

    static {
        // Six nextTag wrappers carry tags 2 through 7, counting outward from ProtobufTag(1). Any
        // added level needs the next consecutive tag and one more pair of closing parentheses.
        EncoderHelpers.finishChain(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                new ProtobufTag(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public void encode(Object value, Object context) {
        // Never returns normally; the throwable comes from EncoderHelpers.encodingError(value).
        throw EncoderHelpers.encodingError(value);
    }
}
