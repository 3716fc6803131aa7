package app.encoding;

import app.encoding2.Protobuf;
import app.encoding2.ProtobufTag;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers;
import com.google.firebase.encoders.ObjectEncoder;

/**
 * Singleton encoder whose class initializer builds a chain of twelve field annotations; the chain
 * result is discarded, so only the side effects of the EncoderHelpers calls matter.
 */
public final class ClassChainSpec implements ObjectEncoder {
  public static final ClassChainSpec INSTANCE = new ClassChainSpec();

  // Builds the field annotation chain for tags 1 to 12.
  static {
    // Nesting runs inside out: tag 1 is built first and each enclosing call adds the next tag,
    // ending at 12 outermost.
    EncoderHelpers.finishChain(EncoderHelpers.propertyMap(Protobuf.class,
        EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
        EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
        EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
        EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
        EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
        EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
        EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
        EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
        EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
        EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
        EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
        new ProtobufTag(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11)), 12)));
  }

  // Always fails with the error built for the given value.
  @Override
  public final void encode(Object value, Object context) {
    // Encoding is never supported here; every call throws whatever EncoderHelpers.encodingError builds from the value.
    throw EncoderHelpers.encodingError(value);
  }
}
