package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers;
import com.google.firebase.encoders.ObjectEncoder;

/** Encoder registered for MessageOneHundred; it has no fields to write, so encode refuses every value. */
public final class MessageOneHundredEncoder implements ObjectEncoder {
    /**
     * Stateless, so a single shared instance is enough.
     */
    public static final MessageOneHundredEncoder INSTANCE = new MessageOneHundredEncoder();

    @Override
    public void encode(Object value, Object context) {
        // Every value, including null, ends in a throw.
        throw EncoderHelpers.encodingError(value);
    }
}
