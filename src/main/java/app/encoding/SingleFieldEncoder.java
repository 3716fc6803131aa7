package app.encoding;

import app.encoding2.Protobuf;
import app.encoding2.ProtobufTag;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers;
import com.google.firebase.encoders.ObjectEncoder;


/**
 * Singleton ObjectEncoder whose class initializer builds a chain of two Protobuf property
 * descriptors, tags 1 and 2, and passes it to EncoderHelpers.finishChain.
 */
public final class SingleFieldEncoder implements ObjectEncoder {

    public static final SingleFieldEncoder INSTANCE = new SingleFieldEncoder();

    static {
        // ProtobufTag(1) forms the inner descriptor, and the enclosing nextTag adds tag 2. The
        // chain is not kept in any field.
        EncoderHelpers.finishChain(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                new ProtobufTag(1)), 2)));
    }

    @Override
    public void encode(Object value, Object context) {
        // Always throws the result of EncoderHelpers.encodingError; encode never completes normally.
        throw EncoderHelpers.encodingError(value);
    }
}
