package app.encoding;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers;
import com.google.firebase.encoders.ObjectEncoder;


/**
 * Encoder whose static block builds a single field descriptor numbered 1.
 */
public final class RootFieldEncoder implements ObjectEncoder {

    public static final RootFieldEncoder INSTANCE = new RootFieldEncoder();

    static {
        EncoderHelpers.finishChain(EncoderHelpers.propertyMap(ProtoField.class,
                new ProtoFieldImpl(1)));
    }

    @Override
    public void encode(Object value, Object context) {
        // Always throws the result of EncoderHelpers.g; callers must not expect a return.
        throw EncoderHelpers.encodingError(value);
    }
}
