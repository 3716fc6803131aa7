package app.encoding;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers;
import com.google.firebase.encoders.ObjectEncoder;

/**
 * Encoding an object with this class always throws. The static block builds annotations for field
 * numbers 1 to 8.
 */
public final class ThrowingEncoderDepth7 implements ObjectEncoder {
    public static final ThrowingEncoderDepth7 INSTANCE = new ThrowingEncoderDepth7();

    static {
        // The nesting builds annotation maps for field numbers 1 through 8. Only the side effect
        // of EncoderHelpers.q is kept.
        EncoderHelpers.finishChain(EncoderHelpers.propertyMap(FieldTarget.class, EncoderHelpers.nextTag(EncoderHelpers.propertyMap(FieldTarget.class, EncoderHelpers.nextTag(EncoderHelpers.propertyMap(FieldTarget.class, EncoderHelpers.nextTag(EncoderHelpers.propertyMap(FieldTarget.class, EncoderHelpers.nextTag(EncoderHelpers.propertyMap(FieldTarget.class, EncoderHelpers.nextTag(EncoderHelpers.propertyMap(FieldTarget.class, EncoderHelpers.nextTag(EncoderHelpers.propertyMap(FieldTarget.class, EncoderHelpers.nextTag(EncoderHelpers.propertyMap(FieldTarget.class, new IntSpec(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)));
    }

    @Override
    public final void encode(Object obj, Object context) {
        throw EncoderHelpers.encodingError(obj);
    }
}
