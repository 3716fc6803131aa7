package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers;
import com.google.firebase.encoders.ObjectEncoder;


/**
 * Singleton like the other throwing encoders, but its chain is built four levels deep over Protobuf.
 */
public final class ThrowingEncoderH2 implements ObjectEncoder {
    /**
     * Five propertyMap calls around ProtobufTag(1). With tags 2 to 5 added, the chain carries five
     * tags. Static order makes this field exist before the chain is built.
     */
    public static final ThrowingEncoderH2 instance = new ThrowingEncoderH2();

    static {
        // Four nextTag wrappers around the innermost link carry tags 2 through 5, counting outward; the
        // outermost propertyMap uses Protobuf.class directly.
        EncoderHelpers.finishChain(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                new ProtobufTag(1)), 2)), 3)), 4)), 5)));
    }

    /**
     * The return type is void, yet control never leaves normally. Code after a call is unreachable
     * in practice, whatever value is passed, including null.
     */
    @Override
    public void encode(Object value, Object context) {
        // Always throws the result of EncoderHelpers.encodingError(value); context is unused.
        throw EncoderHelpers.encodingError(value);
    }
}
