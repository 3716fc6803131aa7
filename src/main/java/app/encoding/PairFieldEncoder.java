package app.encoding;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2;

import encoder.BiConsumerObj;

/**
 * Encoder whose static block builds two nested field descriptors, numbered 1 and 2.
 */
public final class PairFieldEncoder implements BiConsumerObj {

    public static final PairFieldEncoder INSTANCE = new PairFieldEncoder();

    static {
        x0_2.q(x0_2.j(ProtoField.class,
                x0_2.m(x0_2.j(ProtoField.class,
                new ProtoFieldImpl(1)), 2)));
    }

    @Override
    public void accept(Object value, Object context) {
        // Always throws the result of x0_2.g; accept never returns normally.
        throw x0_2.g(value);
    }
}
