package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers;
import com.google.firebase.encoders.ObjectEncoder;


/**
 * Singleton with a three-level chain over ClassKey; encode always throws.
 */
public final class SchemaRegistrarI1 implements ObjectEncoder {
    public static final SchemaRegistrarI1 instance = new SchemaRegistrarI1();

    static {
        Class<ClassKey> firstKey = ClassKey.class;
        Class<ClassKey> secondKey = ClassKey.class;
        Class<ClassKey> thirdKey = ClassKey.class;
        // Tags 2, 3 and 4 wrap ChainLinkFactory(1) from the inside out.
        EncoderHelpers.finishChain(EncoderHelpers.propertyMap(ClassKey.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(thirdKey,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(secondKey,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(firstKey,
                new ChainLinkFactory(1)), 2)), 3)), 4)));
    }

    @Override
    public void encode(Object first, Object second) {
        // Always throws; second is unused.
        throw EncoderHelpers.encodingError(first);
    }
}
