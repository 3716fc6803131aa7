package app.encoding;

import app.encoding2.Protobuf;
import app.encoding2.ProtobufTag;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers;
import com.google.firebase.encoders.ObjectEncoder;


/**
 * Encoder whose static block builds a chain of four nested field descriptors numbered 1 to 4;
 * encode never returns normally.
 */
public final class ChainedFieldEncoder implements ObjectEncoder {

    public static final ChainedFieldEncoder INSTANCE = new ChainedFieldEncoder();

    static {
        EncoderHelpers.finishChain(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                new ProtobufTag(1)), 2)), 3)), 4)));
    }

    @Override
    public void encode(Object value, Object context) {
        // Always throws whatever EncoderHelpers.encodingError builds from the value, so no value is ever encoded here.
        throw EncoderHelpers.encodingError(value);
    }
}
