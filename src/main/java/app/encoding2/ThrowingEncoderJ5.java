/*
 * Exposes a single shared encoder. Its chain is passed to EncoderHelpers.finishChain once, at
 * class load.
 */
package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers;
import com.google.firebase.encoders.ObjectEncoder;


/**
 * Singleton with a four-level chain over Protobuf; encode always throws.
 */
public final class ThrowingEncoderJ5 implements ObjectEncoder {
    /**
     * Assigned before the static block runs, because static initializers run in the order they
     * appear.
     */
    public static final ThrowingEncoderJ5 instance = new ThrowingEncoderJ5();

    static {
        // Four nextTag wrappers carry tags 2 through 5, counting outward from ProtobufTag(1). The
        // tags must stay consecutive if a level changes.
        EncoderHelpers.finishChain(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
                new ProtobufTag(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public void encode(Object value, Object context) {
        // Always throws the result of EncoderHelpers.encodingError(value); context is unused.
        throw EncoderHelpers.encodingError(value);
    }
}
