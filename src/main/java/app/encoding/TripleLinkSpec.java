package app.encoding;

import app.encoding2.Protobuf;
import app.encoding2.ProtobufTag;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers;
import com.google.firebase.encoders.ObjectEncoder;

/**
 * Singleton encoder whose class initializer builds a chain of four field annotations; encoding
 * itself always throws.
 */
public final class TripleLinkSpec implements ObjectEncoder {
  public static final TripleLinkSpec INSTANCE = new TripleLinkSpec();

  // Builds the field annotation chain for tags 1 to 4.
  static {
    // Built inside out: tag 1 first, tag 4 outermost.
    EncoderHelpers.finishChain(EncoderHelpers.propertyMap(Protobuf.class,
        EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
        EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
        EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
        new ProtobufTag(1)), 2)), 3)), 4)));
  }

  // Always fails with the error built for the given value.
  @Override
  public final void encode(Object value, Object context) {
    throw EncoderHelpers.encodingError(value);
  }
}
