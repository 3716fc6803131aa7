package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers;
import com.google.firebase.encoders.ObjectEncoder;

/**
 * Stateless singleton; the first use of INSTANCE runs the static block below, which has only one
 * level, 1, with no nesting.
 */
public final class MessageOneHundredThirtySixEncoder implements ObjectEncoder {
    /**
     * Created before the static block runs. No constructor is declared, so nothing here waits for
     * the tag entry. A throw in the block fails class initialization.
     */
    public static final MessageOneHundredThirtySixEncoder INSTANCE = new MessageOneHundredThirtySixEncoder();

    static {
        // Builds the single tag entry once at class load.
        EncoderHelpers.finishChain(EncoderHelpers.propertyMap(Protobuf.class,
                new ProtobufTag(1)));
    }

    // Always throws the error built for the given value.
    @Override
    public final void encode(Object value, Object context) {
        // The second argument is ignored; only the first shapes the thrown error.
        throw EncoderHelpers.encodingError(value);
    }
}
