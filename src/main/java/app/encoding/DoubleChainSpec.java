package app.encoding;

import app.encoding2.Protobuf;
import app.encoding2.ProtobufTag;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers;
import com.google.firebase.encoders.ObjectEncoder;

/**
 * Singleton encoder whose class initializer builds a chain of three field annotations; encoding
 * itself always throws.
 */
public final class DoubleChainSpec implements ObjectEncoder {
  public static final DoubleChainSpec INSTANCE = new DoubleChainSpec();

  // Builds the field annotation chain for tags 1 to 3.
  static {
    // Built inside out: tag 1 first, tag 3 outermost.
    EncoderHelpers.finishChain(EncoderHelpers.propertyMap(Protobuf.class,
        EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
        EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
        new ProtobufTag(1)), 2)), 3)));
  }

  // Always fails with the error built for the given value.
  @Override
  public final void encode(Object value, Object context) {
    throw EncoderHelpers.encodingError(value);
  }
}
