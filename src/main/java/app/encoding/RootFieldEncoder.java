package app.encoding;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2;

import encoder.BiConsumerObj;

/**
 * Encoder whose static block builds a single field descriptor numbered 1.
 */
public final class RootFieldEncoder implements BiConsumerObj {

    public static final RootFieldEncoder INSTANCE = new RootFieldEncoder();

    static {
        x0_2.q(x0_2.j(ProtoField.class,
                new ProtoFieldImpl(1)));
    }

    @Override
    public void accept(Object value, Object context) {
        // Always throws the result of x0_2.g; callers must not expect a return.
        throw x0_2.g(value);
    }
}
