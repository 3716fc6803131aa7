package app.encoding;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers;
import com.google.firebase.encoders.ObjectEncoder;

/**
 * Encoding an object with this class always throws. The static block builds annotations for field
 * numbers 1 to 3.
 */
public final class ThrowingEncoderDepth2B implements ObjectEncoder {
    public static final ThrowingEncoderDepth2B INSTANCE = new ThrowingEncoderDepth2B();

    static {
        EncoderHelpers.finishChain(EncoderHelpers.propertyMap(FieldTarget.class, EncoderHelpers.nextTag(EncoderHelpers.propertyMap(FieldTarget.class, EncoderHelpers.nextTag(EncoderHelpers.propertyMap(FieldTarget.class, new IntSpec(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object obj, Object context) {
        throw EncoderHelpers.encodingError(obj);
    }
}
