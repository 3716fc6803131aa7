package app.encoding2;

import com.google.firebase.encoders.ObjectEncoder;

/**
 * Shared stateless encoder registered in TelemetryEncoders.configure for MessageNinetySix; every call to
 * encode throws, so encoding that type never writes output.
 */
public final class MessageNinetySixEncoder implements ObjectEncoder {
    /**
     * Assigned before the static block because initializers run in textual order. If any of the
     * six chain calls throws, class initialization fails with ExceptionInInitializerError. Later
     * uses of this class then fail with NoClassDefFoundError, so one faulty link disables the
     * whole encoder.
     */
    public static final MessageNinetySixEncoder INSTANCE = new MessageNinetySixEncoder();

    static {
        // Field descriptors chained with tags 1 to 6.
        // Every key is the same Protobuf class; the tag passed to nextTag is the only thing that tells
        // the chained descriptors apart.
        // Builds one chain of six links: the innermost factory starts at tag 1 and each nextTag wrapper
        // adds the next tag, ending at 6.
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.finishChain(com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.propertyMap(Protobuf.class,
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.nextTag(com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.propertyMap(Protobuf.class,
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.nextTag(com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.propertyMap(Protobuf.class,
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.nextTag(com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.propertyMap(Protobuf.class,
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.nextTag(com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.propertyMap(Protobuf.class,
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.nextTag(com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.propertyMap(Protobuf.class,
                new ProtobufTag(1)), 2)), 3)), 4)), 5)), 6)));
    }

    // Always throws.
    @Override // ObjectEncoder
    public final void encode(Object value, Object context) {
        // The throwable comes from encodingError applied to the value, so no path returns normally.
        throw com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers.encodingError(value);
    }
}
