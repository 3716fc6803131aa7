package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers;
import com.google.firebase.encoders.ObjectEncoder;


/**
 * Singleton with an eight-level chain over Protobuf; encode always throws.
 */
public final class ThrowingEncoderI3 implements ObjectEncoder {
    /**
     * Nine propertyMap calls and eight nextTag calls. ProtobufTag(1) plus tags 2 to 9 gives nine
     * tags. Adding a level means one more propertyMap, one more nextTag and the next consecutive
     * tag, 10.
     */
    public static final ThrowingEncoderI3 instance = new ThrowingEncoderI3();

    static {
        // Eight nextTag wrappers carry tags 2 through 9, counting outward. Each propertyMap pairs a key with the
        // link it wraps, and the outermost propertyMap uses Protobuf.class.
        EncoderHelpers.finishChain(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                new ProtobufTag(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)));
    }

    /**
     * The call never completes normally. A null from encodingError would surface as
     * NullPointerException from the throw itself.
     */
    @Override
    public void encode(Object value, Object context) {
        // Always throws the result of EncoderHelpers.encodingError(value); context is ignored.
        throw EncoderHelpers.encodingError(value);
    }
}
