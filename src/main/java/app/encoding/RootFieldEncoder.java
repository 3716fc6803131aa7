/*
 * Singleton ObjectEncoder whose class initializer wraps a single Protobuf property descriptor with
 * tag 1 and passes it to EncoderHelpers.finishChain.
 */
package app.encoding;

import app.encoding2.Protobuf;
import app.encoding2.ProtobufTag;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers;
import com.google.firebase.encoders.ObjectEncoder;


public final class RootFieldEncoder implements ObjectEncoder {

    public static final RootFieldEncoder INSTANCE = new RootFieldEncoder();

    static {
        // Uses no nextTag step, so the chain holds only tag 1 and is not stored.
        EncoderHelpers.finishChain(EncoderHelpers.propertyMap(Protobuf.class,
                new ProtobufTag(1)));
    }

    @Override
    public void encode(Object value, Object context) {
        // Always throws the result of EncoderHelpers.encodingError; callers must not expect a return.
        throw EncoderHelpers.encodingError(value);
    }
}
