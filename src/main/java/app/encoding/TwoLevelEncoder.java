package app.encoding;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers;
import com.google.firebase.encoders.ObjectEncoder;


/**
 * Encoder whose static block builds three nested field descriptors, numbered 1 to 3.
 */
public final class TwoLevelEncoder implements ObjectEncoder {

    public static final TwoLevelEncoder INSTANCE = new TwoLevelEncoder();

    static {
        EncoderHelpers.finishChain(EncoderHelpers.propertyMap(ProtoField.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(ProtoField.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(ProtoField.class,
                new ProtoFieldImpl(1)), 2)), 3)));
    }

    @Override
    public void encode(Object value, Object context) {
        // Always throws the result of EncoderHelpers.g, so this encoder never completes a write.
        throw EncoderHelpers.encodingError(value);
    }
}
