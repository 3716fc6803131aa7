package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers;
import com.google.firebase.encoders.ObjectEncoder;

/** Encoder registered for MessageTwenty; it has no fields to write, so encode refuses every value. */
public final class MessageTwentyEncoder implements ObjectEncoder {
    /**
     * The class holds no fields, so this one shared instance serves every registration.
     */
    public static final MessageTwentyEncoder INSTANCE = new MessageTwentyEncoder();

    @Override
    public void encode(Object value, Object context) {
        throw EncoderHelpers.encodingError(value);
    }
}
