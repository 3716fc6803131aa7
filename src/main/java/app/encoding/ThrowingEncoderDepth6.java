/*
 * One shared ObjectEncoder that never produces output; every encode call throws the error
 * EncoderHelpers.encodingError builds from the value.
 */
package app.encoding;

import app.encoding2.Protobuf;
import app.encoding2.ProtobufTag;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers;
import com.google.firebase.encoders.ObjectEncoder;

public final class ThrowingEncoderDepth6 implements ObjectEncoder {
    public static final ThrowingEncoderDepth6 INSTANCE = new ThrowingEncoderDepth6();

    static {
        // Evaluated once when the class initializes, after INSTANCE: six nextTag steps extend the
        // Protobuf maps from tag 1 to tag 7 before finishChain, whose return value is dropped.
        EncoderHelpers.finishChain(EncoderHelpers.propertyMap(Protobuf.class, EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class, EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class, EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class, EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class, EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class, EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class, new ProtobufTag(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // The context is never touched, so nothing reaches the output before the throw.
        throw EncoderHelpers.encodingError(value);
    }
}
