package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2;
import com.google.firebase.encoders.ObjectEncoder;

/**
 * Stateless singleton; the first use of INSTANCE runs the static block below, which nests two
 * levels, 1 and 2.
 */
public final class ThrowingChainRegistrarOneD implements ObjectEncoder {
    public static final ThrowingChainRegistrarOneD INSTANCE = new ThrowingChainRegistrarOneD();

    static {
        // Builds the nested tag chain once at class load.
        x0_2.q(x0_2.k(ClassKey.class,
                x0_2.n(x0_2.k(ClassKey.class,
                new TagValue(1)), 2)));
    }

    // Always throws the error built for the given value.
    @Override
    public final void encode(Object str, Object value) {
        // The second argument is ignored; only the first shapes the thrown error.
        throw x0_2.g(str);
    }
}
