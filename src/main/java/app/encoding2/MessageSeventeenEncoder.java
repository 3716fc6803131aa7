package app.encoding2;

import com.google.firebase.encoders.ObjectEncoder;


/**
 * Singleton whose class initializer builds a single {@link Protobuf} link
 * around a {@link ProtobufTag}; {@link #encode} always throws.
 */
public final class MessageSeventeenEncoder implements ObjectEncoder {

    static {
        // This runs before INSTANCE is assigned. There is a single propertyMap call and no nextTag call.
        final var innermostTag = new ProtobufTag(1);
        // With one level, the tag built with 1 is also the outermost link, and no nextTag index is
        // used.
        var rawKeyA = com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.propertyMap(Protobuf.class, innermostTag);

        // The one propertyMap result is passed straight to finishChain.
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.finishChain(rawKeyA);
    }

    /**
     * Left unassigned if the static block throws, since the class then fails to initialize.
     */
    public static final MessageSeventeenEncoder INSTANCE =
            new MessageSeventeenEncoder();

    @Override
    public final void encode(Object value, Object context) {
        // This always throws what encodingError returns for value. The context argument is unused.
        throw com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.encodingError(value);
    }
}
