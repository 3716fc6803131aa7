package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers;
import com.google.firebase.encoders.ObjectEncoder;


/**
 * Singleton with the deepest chain here, eleven levels over ClassKey; encode always throws.
 */
public final class SchemaRegistrarH5 implements ObjectEncoder {
    public static final SchemaRegistrarH5 instance = new SchemaRegistrarH5();

    static {
        Class<ClassKey> firstKey = ClassKey.class;
        Class<ClassKey> secondKey = ClassKey.class;
        Class<ClassKey> thirdKey = ClassKey.class;
        Class<ClassKey> fourthKey = ClassKey.class;
        Class<ClassKey> fifthKey = ClassKey.class;
        Class<ClassKey> sixthKey = ClassKey.class;
        Class<ClassKey> seventhKey = ClassKey.class;
        Class<ClassKey> eighthKey = ClassKey.class;
        Class<ClassKey> ninthKey = ClassKey.class;
        Class<ClassKey> tenthKey = ClassKey.class;
        Class<ClassKey> eleventhKey = ClassKey.class;
        // Eleven n wrappers carry tags 2 through 12, counting outward. If a level is added or
        // removed, the tags must stay consecutive and the closing parentheses must be adjusted.
        EncoderHelpers.finishChain(EncoderHelpers.propertyMap(ClassKey.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(eleventhKey,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(tenthKey,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(ninthKey,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(eighthKey,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(seventhKey,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(sixthKey,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(fifthKey,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(fourthKey,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(thirdKey,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(secondKey,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(firstKey,
                new ChainLinkFactory(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11)), 12)));
    }

    @Override
    public void encode(Object first, Object second) {
        // Always throws the result of EncoderHelpers.encodingError(first); second is never read.
        throw EncoderHelpers.encodingError(first);
    }
}
