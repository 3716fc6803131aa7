package app.encoding;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2;
import com.google.firebase.encoders.ObjectEncoder;

/**
 * An {@link ObjectEncoder} that throws whenever it is asked to encode.
 */
public final class ThrowingEncoderThreeB implements ObjectEncoder {
  public static final ThrowingEncoderThreeB INSTANCE = new ThrowingEncoderThreeB();

  static {
    // Runs once at class load; its result is discarded.
    x0_2.q(x0_2.j(FieldTarget.class,
        x0_2.m(x0_2.j(FieldTarget.class,
        x0_2.m(x0_2.j(FieldTarget.class,
        new IntSpec(1)), 2)), 3)));
  }

  @Override
  public final void encode(Object o, Object o1) {
    // Every call throws, whatever value is passed in.
    throw x0_2.g(o);
  }
}
