package app.encoding2;

import com.google.firebase.encoders.ObjectEncoder;

/**
 * Shared encoder registered for MessageTwentyNine; encode always throws.
 */
public final class ThrowingEncoder11 implements ObjectEncoder {
    public static final ThrowingEncoder11 INSTANCE = new ThrowingEncoder11();

    static {
        // Field descriptors chained with tags 1 to 6.
        Class<ClassKey> firstKey = ClassKey.class;
        Class<ClassKey> secondKey = ClassKey.class;
        Class<ClassKey> thirdKey = ClassKey.class;
        Class<ClassKey> fourthKey = ClassKey.class;
        Class<ClassKey> fifthKey = ClassKey.class;
        // Six-link chain: tag 1 inside, then n adds 2 through 6 outward.
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2.q(com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2.k(ClassKey.class,
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2.n(com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2.k(fifthKey,
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2.n(com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2.k(fourthKey,
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2.n(com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2.k(thirdKey,
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2.n(com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2.k(secondKey,
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2.n(com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2.k(firstKey,
                new ChainLinkFactory(1)), 2)), 3)), 4)), 5)), 6)));
    }

    // Always throws.
    @Override // ObjectEncoder
    public final void encode(Object value, Object output) {
        throw com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2.g(value);
    }
}
