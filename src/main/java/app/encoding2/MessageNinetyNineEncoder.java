package app.encoding2;

import com.google.firebase.encoders.ObjectEncoder;

/**
 * Shared encoder registered for MessageNinetyNine; encode never returns normally.
 */
public final class MessageNinetyNineEncoder implements ObjectEncoder {
    /**
     * Field initializers and static blocks run top to bottom, so this instance exists before the
     * three-link chain is built. If any chain call throws, the class fails to initialize and
     * INSTANCE cannot be used.
     */
    public static final MessageNinetyNineEncoder INSTANCE = new MessageNinetyNineEncoder();

    static {
        // Field descriptors chained with tags 1 to 3.
        // Both keys are Protobuf; only the tags 2 and 3 distinguish the outer links.
        // Three-link chain built inside out: factory tag 1, then nextTag adds 2 and 3.
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.finishChain(com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.propertyMap(Protobuf.class,
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.nextTag(com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.propertyMap(Protobuf.class,
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.nextTag(com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.propertyMap(Protobuf.class,
                new ProtobufTag(1)), 2)), 3)));
    }

    // Always throws.
    @Override // ObjectEncoder
    public final void encode(Object value, Object context) {
        // Runs for every value; if encodingError returned null, Java would throw
        // NullPointerException here.
        throw com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.encodingError(value);
    }
}
