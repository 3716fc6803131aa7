package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers;
import com.google.firebase.encoders.ObjectEncoder;


/**
 * Singleton with a two-level chain over ClassKey; encode always throws.
 */
public final class SchemaRegistrarJ1 implements ObjectEncoder {
    public static final SchemaRegistrarJ1 instance = new SchemaRegistrarJ1();

    static {
        Class<ClassKey> firstKey = ClassKey.class;
        Class<ClassKey> secondKey = ClassKey.class;
        // Tags 2 and 3 wrap ChainLinkFactory(1) from the inside out.
        EncoderHelpers.finishChain(EncoderHelpers.propertyMap(ClassKey.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(secondKey,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(firstKey,
                new ChainLinkFactory(1)), 2)), 3)));
    }

    @Override
    public void encode(Object first, Object second) {
        // Always throws; second is ignored.
        throw EncoderHelpers.encodingError(first);
    }
}
