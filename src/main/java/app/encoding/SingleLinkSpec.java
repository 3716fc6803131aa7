package app.encoding;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers;
import com.google.firebase.encoders.ObjectEncoder;

/**
 * Singleton encoder whose class initializer builds one field annotation; encoding always throws.
 */
public final class SingleLinkSpec implements ObjectEncoder {
  public static final SingleLinkSpec INSTANCE = new SingleLinkSpec();

  // Builds the field annotation for tag 1.
  static {
    EncoderHelpers.finishChain(EncoderHelpers.propertyMap(FieldAnnotation.class,
        new FieldTag(1)));
  }

  // Always fails with the error built for the given value.
  @Override
  public final void encode(Object value, Object output) {
    throw EncoderHelpers.encodingError(value);
  }
}
