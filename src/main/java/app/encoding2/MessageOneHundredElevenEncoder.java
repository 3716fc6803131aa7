package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers;
import com.google.firebase.encoders.ObjectEncoder;

/**
 * A two-level chain is built at class load; the single instance itself holds no state.
 */
public final class MessageOneHundredElevenEncoder implements ObjectEncoder {
    /**
     * Created before the static block runs, in textual order.
     */
    public static final MessageOneHundredElevenEncoder INSTANCE = new MessageOneHundredElevenEncoder();

    static {
        // The static block runs once, when the class first loads. It builds two nested Protobuf
        // entries with the values 1 and 2.
        EncoderHelpers.finishChain(EncoderHelpers.propertyMap(
                Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(
                                Protobuf.class,
                                new ProtobufTag(1)
                        ), 2)
        ));
    }

    /**
     * encode always throws the value from EncoderHelpers.encodingError(obj), so it never writes any output.
     */
    @Override
    public final void encode(Object value, Object context) {
        // Throws even for null, since throw rejects a null operand.
        throw EncoderHelpers.encodingError(value);
    }
}
