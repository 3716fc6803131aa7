package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2;
import com.google.firebase.encoders.ObjectEncoder;


/**
 * Singleton with a two-level chain over ClassKey; encode always throws.
 */
public final class SchemaRegistrarJ1 implements ObjectEncoder {
    public static final SchemaRegistrarJ1 instance = new SchemaRegistrarJ1();

    static {
        Class<ClassKey> firstKey = ClassKey.class;
        Class<ClassKey> secondKey = ClassKey.class;
        // Tags 2 and 3 wrap ChainLinkFactory(1) from the inside out.
        x0_2.q(x0_2.k(ClassKey.class,
                x0_2.n(x0_2.k(secondKey,
                x0_2.n(x0_2.k(firstKey,
                new ChainLinkFactory(1)), 2)), 3)));
    }

    @Override
    public void encode(Object first, Object second) {
        // Always throws; second is ignored.
        throw x0_2.g(first);
    }
}
