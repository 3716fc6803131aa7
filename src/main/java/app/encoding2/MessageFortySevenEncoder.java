package app.encoding2;

import com.google.firebase.encoders.ObjectEncoder;

/**
 * Shared encoder registered for MessageFortySeven; encode always throws.
 */
public final class MessageFortySevenEncoder implements ObjectEncoder {
    /**
     * Assigned before the static block, because static initializers run in textual order. If the
     * chain throws, class initialization fails and later uses get NoClassDefFoundError.
     */
    public static final MessageFortySevenEncoder INSTANCE = new MessageFortySevenEncoder();

    static {
        // Field descriptors chained with tags 1 to 2.
        // Two-link chain: tag 1 wrapped by nextTag with tag 2.
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.finishChain(com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.propertyMap(Protobuf.class,
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.nextTag(com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.propertyMap(Protobuf.class,
                new ProtobufTag(1)), 2)));
    }

    // Always throws.
    @Override // ObjectEncoder
    public final void encode(Object value, Object context) {
        // context is never read, and no input makes encode return normally.
        throw com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.encodingError(value);
    }
}
