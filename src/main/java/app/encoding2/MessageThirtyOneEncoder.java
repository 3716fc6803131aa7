package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers;
import com.google.firebase.encoders.ObjectEncoder;

/**
 * Stateless singleton; the first use of INSTANCE runs the static block below, which nests four
 * levels, 1 through 4.
 */
public final class MessageThirtyOneEncoder implements ObjectEncoder {
    /**
     * This field comes before the static block, so the constructor runs first and the chain
     * second. The chain makes four propertyMap calls and three nextTag calls. If it throws, the
     * class fails with ExceptionInInitializerError, then NoClassDefFoundError.
     */
    public static final MessageThirtyOneEncoder INSTANCE = new MessageThirtyOneEncoder();

    static {
        // Builds the nested tag chain once at class load.
        EncoderHelpers.finishChain(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                new ProtobufTag(1)), 2)), 3)), 4)));
    }

    // Always throws the error built for the given value.
    @Override
    public final void encode(Object value, Object context) {
        // The second argument is ignored, so every call fails the same way for the same first
        // argument.
        throw EncoderHelpers.encodingError(value);
    }
}
