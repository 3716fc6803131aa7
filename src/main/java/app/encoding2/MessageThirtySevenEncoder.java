package app.encoding2;

import com.google.firebase.encoders.ObjectEncoder;


/**
 * Singleton whose class initializer builds a nested chain of {@link Protobuf} links
 * around a {@link ProtobufTag}; {@link #encode} always throws.
 */
public final class MessageThirtySevenEncoder implements ObjectEncoder {
    static {
        // This precedes INSTANCE, so finishChain runs before the instance exists.
        buildTagChain();
    }

    /**
     * This method is private and called only from the static block above. It therefore runs once
     * per class initialization, before INSTANCE is assigned.
     */
    private static void buildTagChain() {
        // Reading from the inside out, a new ProtobufTag with argument 1 is wrapped by five propertyMap
        // calls, each with Protobuf.class. Four nextTag calls sit between them, with indices 2, 3, 4, 5
        // counting outward. Only the outermost propertyMap result goes to finishChain.
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.finishChain(com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.propertyMap(Protobuf.class,
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.nextTag(com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.propertyMap(Protobuf.class,
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.nextTag(com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.propertyMap(Protobuf.class,
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.nextTag(com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.propertyMap(Protobuf.class,
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.nextTag(com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.propertyMap(Protobuf.class,
                new ProtobufTag(1)), 2)), 3)), 4)), 5)));
    }

    /**
     * If buildTagChain throws, this line never runs. The class fails with
     * ExceptionInInitializerError, and later references get NoClassDefFoundError.
     */
    public static final MessageThirtySevenEncoder INSTANCE =
            new MessageThirtySevenEncoder();

    /**
     * encode declares no checked exception, so encodingError's result must be unchecked.
     */
    @Override
    public final void encode(Object value, Object context) {
        // This always throws the result of encodingError(value). The context argument is unused.
        throw com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.encodingError(value);
    }
}
