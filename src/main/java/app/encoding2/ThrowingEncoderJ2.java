/*
 * Exposes one shared encoder whose chain is built once, at class load.
 */
package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers;
import com.google.firebase.encoders.ObjectEncoder;


/**
 * Singleton with a two-level chain over Protobuf; encode always throws.
 */
public final class ThrowingEncoderJ2 implements ObjectEncoder {
    /**
     * Assigned before the static block, because static initializers run in textual order.
     */
    public static final ThrowingEncoderJ2 instance = new ThrowingEncoderJ2();

    static {
        // Tags 2 and 3 wrap ProtobufTag(1), counting from the inside out.
        EncoderHelpers.finishChain(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                new ProtobufTag(1)), 2)), 3)));
    }

    @Override
    public void encode(Object value, Object context) {
        // Always throws; context is ignored.
        throw EncoderHelpers.encodingError(value);
    }
}
