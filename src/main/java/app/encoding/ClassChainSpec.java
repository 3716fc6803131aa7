package app.encoding;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2;
import com.google.firebase.encoders.ObjectEncoder;

/**
 * Singleton encoder whose class initializer builds a chain of twelve field annotations; the chain
 * result is discarded, so only the side effects of the x0_2 calls matter.
 */
public final class ClassChainSpec implements ObjectEncoder {
  public static final ClassChainSpec INSTANCE = new ClassChainSpec();

  // Builds the field annotation chain for tags 1 to 12.
  static {
    Class<FieldAnnotation> tag1Annotation = FieldAnnotation.class;
    Class<FieldAnnotation> tag2Annotation = FieldAnnotation.class;
    Class<FieldAnnotation> tag3Annotation = FieldAnnotation.class;
    Class<FieldAnnotation> tag4Annotation = FieldAnnotation.class;
    Class<FieldAnnotation> tag5Annotation = FieldAnnotation.class;
    Class<FieldAnnotation> tag6Annotation = FieldAnnotation.class;
    Class<FieldAnnotation> tag7Annotation = FieldAnnotation.class;
    Class<FieldAnnotation> tag8Annotation = FieldAnnotation.class;
    Class<FieldAnnotation> tag9Annotation = FieldAnnotation.class;
    Class<FieldAnnotation> tag10Annotation = FieldAnnotation.class;
    Class<FieldAnnotation> tag11Annotation = FieldAnnotation.class;
    // Nesting runs inside out: tag 1 is built first and each enclosing call adds the next tag,
    // ending at 12 outermost.
    x0_2.q(x0_2.j(FieldAnnotation.class,
        x0_2.m(x0_2.j(tag11Annotation,
        x0_2.m(x0_2.j(tag10Annotation,
        x0_2.m(x0_2.j(tag9Annotation,
        x0_2.m(x0_2.j(tag8Annotation,
        x0_2.m(x0_2.j(tag7Annotation,
        x0_2.m(x0_2.j(tag6Annotation,
        x0_2.m(x0_2.j(tag5Annotation,
        x0_2.m(x0_2.j(tag4Annotation,
        x0_2.m(x0_2.j(tag3Annotation,
        x0_2.m(x0_2.j(tag2Annotation,
        x0_2.m(x0_2.j(tag1Annotation,
        new FieldTag(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11)), 12)));
  }

  // Always fails with the error built for the given value.
  @Override
  public final void encode(Object value, Object output) {
    // Encoding is never supported here; every call throws whatever x0_2.g builds from the value.
    throw x0_2.g(value);
  }
}
