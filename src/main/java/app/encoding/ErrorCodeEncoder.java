/*
 * Encodes an ErrorCodeRecord through Firebase's ObjectEncoder interface by adding its errorCode to
 * the context as a single field that carries ProtobufTag 1.
 */
package app.encoding;

import app.encoding2.Protobuf;
import app.encoding2.ProtobufTag;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;

/**
 * {@link ObjectEncoder} for {@link ErrorCodeRecord}.
 *
 */
public final class ErrorCodeEncoder implements ObjectEncoder {
  public static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();
  /**
   * Static, so it is built once at class load and shared by every encode call.
   */
  public static final FieldDescriptor errorCodeDescriptor =
      EncoderHelpers.descriptor(
          "errorCode",
          EncoderHelpers.finishProperties(
              EncoderHelpers.propertyMap(Protobuf.class, new ProtobufTag(1))));

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // The cast is unchecked, so a value of any other type throws ClassCastException.
    ErrorCodeRecord errorCodeRecord = (ErrorCodeRecord) value;
    ((ObjectEncoderContext) context).add(errorCodeDescriptor, errorCodeRecord.errorCode);
  }
}
