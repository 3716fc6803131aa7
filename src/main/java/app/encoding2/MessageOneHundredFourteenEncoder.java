package app.encoding2;

import com.google.firebase.encoders.ObjectEncoder;

/**
 * Shared encoder registered for MessageOneHundredFourteen; encode always throws.
 */
public final class MessageOneHundredFourteenEncoder implements ObjectEncoder {
    /**
     * Assigned before the static block's single tag-1 link is built; a failure there still blocks
     * class initialization.
     */
    public static final MessageOneHundredFourteenEncoder INSTANCE = new MessageOneHundredFourteenEncoder();

    static {
        // Single field descriptor with tag 1.
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.finishChain(com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.propertyMap(Protobuf.class,
                new ProtobufTag(1)));
    }

    // Always throws.
    @Override // ObjectEncoder
    public final void encode(Object value, Object context) {
        // The single descriptor carries tag 1 only; this encode still throws for any value.
        throw com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.encodingError(value);
    }
}
