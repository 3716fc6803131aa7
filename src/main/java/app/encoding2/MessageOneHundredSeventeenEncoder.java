package app.encoding2;

import com.google.firebase.encoders.ObjectEncoder;

/**
 * Shared encoder registered for MessageOneHundredSeventeen; encode always throws.
 */
public final class MessageOneHundredSeventeenEncoder implements ObjectEncoder {
    /**
     * Assigned before the static block, since initializers run top to bottom. If building the
     * three-link chain throws, class initialization fails and INSTANCE cannot be reached.
     */
    public static final MessageOneHundredSeventeenEncoder INSTANCE = new MessageOneHundredSeventeenEncoder();

    static {
        // Field descriptors chained with tags 1 to 3.
        // Three-link chain: tag 1 inside, nextTag adds 2 and then 3.
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.finishChain(com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.propertyMap(Protobuf.class,
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.nextTag(com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.propertyMap(Protobuf.class,
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.nextTag(com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.propertyMap(Protobuf.class,
                new ProtobufTag(1)), 2)), 3)));
    }

    // Always throws.
    @Override // ObjectEncoder
    public final void encode(Object value, Object context) {
        // If encodingError returned null, Java would throw NullPointerException here instead.
        throw com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.encodingError(value);
    }
}
