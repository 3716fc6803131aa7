package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2;
import com.google.firebase.encoders.ObjectEncoder;


/**
 * Singleton like the other registrars, but its chain is built four levels deep over ClassKey.
 */
public final class SchemaRegistrarH2 implements ObjectEncoder {
    public static final SchemaRegistrarH2 instance = new SchemaRegistrarH2();

    static {
        Class<ClassKey> firstKey = ClassKey.class;
        Class<ClassKey> secondKey = ClassKey.class;
        Class<ClassKey> thirdKey = ClassKey.class;
        Class<ClassKey> fourthKey = ClassKey.class;
        // Four n wrappers around the innermost link carry tags 2 through 5, counting outward; the
        // outermost k uses ClassKey.class directly.
        x0_2.q(x0_2.k(ClassKey.class,
                x0_2.n(x0_2.k(fourthKey,
                x0_2.n(x0_2.k(thirdKey,
                x0_2.n(x0_2.k(secondKey,
                x0_2.n(x0_2.k(firstKey,
                new ChainLinkFactory(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public void encode(Object first, Object second) {
        // Always throws the result of x0_2.g(first); second is unused.
        throw x0_2.g(first);
    }
}
