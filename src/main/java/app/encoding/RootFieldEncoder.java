package app.encoding;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2;
import com.google.firebase.encoders.ObjectEncoder;


/**
 * Encoder whose static block builds a single field descriptor numbered 1.
 */
public final class RootFieldEncoder implements ObjectEncoder {

    public static final RootFieldEncoder INSTANCE = new RootFieldEncoder();

    static {
        x0_2.q(x0_2.j(ProtoField.class,
                new ProtoFieldImpl(1)));
    }

    @Override
    public void encode(Object value, Object context) {
        // Always throws the result of x0_2.g; callers must not expect a return.
        throw x0_2.g(value);
    }
}
