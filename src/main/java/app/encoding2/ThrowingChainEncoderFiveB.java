/*
 * Encoder singleton whose class loading nests six Protobuf property maps through EncoderHelpers,
 * applying tag 1 innermost and then tags 2 to 6 outward, and discards the finished chain; encode
 * never returns normally.
 */
package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers;
import com.google.firebase.encoders.ObjectEncoder;

public final class ThrowingChainEncoderFiveB implements ObjectEncoder {
    /**
     * Created before the static block runs, because static initializers execute in textual order.
     */
    public static final ThrowingChainEncoderFiveB INSTANCE = new ThrowingChainEncoderFiveB();

    static {
        // Builds the nested tag chain once at class load.
        EncoderHelpers.finishChain(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                new ProtobufTag(1)), 2)), 3)), 4)), 5)), 6)));
    }

    // Always throws the error built for the given value.
    @Override
    public final void encode(Object value, Object context) {
        // The context argument is never read.
        throw EncoderHelpers.encodingError(value);
    }
}
