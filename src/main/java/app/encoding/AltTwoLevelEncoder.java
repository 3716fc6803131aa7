package app.encoding;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2;
import com.google.firebase.encoders.ObjectEncoder;


/**
 * Encoder whose static block builds three nested field descriptors, numbered 1 to 3, the same
 * shape as TwoLevelEncoder.
 */
public final class AltTwoLevelEncoder implements ObjectEncoder {

    public static final AltTwoLevelEncoder INSTANCE = new AltTwoLevelEncoder();

    static {
        x0_2.q(x0_2.j(ProtoField.class,
                x0_2.m(x0_2.j(ProtoField.class,
                x0_2.m(x0_2.j(ProtoField.class,
                new ProtoFieldImpl(1)), 2)), 3)));
    }

    @Override
    public void encode(Object value, Object context) {
        // Always throws the result of x0_2.g; encode never returns normally.
        throw x0_2.g(value);
    }
}
