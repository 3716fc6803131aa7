package app.encoding2;

import com.google.firebase.encoders.ObjectEncoder;


/**
 * Singleton whose class initializer builds a nested chain of {@link Protobuf} links
 * around a {@link ProtobufTag}; {@link #encode} always throws.
 */
public final class MessageNinetyOneEncoder implements ObjectEncoder {
    static {
        // This block sits above the INSTANCE field, so the chain is built and passed to finishChain before
        // INSTANCE is assigned. Moving the field above it would reverse that order.
        buildTagChain();
    }

    /**
     * The chain nests propertyMap and nextTag calls in turn. Every propertyMap gets Protobuf.class, and each nextTag gets the
     * value before it plus an index counting up from 2.
     */
    private static void buildTagChain() {
        // Each local feeds the next call, so the line order fixes the nesting. Reordering keyed or
        // indexed steps would change which tag wraps which.
        ProtobufTag innermostTag =
                new ProtobufTag(1);

        // The innermost link wraps a new ProtobufTag created with argument 1.
        var keyed1 = com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.propertyMap(Protobuf.class, innermostTag);
        var indexed1 = com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.nextTag(keyed1, 2);
        // Wraps the tag-2 link, so Protobuf keys appear at every level.
        var keyed2 = com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.propertyMap(Protobuf.class, indexed1);
        // This is the last index, 3. The chain has three propertyMap calls and two nextTag calls.
        var indexed2 = com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.nextTag(keyed2, 3);
        // Outermost key; reading inward, the tags run 3, then 2, then 1.
        var keyed3 = com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.propertyMap(Protobuf.class, indexed2);

        // Only the outermost value, keyed3, is passed to finishChain. The inner values are reachable only
        // through it.
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.finishChain(keyed3);
    }

    /**
     * Declared after the static block, so any read of INSTANCE during buildTagChain sees null.
     */
    public static final MessageNinetyOneEncoder INSTANCE =
            new MessageNinetyOneEncoder();

    /**
     * Since throw rejects null with NullPointerException, a call never completes normally even if
     * encodingError returns null.
     */
    @Override
    public final void encode(Object value, Object context) {
        // Every call ends by throwing the value encodingError returns, so encodingError's return type must be a Throwable.
        // Neither argument is ever consumed, and context is ignored.
        throw com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.encodingError(value);
    }
}
