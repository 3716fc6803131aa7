package app.encoding;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2;
import com.google.firebase.encoders.ObjectEncoder;

/**
 * Encoding an object with this class always throws. The static block builds annotations for field
 * numbers 1 to 3.
 */
public final class ThrowingEncoderDepth2C implements ObjectEncoder {
    public static final ThrowingEncoderDepth2C INSTANCE = new ThrowingEncoderDepth2C();

    static {
        x0_2.q(x0_2.j(FieldTarget.class, x0_2.m(x0_2.j(FieldTarget.class, x0_2.m(x0_2.j(FieldTarget.class, new IntSpec(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object obj, Object context) {
        throw x0_2.g(obj);
    }
}
