package app.encoding2;

import com.google.firebase.encoders.ObjectEncoder;

/**
 * Shared encoder registered for MessageOneHundredNine; encode always throws.
 */
public final class MessageOneHundredNineEncoder implements ObjectEncoder {
    /**
     * Created first, since initializers run in textual order. The two-link chain (tag 1 inside,
     * tag 2 outside) follows, and any throw from it leaves the class uninitialized.
     */
    public static final MessageOneHundredNineEncoder INSTANCE = new MessageOneHundredNineEncoder();

    static {
        // Field descriptors chained with tags 1 to 2.
        // Same two-link shape as MessageTwentyEightEncoder: tag 1 inside, tag 2 outside.
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.finishChain(com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.propertyMap(Protobuf.class,
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.nextTag(com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.propertyMap(Protobuf.class,
                new ProtobufTag(1)), 2)));
    }

    // Always throws.
    @Override // ObjectEncoder
    public final void encode(Object value, Object context) {
        // Throws for every value; a null result would be thrown as NullPointerException.
        throw com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.encodingError(value);
    }
}
