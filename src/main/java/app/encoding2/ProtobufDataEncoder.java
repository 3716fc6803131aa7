/*
 * Writes objects to an output stream in the protobuf wire format, acting as the
 * ObjectEncoderContext that registered encoders call back into. encodeObject picks a wire form by
 * value type: strings, bytes, numbers, booleans, collections and maps directly, and other classes
 * through the object-encoder map, the value-encoder map, Encodable, Enum ordinal or the fallback
 * encoder. Nested messages go through encodeNestedMessage, which runs the encoder once against a
 * byte counter to learn the length and again against the real stream, temporarily swapping the
 * shared out field. Tags, lengths and varint numbers all end up in writeVarint32 and
 * writeVarint64.
 */
package app.encoding2;

import app.encoding.ByteCountingStream;
import app.encoding.EncodingContext;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class ProtobufDataEncoder implements ObjectEncoderContext {

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Tags 1 and 2 give map entries their key and value field numbers, used by MapEntryEncoder
     * when each entry is written as a nested message.
     */
    public static final FieldDescriptor KEY_DESCRIPTOR =
            EncoderHelpers.descriptor(
                    "key", EncoderHelpers.finishProperties(EncoderHelpers.propertyMap(
                            Protobuf.class,
                            new ProtobufTag(1)
                    )));
    public static final FieldDescriptor VALUE_DESCRIPTOR =
            EncoderHelpers.descriptor(
                    "value", EncoderHelpers.finishProperties(EncoderHelpers.propertyMap(
                            Protobuf.class,
                            new ProtobufTag(2)
                    )));

    public static final MapEntryEncoder MAP_ENTRY_ENCODER = MapEntryEncoder.entryEncoder;
    // Writes data to the stream using the Protobuf wire format. This stream writes data directly to
    // the buffer; nested messages are first encoded into a byte counter to compute their length.
    public OutputStream out;
    public final HashMap<Class<?>, ObjectEncoder> objectEncoders;
    public final HashMap<Class<?>, ValueEncoder> valueEncoders;
    public final ObjectEncoder fallbackEncoder;
    /**
     * One context object is shared by every value-encoder call; encodeObject overwrites its field,
     * skipDefault and encoded flag before each use.
     */
    public final EncodingContext fieldContext = new EncodingContext(this, 1);

    public ProtobufDataEncoder(
            ByteArrayOutputStream out,
            HashMap<Class<?>, ObjectEncoder> objectEncoders,
            HashMap<Class<?>, ValueEncoder> valueEncoders,
            ObjectEncoder fallbackEncoder) {
        // out starts as this stream, but encodeNestedMessage swaps in a counter during its first
        // pass, so writes go wherever out points at that moment.
        this.out = out;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /**
     * Throws EncodingException when the field has no Protobuf property, instead of writing an
     * invalid tag.
     */
    public static int getTag(FieldDescriptor field) {
        final Protobuf protobuf = field.getProperty(Protobuf.class);
        if (protobuf != null) {
            // The caller shifts this tag left by three and ORs in the wire type; tag 3 with
            // length-delimited type 2 gives 26.
            return protobuf.tag();
        }
        throw new EncodingException("Field has no @Protobuf config");
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, Object value)
            throws IOException {
        // Object values skip defaults, so null, empty strings, zero numbers, false and empty
        // nested messages write nothing.
        encodeObject(field, value, /* skipDefault= */true);
        return this;
    }

    public final void encodeObject(FieldDescriptor field, Object value, boolean skipDefault)
            throws IOException {

        // Null returns before any tag lookup, so even a field without a Protobuf property accepts
        // null without error.
        if (value == null) {
            return;
        }

        if (value instanceof CharSequence) {
            CharSequence str = (CharSequence) value;
            if (skipDefault && str.length() == 0) {
                return;
            }
            // Format is: Tag|LengthDelim followed by size and then chars.
            writeVarint32((getTag(field) << 3) | 2);
            // The length prefix is the UTF-8 byte count, not the char count; "hi" on tag 1 becomes
            // 10, 2, then the two bytes.
            byte[] encoded = str.toString().getBytes(UTF_8);
            writeVarint32(encoded.length);
            out.write(encoded);
            return;
        }

        if (value instanceof Collection) {
            // Repeated field
            for (Object element : (Collection) value) {
                // Elements never skip defaults, so a 0 or empty string inside a list still writes
                // its own entry, each element repeating the same tag.
                encodeObject(field, element, /* skipDefault=*/ false);
            }
            return;
        }

        if (value instanceof Map) {
            // Map field: each entry is written as a nested message
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Never skip defaults when encoding repeated entries.
                encodeNestedMessage(MAP_ENTRY_ENCODER, field, entry, /* skipDefault= */ false);
            }
            return;
        }

        // Double and Float must be tested before Number, or they would reach encodeLong and lose
        // their fraction.
        if (value instanceof Double) {
            double v = (double) value;
            if (skipDefault && v == 0.0) {
                return;
            }
            // Format is: Tag|Fixed64 followed by 8 bytes in little endian.
            writeVarint32((getTag(field) << 3) | 1);
            out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(v).array());
            return;
        }

        if (value instanceof Float) {
            float v = (float) value;
            if (skipDefault && v == 0.0f) {
                return;
            }
            // Format is: Tag|Fixed32 followed by 4 bytes in little endian.
            writeVarint32((getTag(field) << 3) | 5);
            out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(v).array());
            return;
        }

        if (value instanceof Number) {
            // Integer, Long, Short, Byte and other Number types all go through encodeLong via
            // longValue, so they follow the 64-bit varint or fixed64 rules.
            encodeLong(field, ((Number) value).longValue(), skipDefault);
            return;
        }

        if (value instanceof Boolean) {
            // true becomes 1 and false 0, so under skipDefault a false value is omitted.
            encodeInt(field, ((boolean) value) ? 1 : 0, skipDefault);
            return;
        }

        if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            if (skipDefault && bytes.length == 0) {
                return;
            }
            // Format is: Tag|LengthDelim followed by size and then bytes.
            writeVarint32((getTag(field) << 3) | 2);
            writeVarint32(bytes.length);
            out.write(bytes);
            return;
        }

        // Lookup is by exact runtime class, so a subclass of a registered type does not match and
        // falls through to the later checks.
        ObjectEncoder objectEncoder = objectEncoders.get(value.getClass());
        if (objectEncoder != null) {
            encodeNestedMessage(objectEncoder, field, value, skipDefault);
            return;
        }

        ValueEncoder valueEncoder = valueEncoders.get(value.getClass());
        if (valueEncoder != null) {
            // The shared context is reset so the value encoder writes with this field and skip
            // rule; nested calls reuse the same object, so it is set again each time.
            fieldContext.encoded = false;
            fieldContext.field = field;
            fieldContext.skipDefault = skipDefault;
            valueEncoder.encode(value, fieldContext);
            return;
        }

        // Encodable and Enum values always skip zero, whatever skipDefault the caller passed, so
        // an enum's first constant is never written, even inside a collection.
        if (value instanceof Encodable) {
            encodeInt(field, ((Encodable) value).encodedValue(), /* skipDefault= */ true);
            return;
        }

        if (value instanceof Enum) {
            encodeInt(field, ((Enum<?>) value).ordinal(), /* skipDefault= */ true);
            return;
        }

        // The fallback encoder decides how an otherwise unknown value is written; its output is
        // length-prefixed like any nested message.
        encodeNestedMessage(fallbackEncoder, field, value, skipDefault);
    }

    public final void encodeInt(FieldDescriptor field, int value, boolean skipDefault)
            throws IOException {
        if (skipDefault && value == 0) {
            return;
        }

        final Protobuf protobuf = field.getProperty(Protobuf.class);
        if (protobuf == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }

        // Ordinals 0, 1 and 2 of the property's intEncoding choose plain varint, zigzag varint or
        // fixed 32-bit; any other ordinal writes nothing.
        switch (protobuf.intEncoding().ordinal()) {
            case 0:
                // Format is: Tag|VarInt followed by the number encoded as a varint.
                writeVarint32(protobuf.tag() << 3);
                // A negative int takes five varint bytes here, since writeVarint32 shifts it
                // unsigned.
                writeVarint32(value);
                break;
            case 1:
                // Format is: Tag|VarInt followed by the number zigzag encoded as a varint.
                writeVarint32(protobuf.tag() << 3);
                // Zigzag maps small negatives to small codes: -1 gives 1, 1 gives 2, -2 gives 3.
                writeVarint32((value << 1) ^ (value >> 31));
                break;
            case 2:
                // Format is: Tag|Fixed32 followed by 4 bytes in little endian.
                writeVarint32((protobuf.tag() << 3) | 5);
                out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array());
                break;
        }
    }

    /**
     * The primitive int, long and boolean adds always skip zero and write through encodeInt or
     * encodeLong directly.
     */
    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException {
        encodeLong(field, value, true);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException {
        encodeInt(field, value, true);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, boolean value) throws IOException {
        encodeInt(field, value ? 1 : 0, true);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, double value) throws IOException {
        // The double is boxed and routed through encodeObject to reuse its fixed64 path and zero
        // check.
        encodeObject(field, value, true);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, float value) throws IOException {
        encodeObject(field, value, true);
        return this;
    }

    // A field named without properties has no tag, so these refuse as getTag does.
    @Override
    public final ObjectEncoderContext add(String name, Object value) throws IOException {
        // Null and default values return before any tag lookup, so only values that would actually
        // be written fail here.
        return add(FieldDescriptor.of(name), value);
    }

    @Override
    public final ObjectEncoderContext add(String name, double value) throws IOException {
        return add(FieldDescriptor.of(name), value);
    }

    @Override
    public final ObjectEncoderContext add(String name, int value) throws IOException {
        return add(FieldDescriptor.of(name), value);
    }

    @Override
    public final ObjectEncoderContext add(String name, long value) throws IOException {
        return add(FieldDescriptor.of(name), value);
    }

    @Override
    public final ObjectEncoderContext add(String name, boolean value) throws IOException {
        return add(FieldDescriptor.of(name), value);
    }

    // Writes value's fields at this level with its registered encoder, else the fallback encoder.
    @Override
    public final ObjectEncoderContext inline(Object value) throws IOException {
        // Fields are written straight into the current message with no tag or length of their own;
        // a null value throws here from getClass.
        ObjectEncoder encoder = objectEncoders.get(value.getClass());
        (encoder != null ? encoder : fallbackEncoder).encode(value, this);
        return this;
    }

    // A nested message needs its length first, so it is written only through a registered encoder.
    @Override
    public final ObjectEncoderContext nested(String name) {
        return nested(FieldDescriptor.of(name));
    }

    @Override
    public final ObjectEncoderContext nested(FieldDescriptor field) {
        throw new EncodingException("nested() is not supported by the protobuf writer");
    }

    public final void encodeLong(FieldDescriptor field, long value, boolean skipDefault)
            throws IOException {
        if (skipDefault && value == 0) {
            return;
        }

        final Protobuf protobuf = field.getProperty(Protobuf.class);
        if (protobuf == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }

        // Same choices as encodeInt on 64 bits: zigzag shifts by 63, and fixed uses wire type 1
        // with eight bytes.
        switch (protobuf.intEncoding().ordinal()) {
            case 0:
                // Format is: Tag|VarInt followed by the number encoded as a varint.
                writeVarint32(protobuf.tag() << 3);
                writeVarint64(value);
                break;
            case 1:
                // Format is: Tag|VarInt followed by the number zigzag encoded as a varint.
                writeVarint32(protobuf.tag() << 3);
                // With the 64-bit zigzag, -3 gives 5 and 3 gives 6.
                writeVarint64((value << 1) ^ (value >> 63));
                break;
            case 2:
                // Format is: Tag|Fixed64 followed by 8 bytes in little endian.
                writeVarint32((protobuf.tag() << 3) | 1);
                out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array());
                break;
        }
    }

    public final void encodeNestedMessage(ObjectEncoder encoder,
                                          FieldDescriptor field,
                                          Object value,
                                          boolean skipDefault)
            throws IOException {
        // First pass only counts the bytes to learn the message length.
        ByteCountingStream counter = new ByteCountingStream(1);
        // Starting from zero makes count after the first pass equal the nested message's byte
        // length.
        counter.count = 0L;

        long length;
        try {
            // Swapping out sends every write made by the encoder, including those of deeper nested
            // messages, into the counter; the finally block restores it even if encoding throws.
            OutputStream realOut = out;
            out = counter;
            try {
                // The encoder runs twice, so it must write the same bytes on both runs, or the
                // length prefix will not match the body that follows.
                encoder.encode(value, this);
            } finally {
                out = realOut;
            }
            length = counter.count;
        } catch (Throwable throwable) {
            try {
                counter.close();
            } catch (Throwable t) {
                try {
                    // A failure while closing the counter is attached as suppressed to the
                    // original exception, found by reflection; if that lookup fails it is dropped
                    // and the original is rethrown.
                    Method addSuppressed = Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class);
                    addSuppressed.invoke(throwable, t);
                } catch (Exception e) {
                }
            }
            throw throwable;
        }
        counter.close();

        // An empty nested message under skipDefault writes no tag at all; map entries pass false,
        // so an empty entry still writes its tag and a zero length.
        if (skipDefault && length == 0) {
            return;
        }

        writeVarint32((getTag(field) << 3) | 2);
        // Tag 2 with a 5-byte body gives 18, 5, then the body written by the second encode call.
        writeVarint64(length);
        encoder.encode(value, this);
    }

    /**
     * Emits seven bits per byte, low bits first, setting the top bit on every byte but the last;
     * 300 becomes 0xAC, 0x02.
     */
    public final void writeVarint32(int v) throws IOException {
        int remaining = v;
        while ((remaining & ~0x7F) != 0) {
            out.write(((remaining & 0x7F) | 0x80));
            // The unsigned shift lets negative values reach zero, after five bytes for an int and
            // ten for a long.
            remaining >>>= 7;
        }
        out.write(remaining & 0x7F);
    }

    /**
     * Same scheme as writeVarint32 on a long, used for 64-bit numbers and nested message lengths.
     */
    public final void writeVarint64(long v) throws IOException {
        long remaining = v;
        while ((remaining & ~0x7FL) != 0) {
            out.write((((int) remaining & 0x7F) | 0x80));
            remaining >>>= 7;
        }
        out.write(((int) remaining & 0x7F));
    }
}
