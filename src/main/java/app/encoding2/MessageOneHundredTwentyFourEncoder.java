package app.encoding2;

import com.google.firebase.encoders.ObjectEncoder;


/**
 * Singleton whose class initializer builds a nested chain of {@link Protobuf} links
 * around a {@link ProtobufTag}; {@link #encode} always throws.
 */
public final class MessageOneHundredTwentyFourEncoder implements ObjectEncoder {
    static {
        // This block precedes INSTANCE, so the chain reaches finishChain before the instance exists.
        buildTagChain();
    }

    /**
     * The propertyMap and nextTag calls alternate. Each nextTag takes the next index, 2, 3 and 4 in order.
     */
    private static void buildTagChain() {
        // Tag numbers run 1 here, then 2, 3 and 4 outward. A new level needs one more nextTag and
        // propertyMap pair.
        ProtobufTag innermostTag =
                new ProtobufTag(1);

        // The innermost propertyMap wraps a new ProtobufTag created with argument 1.
        var keyed1 = com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.propertyMap(Protobuf.class, innermostTag);
        // Each nextTag wraps the previous propertyMap result, so every call depends on the line
        // above it.
        var indexed1 = com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.nextTag(keyed1, 2);
        var keyed2 = com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.propertyMap(Protobuf.class, indexed1);
        var indexed2 = com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.nextTag(keyed2, 3);
        var keyed3 = com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.propertyMap(Protobuf.class, indexed2);
        var indexed3 = com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.nextTag(keyed3, 4);
        // After four propertyMap calls and three nextTag calls, keyed4 is the outermost link.
        var keyed4 = com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.propertyMap(Protobuf.class, indexed3);

        // Only the outermost link is handed to finishChain.
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.finishChain(keyed4);
    }

    /**
     * This field is never assigned if buildTagChain throws. Class initialization then fails, and
     * later uses of the class fail as well.
     */
    public static final MessageOneHundredTwentyFourEncoder INSTANCE =
            new MessageOneHundredTwentyFourEncoder();

    /**
     * None of the chain is stored, so encode cannot use it.
     */
    @Override
    public final void encode(Object value, Object context) {
        // This always throws the result of encodingError(value). The context argument is unused.
        throw com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.encodingError(value);
    }
}
