package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers;
import com.google.firebase.encoders.ObjectEncoder;

/**
 * This singleton's class initializer builds a four-level tag chain, and encode never returns
 * normally.
 */
public final class MessageSeventyEightEncoder implements ObjectEncoder {
    /**
     * Assigned before the static block, which follows it in textual order. If that block throws,
     * class initialization fails and later uses of the class fail too.
     */
    public static final MessageSeventyEightEncoder INSTANCE = new MessageSeventyEightEncoder();

    static {
        // The static block runs once, when the class first loads. It builds four nested Protobuf
        // entries with the values 1 through 4 and passes the result to EncoderHelpers.finishChain.
        EncoderHelpers.finishChain(EncoderHelpers.propertyMap(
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
        ));
    }

    /**
     * encode always throws the value from EncoderHelpers.encodingError(obj), so it never writes any output.
     */
    @Override
    public final void encode(Object value, Object context) {
        throw EncoderHelpers.encodingError(value);
    }
}
