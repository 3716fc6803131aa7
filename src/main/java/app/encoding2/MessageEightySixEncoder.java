package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers;
import com.google.firebase.encoders.ObjectEncoder;

/**
 * Stateless singleton whose encode never writes. Use INSTANCE rather than new instances.
 */
public final class MessageEightySixEncoder implements ObjectEncoder {
    /**
     * Created before the static block runs, since static initializers run in source order. If the
     * block throws, the class fails to load and INSTANCE is unusable.
     */
    public static final MessageEightySixEncoder INSTANCE = new MessageEightySixEncoder();

    static {
        // The static block runs once, when the class first loads. It builds seven nested Protobuf
        // entries with the values 1 through 7. The innermost entry holds ProtobufTag(1), and
        // each EncoderHelpers.nextTag call wraps one level with the next number, ending at 7 on the outside. The
        // result is passed to EncoderHelpers.finishChain.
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
                                                                                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(
                                                                                        Protobuf.class,
                                                                                        EncoderHelpers.nextTag(EncoderHelpers.propertyMap(
                                                                                                Protobuf.class,
                                                                                                new ProtobufTag(1)
                                                                                        ), 2)
                                                                                ), 3)
                                                                        ), 4)
                                                        ), 5)
                                        ), 6)
                        ), 7)
        ));
    }

    /**
     * encode always throws the value from EncoderHelpers.encodingError(obj), so this encoder never writes any output.
     */
    @Override
    public final void encode(Object value, Object context) {
        // The context argument is ignored; only the value shapes the error.
        throw EncoderHelpers.encodingError(value);
    }
}
