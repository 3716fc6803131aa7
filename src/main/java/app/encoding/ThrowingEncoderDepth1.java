package app.encoding;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2;
import com.google.firebase.encoders.ObjectEncoder;

/**
 * Encoding an object with this class always throws. The static block builds annotations for field
 * numbers 1 and 2.
 */
public final class ThrowingEncoderDepth1 implements ObjectEncoder {
    public static final ThrowingEncoderDepth1 INSTANCE = new ThrowingEncoderDepth1();

    static {
        x0_2.q(x0_2.j(FieldTarget.class, x0_2.m(x0_2.j(FieldTarget.class, new IntSpec(1)), 2)));
    }

    @Override
    public final void encode(Object obj, Object context) {
        throw x0_2.g(obj);
    }
}
