package app.encoding2;

/**
 * Shared encoder registered for MessageOneHundredFourteen; accept always throws.
 */
public final class ThrowingEncoder18 implements encoders.BiConsumerObj {
    public static final ThrowingEncoder18 INSTANCE = new ThrowingEncoder18();

    static {
        // Single field descriptor with tag 1.
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2.q(com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2.k(ClassKey.class,
                new ChainLinkFactory(1)));
    }

    // Always throws.
    @Override // encoders.BiConsumerObj
    public final void accept(Object value, Object output) {
        // The single descriptor carries tag 1 only; this accept still throws for any value.
        throw com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2.g(value);
    }
}
