package app.encoding2;

import com.google.firebase.encoders.ObjectEncoder;

/**
 * Shared encoder registered for MessageTwentyNine; encode always throws.
 */
public final class MessageTwentyNineEncoder implements ObjectEncoder {
    /**
     * Static initializers run in source order, so INSTANCE is assigned before the static block
     * runs. If building the chain throws, class initialization fails and every later use of this
     * class fails too.
     */
    public static final MessageTwentyNineEncoder INSTANCE = new MessageTwentyNineEncoder();

    static {
        // Field descriptors chained with tags 1 to 6.
        // Six-link chain: tag 1 inside, then nextTag adds 2 through 6 outward.
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.finishChain(com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.propertyMap(Protobuf.class,
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.nextTag(com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.propertyMap(Protobuf.class,
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.nextTag(com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.propertyMap(Protobuf.class,
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.nextTag(com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.propertyMap(Protobuf.class,
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.nextTag(com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.propertyMap(Protobuf.class,
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.nextTag(com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.propertyMap(Protobuf.class,
                new ProtobufTag(1)), 2)), 3)), 4)), 5)), 6)));
    }

    // Always throws.
    @Override // ObjectEncoder
    public final void encode(Object value, Object context) {
        // value only shapes the error; context is never written, so a failed call leaves no
        // partial fields behind.
        throw com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.encodingError(value);
    }
}
