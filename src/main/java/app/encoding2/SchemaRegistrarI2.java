package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2;
import com.google.firebase.encoders.ObjectEncoder;


/**
 * Singleton with a four-level chain over ClassKey; encode always throws.
 */
public final class SchemaRegistrarI2 implements ObjectEncoder {
    public static final SchemaRegistrarI2 instance = new SchemaRegistrarI2();

    static {
        Class<ClassKey> firstKey = ClassKey.class;
        Class<ClassKey> secondKey = ClassKey.class;
        Class<ClassKey> thirdKey = ClassKey.class;
        Class<ClassKey> fourthKey = ClassKey.class;
        // Tags 2 through 5 wrap the innermost link, one for each of the four local keys.
        x0_2.q(x0_2.k(ClassKey.class,
                x0_2.n(x0_2.k(fourthKey,
                x0_2.n(x0_2.k(thirdKey,
                x0_2.n(x0_2.k(secondKey,
                x0_2.n(x0_2.k(firstKey,
                new ChainLinkFactory(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public void encode(Object first, Object second) {
        // Never returns normally; throws x0_2.g(first).
        throw x0_2.g(first);
    }
}
