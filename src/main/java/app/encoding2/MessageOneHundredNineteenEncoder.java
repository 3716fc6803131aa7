package app.encoding2;

import com.google.firebase.encoders.ObjectEncoder;


/**
 * Singleton whose class initializer builds a nested chain of {@link Protobuf} links
 * around a {@link ProtobufTag}; {@link #encode} always throws.
 */
public final class MessageOneHundredNineteenEncoder implements ObjectEncoder {

    static {
        // This runs before INSTANCE is assigned. It makes two propertyMap calls around one nextTag call with index
        // 2.
        final var innermostTag = new ProtobufTag(1);
        // The innermost key wraps tag 1; each later local consumes the one above.
        var rawKeyA = com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.propertyMap(Protobuf.class, innermostTag);
        // Index 2 is one above the innermost tag.
        var rawKeyB = com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.nextTag(rawKeyA, 2);
        // outerKeyB wraps rawKeyB in a second propertyMap call with Protobuf.class.
        var outerKeyB = com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.propertyMap(Protobuf.class, rawKeyB);

        // Only the outer propertyMap result is passed to finishChain. rawKeyA and rawKeyB stay nested inside it.
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.finishChain(outerKeyB);
    }

    /**
     * Declared after the static block, so INSTANCE is null while the chain is built.
     */
    public static final MessageOneHundredNineteenEncoder INSTANCE =
            new MessageOneHundredNineteenEncoder();

    /**
     * No call returns normally, even for a null value.
     */
    @Override
    public final void encode(Object value, Object context) {
        // This always throws the result of encodingError(value). The context argument is unused.
        throw com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.encodingError(value);
    }
}
