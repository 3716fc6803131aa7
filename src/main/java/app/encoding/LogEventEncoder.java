/*
 * Encodes a LogEventRecord through Firebase's ObjectEncoder by adding three fields to the context:
 * logEventKey, eventCount and inferenceDurationStats. They carry ProtobufTags 1, 2 and 3. The
 * descriptors are static, so they are built once at class load and shared by every encode call.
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
 * {@link ObjectEncoder} for {@link LogEventRecord}.
 *
 */
public final class LogEventEncoder implements ObjectEncoder {
  public static final LogEventEncoder INSTANCE = new LogEventEncoder();
  /**
   * Tags 1, 2 and 3 set the field numbers. Changing a tag changes the encoded output for that
   * field.
   */
  public static final FieldDescriptor logEventDescriptor =
      EncoderHelpers.descriptor(
          "logEventKey",
          EncoderHelpers.finishProperties(
              EncoderHelpers.propertyMap(Protobuf.class, new ProtobufTag(1))));
  public static final FieldDescriptor eventCountDescriptor =
      EncoderHelpers.descriptor(
          "eventCount",
          EncoderHelpers.finishProperties(
              EncoderHelpers.propertyMap(Protobuf.class, new ProtobufTag(2))));
  public static final FieldDescriptor inferenceDurationDescriptor =
      EncoderHelpers.descriptor(
          "inferenceDurationStats",
          EncoderHelpers.finishProperties(
              EncoderHelpers.propertyMap(Protobuf.class, new ProtobufTag(3))));

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // Both casts are unchecked. A value or context of another type throws ClassCastException
    // before any field is added.
    LogEventRecord logEventRecord = (LogEventRecord) value;
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    // Fields are added in tag order, key first.
    objectEncoderContext.add(logEventDescriptor, logEventRecord.logEventKey);
    objectEncoderContext.add(eventCountDescriptor, logEventRecord.eventCount);
    objectEncoderContext.add(inferenceDurationDescriptor, logEventRecord.inferenceDurationStats);
  }
}
