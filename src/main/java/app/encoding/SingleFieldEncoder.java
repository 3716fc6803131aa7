package app.encoding;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers;
import com.google.firebase.encoders.ObjectEncoder;


/**
 * Encoder whose static block builds two nested field descriptors, numbered 1 and 2.
 */
public final class SingleFieldEncoder implements ObjectEncoder {

    public static final SingleFieldEncoder INSTANCE = new SingleFieldEncoder();

    static {
        EncoderHelpers.finishChain(EncoderHelpers.propertyMap(ProtoField.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(ProtoField.class,
                new ProtoFieldImpl(1)), 2)));
    }

    @Override
    public void encode(Object value, Object context) {
        // Always throws the result of EncoderHelpers.g; encode never completes normally.
        throw EncoderHelpers.encodingError(value);
    }
}
