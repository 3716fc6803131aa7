package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers;
import com.google.firebase.encoders.ObjectEncoder;

/**
 * Stateless singleton; the first use of INSTANCE runs the static block below, which nests three
 * levels, 1 through 3.
 */
public final class ThrowingChainEncoderTwoA implements ObjectEncoder {
    /**
     * Three-link chain, tags 1 to 3. Static initializers run in source order, so INSTANCE is
     * assigned before it. The class has no fields, so INSTANCE behaves identically on every call.
     */
    public static final ThrowingChainEncoderTwoA INSTANCE = new ThrowingChainEncoderTwoA();

    static {
        // Builds the nested tag chain once at class load.
        EncoderHelpers.finishChain(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                new ProtobufTag(1)), 2)), 3)));
    }

    // Always throws the error built for the given value.
    @Override
    public final void encode(Object value, Object context) {
        // The second argument is ignored; only the first shapes the thrown error.
        throw EncoderHelpers.encodingError(value);
    }
}
