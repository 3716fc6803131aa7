package app.encoding2;

/**
 * Shared encoder registered for MessageTwentyThree; accept always throws.
 */
public final class ThrowingEncoder10 implements encoders.BiConsumerObj {
    public static final ThrowingEncoder10 INSTANCE = new ThrowingEncoder10();

    static {
        // Single field descriptor with tag 1.
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2.q(com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2.k(ClassKey.class,
                new ChainLinkFactory(1)));
    }

    // Always throws.
    @Override // encoders.BiConsumerObj
    public final void accept(Object value, Object output) {
        // There is no chain here: the single descriptor carries tag 1 only.
        throw com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2.g(value);
    }
}
