package app.encoding;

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
    EncoderHelpers.finishChain(EncoderHelpers.propertyMap(FieldAnnotation.class,
        EncoderHelpers.nextTag(EncoderHelpers.propertyMap(tag11Annotation,
        EncoderHelpers.nextTag(EncoderHelpers.propertyMap(tag10Annotation,
        EncoderHelpers.nextTag(EncoderHelpers.propertyMap(tag9Annotation,
        EncoderHelpers.nextTag(EncoderHelpers.propertyMap(tag8Annotation,
        EncoderHelpers.nextTag(EncoderHelpers.propertyMap(tag7Annotation,
        EncoderHelpers.nextTag(EncoderHelpers.propertyMap(tag6Annotation,
        EncoderHelpers.nextTag(EncoderHelpers.propertyMap(tag5Annotation,
        EncoderHelpers.nextTag(EncoderHelpers.propertyMap(tag4Annotation,
        EncoderHelpers.nextTag(EncoderHelpers.propertyMap(tag3Annotation,
        EncoderHelpers.nextTag(EncoderHelpers.propertyMap(tag2Annotation,
        EncoderHelpers.nextTag(EncoderHelpers.propertyMap(tag1Annotation,
        new FieldTag(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11)), 12)));
  }

  // Always fails with the error built for the given value.
  @Override
  public final void encode(Object value, Object output) {
    // Encoding is never supported here; every call throws whatever EncoderHelpers.g builds from the value.
    throw EncoderHelpers.encodingError(value);
  }
}
