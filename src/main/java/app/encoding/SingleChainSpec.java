package app.encoding;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2;
import com.google.firebase.encoders.ObjectEncoder;

/**
 * Singleton encoder whose class initializer builds a chain of two field annotations; encoding
 * always throws.
 */
public final class SingleChainSpec implements ObjectEncoder {
  public static final SingleChainSpec INSTANCE = new SingleChainSpec();

  // Builds the field annotation chain for tags 1 to 2.
  static {
    Class<FieldAnnotation> tag1Annotation = FieldAnnotation.class;
    // Tag 1 is built first and wrapped with tag 2.
    x0_2.q(x0_2.j(FieldAnnotation.class,
        x0_2.m(x0_2.j(tag1Annotation,
        new FieldTag(1)), 2)));
  }

  // Always fails with the error built for the given value.
  @Override
  public final void encode(Object value, Object output) {
    throw x0_2.g(value);
  }
}
