package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers;
import com.google.firebase.encoders.ObjectEncoder;


/**
 * Singleton with the deepest chain here, eleven levels over Protobuf; encode always throws.
 */
public final class ThrowingEncoderH5 implements ObjectEncoder {
    /**
     * Twelve propertyMap calls and eleven nextTag calls. ProtobufTag(1) plus tags 2 to 12 gives
     * twelve tags, one per propertyMap. Each added level needs one more propertyMap, one more
     * nextTag and one more "))" pair before its tag. The field is assigned before this chain is
     * built.
     */
    public static final ThrowingEncoderH5 instance = new ThrowingEncoderH5();

    static {
        // Eleven nextTag wrappers carry tags 2 through 12, counting outward. If a level is added or
        // removed, the tags must stay consecutive and the closing parentheses must be adjusted.
        EncoderHelpers.finishChain(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                new ProtobufTag(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11)), 12)));
    }

    /**
     * Never returns normally. If encodingError gave null, the throw would raise
     * NullPointerException instead, so every call ends in an exception.
     */
    @Override
    public void encode(Object value, Object context) {
        // Always throws the result of EncoderHelpers.encodingError(value); context is never read.
        throw EncoderHelpers.encodingError(value);
    }
}
