package app.encoding;

import app.encoding2.Protobuf;
import app.encoding2.ProtobufTag;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers;
import com.google.firebase.encoders.ObjectEncoder;


/**
 * Singleton ObjectEncoder whose class initializer builds a chain of three Protobuf property
 * descriptors, tags 1 to 3, and passes it to EncoderHelpers.finishChain.
 */
public final class TwoLevelEncoder implements ObjectEncoder {

    public static final TwoLevelEncoder INSTANCE = new TwoLevelEncoder();

    static {
        // Read inside out: ProtobufTag(1) is wrapped first, and each enclosing nextTag adds the
        // next number, 2 then 3. The chain is not kept in any field.
        EncoderHelpers.finishChain(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                new ProtobufTag(1)), 2)), 3)));
    }

    @Override
    public void encode(Object value, Object context) {
        // Always throws the result of EncoderHelpers.encodingError, so this encoder never completes a write.
        throw EncoderHelpers.encodingError(value);
    }
}
