package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers;
import com.google.firebase.encoders.ObjectEncoder;

/** Encoder registered for MessageEightyEight; it has no fields to write, so encode refuses every value. */
public final class MessageEightyEightEncoder implements ObjectEncoder {
    public static final MessageEightyEightEncoder INSTANCE = new MessageEightyEightEncoder();

    @Override
    public void encode(Object value, Object context) {
        // Throws for every value; context is never read.
        throw EncoderHelpers.encodingError(value);
    }
}
