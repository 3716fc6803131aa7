package app.encoding;

import app.encoding2.Protobuf;
import app.encoding2.ProtobufTag;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers;
import com.google.firebase.encoders.ObjectEncoder;

/**
 * Singleton encoder whose class initializer builds a chain of two field annotations; encoding
 * always throws.
 */
public final class SingleChainSpec implements ObjectEncoder {
  public static final SingleChainSpec INSTANCE = new SingleChainSpec();

  // Builds the field annotation chain for tags 1 to 2.
  static {
    // Tag 1 is built first and wrapped with tag 2.
    EncoderHelpers.finishChain(EncoderHelpers.propertyMap(Protobuf.class,
        EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
        new ProtobufTag(1)), 2)));
  }

  // Always fails with the error built for the given value.
  @Override
  public final void encode(Object value, Object context) {
    throw EncoderHelpers.encodingError(value);
  }
}
