package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers;
import com.google.firebase.encoders.ObjectEncoder;

public final class MessageTwentySevenEncoder implements ObjectEncoder {
    /**
     * Static initializers execute in source order, so this shared instance is created before the
     * static block runs. The chain body matches MessageTwentySixEncoder exactly, but the two
     * classes stay separate objects.
     */
    public static final MessageTwentySevenEncoder INSTANCE = new MessageTwentySevenEncoder();

    static {
        // The static block runs once, when the class first loads. It builds five nested Protobuf
        // entries with the values 1 through 5 and passes the result to EncoderHelpers.finishChain.
        EncoderHelpers.finishChain(EncoderHelpers.propertyMap(
                Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(
                                Protobuf.class,
                                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(
                                                Protobuf.class,
                                                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(
                                                                Protobuf.class,
                                                                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(
                                                                        Protobuf.class,
                                                                        new ProtobufTag(1)
                                                                ), 2)
                                                        ), 3)
                                        ), 4)
                        ), 5)
        ));
    }

    /**
     * encode always throws the value from EncoderHelpers.encodingError(obj), so this encoder never writes any output.
     */
    @Override
    public final void encode(Object value, Object context) {
        // context is never written, so no partial output exists when the error propagates.
        throw EncoderHelpers.encodingError(value);
    }
}
