package app.encoding2;

import com.google.firebase.encoders.ObjectEncoder;


/**
 * Singleton whose class initializer builds a nested chain of {@link Protobuf} links
 * around a {@link ProtobufTag}; {@link #encode} always throws.
 */
public final class MessageThirtySixEncoder implements ObjectEncoder {
    static {
        // This precedes INSTANCE, so the chain reaches finishChain first.
        buildTagChain();
    }

    /**
     * The propertyMap and nextTag calls alternate, and the nextTag indices are 2 and then 3.
     */
    private static void buildTagChain() {
        // Each step below takes the previous result, so these lines cannot be reordered.
        ProtobufTag innermostTag =
                new ProtobufTag(1);

        // The innermost propertyMap wraps a new ProtobufTag created with argument 1.
        var keyed1 = com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.propertyMap(Protobuf.class, innermostTag);
        // indexed1 wraps keyed1, so index 2 sits one level outside tag 1.
        var indexed1 = com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.nextTag(keyed1, 2);
        var keyed2 = com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.propertyMap(Protobuf.class, indexed1);
        var indexed2 = com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.nextTag(keyed2, 3);
        // Three propertyMap levels against two nextTag calls; the outermost step is always a
        // propertyMap.
        var keyed3 = com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.propertyMap(Protobuf.class, indexed2);

        // Only keyed3 is passed to finishChain.
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.finishChain(keyed3);
    }

    /**
     * This runs only after finishChain returns. If the chain throws, the field is never assigned
     * and class initialization fails.
     */
    public static final MessageThirtySixEncoder INSTANCE =
            new MessageThirtySixEncoder();

    @Override
    public final void encode(Object value, Object context) {
        // This always throws what encodingError returns for value. The context argument is ignored.
        throw com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.encodingError(value);
    }
}
