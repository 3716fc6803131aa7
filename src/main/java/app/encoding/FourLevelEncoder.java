package app.encoding;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2;
import com.google.firebase.encoders.ObjectEncoder;


/**
 * Encoder whose static block builds four nested field descriptors, numbered 1 to 4.
 */
public final class FourLevelEncoder implements ObjectEncoder {

    public static final FourLevelEncoder INSTANCE = new FourLevelEncoder();

    static {
        x0_2.q(x0_2.j(ProtoField.class,
                x0_2.m(x0_2.j(ProtoField.class,
                x0_2.m(x0_2.j(ProtoField.class,
                x0_2.m(x0_2.j(ProtoField.class,
                new ProtoFieldImpl(1)), 2)), 3)), 4)));
    }

    @Override
    public void encode(Object value, Object context) {
        // Always throws the result of x0_2.g; callers must not expect a return.
        throw x0_2.g(value);
    }
}
