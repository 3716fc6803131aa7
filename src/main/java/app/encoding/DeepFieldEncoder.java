/*
 * Singleton ObjectEncoder whose class initializer builds a chain of eight nested Protobuf property
 * descriptors, tags 1 to 8, and passes it to EncoderHelpers.finishChain.
 */
package app.encoding;

import app.encoding2.Protobuf;
import app.encoding2.ProtobufTag;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers;
import com.google.firebase.encoders.ObjectEncoder;


public final class DeepFieldEncoder implements ObjectEncoder {

    public static final DeepFieldEncoder INSTANCE = new DeepFieldEncoder();

    static {
        // Read inside out: ProtobufTag(1) is the innermost descriptor, and each of the seven
        // enclosing nextTag calls supplies the next number, 2 through 8. The outermost result goes
        // to finishChain and is not stored.
        EncoderHelpers.finishChain(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                new ProtobufTag(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)));
    }

    @Override
    public void encode(Object value, Object context) {
        // Always throws the result of EncoderHelpers.encodingError, so this encoder never completes a write.
        throw EncoderHelpers.encodingError(value);
    }
}
