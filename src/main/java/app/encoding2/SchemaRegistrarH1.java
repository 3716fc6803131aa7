package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2;
import com.google.firebase.encoders.ObjectEncoder;


/**
 * Singleton whose static block builds a nested chain over ClassKey; encode never returns normally
 * because it always throws.
 */
public final class SchemaRegistrarH1 implements ObjectEncoder {
    public static final SchemaRegistrarH1 instance = new SchemaRegistrarH1();

    static {
        Class<ClassKey> firstKey = ClassKey.class;
        Class<ClassKey> secondKey = ClassKey.class;
        // Two nesting levels around the innermost link, tagged 2 and 3 from the inside out.
        x0_2.q(x0_2.k(ClassKey.class,
                x0_2.n(x0_2.k(secondKey,
                x0_2.n(x0_2.k(firstKey,
                new ChainLinkFactory(1)), 2)), 3)));
    }

    @Override
    public void encode(Object first, Object second) {
        // Always throws whatever x0_2.g builds from first; second is ignored.
        throw x0_2.g(first);
    }
}
