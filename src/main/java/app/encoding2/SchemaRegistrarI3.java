package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers;
import com.google.firebase.encoders.ObjectEncoder;


/**
 * Singleton with an eight-level chain over ClassKey; encode always throws.
 */
public final class SchemaRegistrarI3 implements ObjectEncoder {
    public static final SchemaRegistrarI3 instance = new SchemaRegistrarI3();

    static {
        Class<ClassKey> firstKey = ClassKey.class;
        Class<ClassKey> secondKey = ClassKey.class;
        Class<ClassKey> thirdKey = ClassKey.class;
        Class<ClassKey> fourthKey = ClassKey.class;
        Class<ClassKey> fifthKey = ClassKey.class;
        Class<ClassKey> sixthKey = ClassKey.class;
        Class<ClassKey> seventhKey = ClassKey.class;
        Class<ClassKey> eighthKey = ClassKey.class;
        // Eight n wrappers carry tags 2 through 9, counting outward. Each k pairs a key with the
        // link it wraps, and the outermost k uses ClassKey.class.
        EncoderHelpers.finishChain(EncoderHelpers.propertyMap(ClassKey.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(eighthKey,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(seventhKey,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(sixthKey,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(fifthKey,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(fourthKey,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(thirdKey,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(secondKey,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(firstKey,
                new ChainLinkFactory(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)));
    }

    @Override
    public void encode(Object first, Object second) {
        // Always throws the result of EncoderHelpers.encodingError(first); second is ignored.
        throw EncoderHelpers.encodingError(first);
    }
}
