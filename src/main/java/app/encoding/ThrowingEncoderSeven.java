/*
 * An ObjectEncoder whose encode always fails. It throws the error EncoderHelpers.encodingError
 * builds for the value.
 */
package app.encoding;

import app.encoding2.Protobuf;
import app.encoding2.ProtobufTag;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers;
import com.google.firebase.encoders.ObjectEncoder;

/**
 * An {@link ObjectEncoder} that throws whenever it is asked to encode.
 */
public final class ThrowingEncoderSeven implements ObjectEncoder {
  public static final ThrowingEncoderSeven INSTANCE = new ThrowingEncoderSeven();

  static {
    // Runs once at class load. It chains tags 1 and 2 with propertyMap and nextTag, and
    // finishChain's result is dropped.
    EncoderHelpers.finishChain(EncoderHelpers.propertyMap(Protobuf.class,
        EncoderHelpers.nextTag(EncoderHelpers.propertyMap(Protobuf.class,
        new ProtobufTag(1)), 2)));
  }

  @Override
  public final void encode(Object value, Object context) {
    throw EncoderHelpers.encodingError(value);
  }
}
