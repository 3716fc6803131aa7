package app.encoding2;

import com.google.firebase.encoders.ObjectEncoder;

/**
 * Shared encoder registered for MessageTwentyThree; encode always throws.
 */
public final class MessageTwentyThreeEncoder implements ObjectEncoder {
    /**
     * Assigned before the static block, which runs once during class initialization; an exception
     * there would make this class unusable.
     */
    public static final MessageTwentyThreeEncoder INSTANCE = new MessageTwentyThreeEncoder();

    static {
        // Single field descriptor with tag 1.
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.finishChain(com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.propertyMap(Protobuf.class,
                new ProtobufTag(1)));
    }

    // Always throws.
    @Override // ObjectEncoder
    public final void encode(Object value, Object context) {
        // There is no chain here: the single descriptor carries tag 1 only.
        throw com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.encodingError(value);
    }
}
