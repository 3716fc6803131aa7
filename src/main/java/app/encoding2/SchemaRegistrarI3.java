package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2;
import com.google.firebase.encoders.ObjectEncoder;


/**
 * Singleton with an eight-level chain over ClassKey; encode always throws.
 */
public final class SchemaRegistrarI3 implements ObjectEncoder {
    public static final SchemaRegistrarI3 instance = new SchemaRegistrarI3();

    static {
        Class<ClassKey> firstKey = ClassKey.class;
        Class<ClassKey> secondKey = ClassKey.class;
        Class<ClassKey> thirdKey = ClassKey.class;
        Class<ClassKey> fourthKey = ClassKey.class;
        Class<ClassKey> fifthKey = ClassKey.class;
        Class<ClassKey> sixthKey = ClassKey.class;
        Class<ClassKey> seventhKey = ClassKey.class;
        Class<ClassKey> eighthKey = ClassKey.class;
        // Eight n wrappers carry tags 2 through 9, counting outward. Each k pairs a key with the
        // link it wraps, and the outermost k uses ClassKey.class.
        x0_2.q(x0_2.k(ClassKey.class,
                x0_2.n(x0_2.k(eighthKey,
                x0_2.n(x0_2.k(seventhKey,
                x0_2.n(x0_2.k(sixthKey,
                x0_2.n(x0_2.k(fifthKey,
                x0_2.n(x0_2.k(fourthKey,
                x0_2.n(x0_2.k(thirdKey,
                x0_2.n(x0_2.k(secondKey,
                x0_2.n(x0_2.k(firstKey,
                new ChainLinkFactory(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)));
    }

    @Override
    public void encode(Object first, Object second) {
        // Always throws the result of x0_2.g(first); second is ignored.
        throw x0_2.g(first);
    }
}
