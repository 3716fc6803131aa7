package app.encoding;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2;
import com.google.firebase.encoders.ObjectEncoder;


/**
 * Encoder whose static block builds two nested field descriptors, numbered 1 and 2.
 */
public final class SingleFieldEncoder implements ObjectEncoder {

    public static final SingleFieldEncoder INSTANCE = new SingleFieldEncoder();

    static {
        x0_2.q(x0_2.j(ProtoField.class,
                x0_2.m(x0_2.j(ProtoField.class,
                new ProtoFieldImpl(1)), 2)));
    }

    @Override
    public void encode(Object value, Object context) {
        // Always throws the result of x0_2.g; encode never completes normally.
        throw x0_2.g(value);
    }
}
