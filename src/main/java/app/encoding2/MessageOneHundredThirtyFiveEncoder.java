package app.encoding2;

import com.google.firebase.encoders.ObjectEncoder;


/**
 * Singleton whose class initializer builds a nested chain of {@link Protobuf} links
 * around a {@link ProtobufTag}; {@link #encode} always throws.
 */
public final class MessageOneHundredThirtyFiveEncoder implements ObjectEncoder {

    static {
        // This runs before INSTANCE is assigned. It makes two propertyMap calls around one nextTag call with index
        // 2.
        final var innermostTag = new ProtobufTag(1);
        // Numbering runs 1 for the innermost tag and 2 for the single nextTag call that follows.
        var rawKeyC = com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.propertyMap(Protobuf.class, innermostTag);
        var indexedKeyC = com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.nextTag(rawKeyC, 2);
        // outerKeyC wraps indexedKeyC in a second propertyMap call with Protobuf.class.
        var outerKeyC = com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.propertyMap(Protobuf.class, indexedKeyC);

        // Only the outermost propertyMap result is passed to finishChain.
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.finishChain(outerKeyC);
    }

    /**
     * This field is never assigned if the static block throws. Class initialization then fails,
     * and later uses of the class fail as well.
     */
    public static final MessageOneHundredThirtyFiveEncoder INSTANCE =
            new MessageOneHundredThirtyFiveEncoder();

    /**
     * No field keeps the chain, so encode cannot reach it.
     */
    @Override
    public final void encode(Object value, Object context) {
        // This always throws the result of encodingError(value). The context argument is ignored.
        throw com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.encodingError(value);
    }
}
