package app.encoding;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2;
import com.google.firebase.encoders.ObjectEncoder;


/**
 * Encoder with the deepest chain: eight nested field descriptors, innermost numbered 1, outermost
 * 8.
 */
public final class DeepFieldEncoder implements ObjectEncoder {

    public static final DeepFieldEncoder INSTANCE = new DeepFieldEncoder();

    static {
        x0_2.q(x0_2.j(ProtoField.class,
                x0_2.m(x0_2.j(ProtoField.class,
                x0_2.m(x0_2.j(ProtoField.class,
                x0_2.m(x0_2.j(ProtoField.class,
                x0_2.m(x0_2.j(ProtoField.class,
                x0_2.m(x0_2.j(ProtoField.class,
                x0_2.m(x0_2.j(ProtoField.class,
                x0_2.m(x0_2.j(ProtoField.class,
                new ProtoFieldImpl(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)));
    }

    @Override
    public void encode(Object value, Object context) {
        // Always throws the result of x0_2.g, so this encoder never completes a write.
        throw x0_2.g(value);
    }
}
