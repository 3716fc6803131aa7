package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers;
import com.google.firebase.encoders.ObjectEncoder;


/**
 * Singleton with a four-level chain over ClassKey; encode always throws.
 */
public final class SchemaRegistrarI2 implements ObjectEncoder {
    public static final SchemaRegistrarI2 instance = new SchemaRegistrarI2();

    static {
        Class<ClassKey> firstKey = ClassKey.class;
        Class<ClassKey> secondKey = ClassKey.class;
        Class<ClassKey> thirdKey = ClassKey.class;
        Class<ClassKey> fourthKey = ClassKey.class;
        // Tags 2 through 5 wrap the innermost link, one for each of the four local keys.
        EncoderHelpers.finishChain(EncoderHelpers.propertyMap(ClassKey.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(fourthKey,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(thirdKey,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(secondKey,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(firstKey,
                new ChainLinkFactory(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public void encode(Object first, Object second) {
        // Never returns normally; throws EncoderHelpers.encodingError(first).
        throw EncoderHelpers.encodingError(first);
    }
}
