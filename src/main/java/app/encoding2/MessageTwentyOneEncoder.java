package app.encoding2;

import com.google.firebase.encoders.ObjectEncoder;

/**
 * Shared encoder registered for MessageTwentyOne; encode throws on every call, whatever the value
 * or output.
 */
public final class MessageTwentyOneEncoder implements ObjectEncoder {
    /**
     * Static initializers run top to bottom, so this instance exists before the five-link chain
     * below is built. An exception while building that chain aborts class initialization, so
     * configure would fail when it reads INSTANCE.
     */
    public static final MessageTwentyOneEncoder INSTANCE = new MessageTwentyOneEncoder();

    static {
        // Field descriptors chained with tags 1 to 5.
        // The four local keys all name Protobuf, so link order comes only from the nesting and the
        // tags.
        // Five-link chain: the inner factory holds tag 1 and the four nextTag wrappers add 2, 3, 4 and 5
        // outward.
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.finishChain(com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.propertyMap(Protobuf.class,
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.nextTag(com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.propertyMap(Protobuf.class,
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.nextTag(com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.propertyMap(Protobuf.class,
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.nextTag(com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.propertyMap(Protobuf.class,
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.nextTag(com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.propertyMap(Protobuf.class,
                new ProtobufTag(1)), 2)), 3)), 4)), 5)));
    }

    // Always throws.
    @Override // ObjectEncoder
    public final void encode(Object value, Object context) {
        // The error depends only on value; context gets no writes, whatever the chain above holds.
        throw com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.encodingError(value);
    }
}
