package app.encoding;

import app.encoding2.Protobuf;
import app.encoding2.ProtobufTag;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers;
import com.google.firebase.encoders.ObjectEncoder;

/**
 * Singleton encoder whose class initializer builds one field annotation; encoding always throws.
 */
public final class SingleLinkSpec implements ObjectEncoder {
  public static final SingleLinkSpec INSTANCE = new SingleLinkSpec();

  // Builds the field annotation for tag 1.
  static {
    EncoderHelpers.finishChain(EncoderHelpers.propertyMap(Protobuf.class,
        new ProtobufTag(1)));
  }

  // Always fails with the error built for the given value.
  @Override
  public final void encode(Object value, Object context) {
    throw EncoderHelpers.encodingError(value);
  }
}
