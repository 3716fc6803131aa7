package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers;
import com.google.firebase.encoders.ObjectEncoder;

/**
 * Unlike the two-level encoders, this one builds a single link around tag 1.
 */
public final class MessageNinetyFiveEncoder implements ObjectEncoder {
    /**
     * Assigned first, because Java runs static initializers in textual order.
     */
    public static final MessageNinetyFiveEncoder INSTANCE = new MessageNinetyFiveEncoder();

    static {
        // The static block builds a single Protobuf entry with the value 1, with no nesting.
        EncoderHelpers.finishChain(EncoderHelpers.propertyMap(
                Protobuf.class,
                new ProtobufTag(1)
        ));
    }

    /**
     * encode always throws the value from EncoderHelpers.encodingError(obj).
     */
    @Override
    public final void encode(Object value, Object context) {
        // A null result here would be thrown as a NullPointerException.
        throw EncoderHelpers.encodingError(value);
    }
}
