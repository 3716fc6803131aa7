package app.encoding;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2;
import com.google.firebase.encoders.ObjectEncoder;


/**
 * Encoder whose static block builds three nested field descriptors, numbered 1 to 3.
 */
public final class TwoLevelEncoder implements ObjectEncoder {

    public static final TwoLevelEncoder INSTANCE = new TwoLevelEncoder();

    static {
        x0_2.q(x0_2.j(ProtoField.class,
                x0_2.m(x0_2.j(ProtoField.class,
                x0_2.m(x0_2.j(ProtoField.class,
                new ProtoFieldImpl(1)), 2)), 3)));
    }

    @Override
    public void encode(Object value, Object context) {
        // Always throws the result of x0_2.g, so this encoder never completes a write.
        throw x0_2.g(value);
    }
}
