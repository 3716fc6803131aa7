package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers;
import com.google.firebase.encoders.ObjectEncoder;


/**
 * Singleton with an eight-level chain over Protobuf; encode always throws.
 */
public final class SchemaRegistrarI3 implements ObjectEncoder {
    public static final SchemaRegistrarI3 instance = new SchemaRegistrarI3();

    static {
        Class<Protobuf> firstKey = Protobuf.class;
        Class<Protobuf> secondKey = Protobuf.class;
        Class<Protobuf> thirdKey = Protobuf.class;
        Class<Protobuf> fourthKey = Protobuf.class;
        Class<Protobuf> fifthKey = Protobuf.class;
        Class<Protobuf> sixthKey = Protobuf.class;
        Class<Protobuf> seventhKey = Protobuf.class;
        Class<Protobuf> eighthKey = Protobuf.class;
        // Eight nextTag wrappers carry tags 2 through 9, counting outward. Each propertyMap pairs a key with the
        // link it wraps, and the outermost propertyMap uses Protobuf.class.
        EncoderHelpers.finishChain(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(eighthKey,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(seventhKey,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(sixthKey,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(fifthKey,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(fourthKey,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(thirdKey,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(secondKey,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(firstKey,
                new ProtobufTag(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)));
    }

    @Override
    public void encode(Object value, Object context) {
        // Always throws the result of EncoderHelpers.encodingError(value); context is ignored.
        throw EncoderHelpers.encodingError(value);
    }
}
