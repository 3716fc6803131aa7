/*
 * Serializes objects into protocol-buffer wire format on an output stream, acting as the
 * ObjectEncoderContext that encoders write their fields back through. encodeValue sorts each value
 * by type into length-delimited, fixed-width or varint output. encodeInt32 and encodeInt64 choose
 * the integer style from the field's Protobuf annotation. Nested objects go through encodeNested,
 * which runs their encoder once against a byte counter to learn the length and again against the
 * real stream. The out field is swapped during measuring and restored afterwards, and fieldContext
 * is reused by every value-encoder call.
 */
package app.encoding;

import app.encoding2.MapEntryEncoder;
import app.encoding2.Protobuf;
import app.encoding2.ProtobufTag;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ProtobufEncoder implements ObjectEncoderContext {
    public static final Charset UTF_8;
    public static final FieldDescriptor KEY_DESCRIPTOR;
    public static final FieldDescriptor VALUE_DESCRIPTOR;
    public static final MapEntryEncoder MAP_ENTRY_ENCODER;

    static {
        UTF_8 = Charset.forName("UTF-8");
        // The key and value descriptors are built with Protobuf tags 1 and 2.
        HashMap keyAnnotations = EncoderHelpers.propertyMap(Protobuf.class, new ProtobufTag(1));
        KEY_DESCRIPTOR = EncoderHelpers.descriptor("key", EncoderHelpers.finishProperties(keyAnnotations));
        HashMap valueAnnotations = EncoderHelpers.propertyMap(Protobuf.class, new ProtobufTag(2));
        VALUE_DESCRIPTOR = EncoderHelpers.descriptor("value", EncoderHelpers.finishProperties(valueAnnotations));
        MAP_ENTRY_ENCODER = new MapEntryEncoder(0);
    }

    /**
     * Reused for every value-encoder call; encodeValue resets its field, flag and encoded marker
     * before each one.
     */
    public final EncodingContext fieldContext;
    public final HashMap valueEncoders;
    public final ObjectEncoder fallbackEncoder;
    public final HashMap objectEncoders;
    /**
     * Not final because encodeNested points it at a byte counter while measuring and then restores
     * it.
     */
    public OutputStream out;

    public ProtobufEncoder(ByteArrayOutputStream out, HashMap objectEncoders, HashMap valueEncoders, ObjectEncoder fallbackEncoder) {
        this.fieldContext = new EncodingContext(this, 0);
        this.out = out;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /**
     * Every field written needs a Protobuf annotation. Without it, EncodingException is thrown
     * before anything is written.
     */
    public static int getFieldNumber(FieldDescriptor fieldDescriptor) {
        Protobuf protobuf = fieldDescriptor.getProperty(Protobuf.class);
        if (protobuf != null) {
            return protobuf.tag();
        }
        throw new EncodingException("Field has no @Protobuf config");
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, Object value) throws IOException {
        // Passing true means null, empty and zero values are left out of the output.
        encodeValue(fieldDescriptor, value, true);
        return this;
    }

    /**
     * Checks run in a fixed order: text, collection, map, double, float, other number, boolean,
     * byte array, registered object encoder, registered value encoder, Valued, enum, then the
     * fallback encoder. A registered encoder is therefore consulted only for values that match
     * none of the earlier built-in kinds.
     */
    public final void encodeValue(FieldDescriptor fieldDescriptor, Object value, boolean skipDefault) throws IOException {
        // Null is dropped even when skipDefault is false, so a null collection element writes
        // nothing.
        if (value == null) {
            return;
        }
        if (value instanceof CharSequence) {
            CharSequence charSequence = (CharSequence) value;
            if (!skipDefault || charSequence.length() != 0) {
                // The tag is the field number shifted left three bits with the wire type in the
                // low bits: field 1 with type 2 gives 10, a single byte.
                writeVarint32((getFieldNumber(fieldDescriptor) << 3) | 2);
                byte[] bytes = charSequence.toString().getBytes(UTF_8);
                // The length counts UTF-8 bytes, not characters, so a two-byte character such as é
                // adds 2.
                writeVarint32(bytes.length);
                this.out.write(bytes);
                return;
            }
            return;
        }
        if (value instanceof Collection) {
            for (Object element : (Collection) value) {
                // Elements repeat the same tag and pass false, so empty strings and zeros inside a
                // collection are still written.
                encodeValue(fieldDescriptor, element, false);
            }
            return;
        }
        if (value instanceof Map) {
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) value).entrySet()) {
                // Each entry becomes its own nested message; false means an entry that encodes to
                // nothing still gets a tag and a zero length.
                encodeNested(MAP_ENTRY_ENCODER, fieldDescriptor, entry, false);
            }
            return;
        }
        if (value instanceof Double) {
            double doubleValue = ((Double) value).doubleValue();
            // Written as 8 fixed little-endian bytes under wire type 1. Since -0.0 == 0.0 in Java,
            // negative zero is skipped like zero, while NaN is written.
            if (skipDefault) {
                if (doubleValue != 0.0) {
                    writeVarint32((getFieldNumber(fieldDescriptor) << 3) | 1);
                    ByteBuffer buffer = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
                    buffer.putDouble(doubleValue);
                    this.out.write(buffer.array());
                    return;
                }
                return;
            }
            writeVarint32((getFieldNumber(fieldDescriptor) << 3) | 1);
            ByteBuffer buffer = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
            buffer.putDouble(doubleValue);
            this.out.write(buffer.array());
            return;
        }
        // Float is tested before the Number branch because it is also a Number; it is written at
        // the end as 4 fixed bytes.
        if (!(value instanceof Float)) {
            if (value instanceof Number) {
                // Integer, Long, Short, Byte and any other Number take the 64-bit path through
                // longValue.
                encodeInt64(fieldDescriptor, ((Number) value).longValue(), skipDefault);
                return;
            }
            if (value instanceof Boolean) {
                encodeInt32(fieldDescriptor, ((Boolean) value).booleanValue() ? 1 : 0, skipDefault);
                return;
            }
            if (value instanceof byte[]) {
                byte[] bytes = (byte[]) value;
                if (skipDefault) {
                    if (bytes.length != 0) {
                        writeVarint32((getFieldNumber(fieldDescriptor) << 3) | 2);
                        writeVarint32(bytes.length);
                        this.out.write(bytes);
                        return;
                    }
                    return;
                }
                writeVarint32((getFieldNumber(fieldDescriptor) << 3) | 2);
                writeVarint32(bytes.length);
                this.out.write(bytes);
                return;
            }
            // Lookup is by exact runtime class, so a subclass does not find an encoder registered
            // for its parent.
            ObjectEncoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(value.getClass());
            if (objectEncoder != null) {
                encodeNested(objectEncoder, fieldDescriptor, value, skipDefault);
                return;
            }
            ValueEncoder valueEncoder = (ValueEncoder) this.valueEncoders.get(value.getClass());
            if (valueEncoder != null) {
                this.fieldContext.encoded = false;
                this.fieldContext.field = fieldDescriptor;
                this.fieldContext.skipDefault = skipDefault;
                valueEncoder.encode(value, this.fieldContext);
                return;
            }
            // Valued and enum values pass true regardless of the caller's flag, so a value or
            // ordinal of 0 is omitted even inside a collection.
            if (value instanceof Valued) {
                encodeInt32(fieldDescriptor, ((Valued) value).getValue(), true);
                return;
            }
            if (value instanceof Enum) {
                encodeInt32(fieldDescriptor, ((Enum) value).ordinal(), true);
                return;
            }
            // Any object not matched above is written as a nested message by the fallback encoder.
            encodeNested(this.fallbackEncoder, fieldDescriptor, value, skipDefault);
            return;
        }
        float floatValue = ((Float) value).floatValue();
        if (skipDefault) {
            if (floatValue != 0.0F) {
                writeVarint32((getFieldNumber(fieldDescriptor) << 3) | 5);
                ByteBuffer buffer = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);
                buffer.putFloat(floatValue);
                this.out.write(buffer.array());
                return;
            }
            return;
        }
        writeVarint32((getFieldNumber(fieldDescriptor) << 3) | 5);
        ByteBuffer buffer = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putFloat(floatValue);
        this.out.write(buffer.array());
    }

    public final void encodeInt32(FieldDescriptor fieldDescriptor, int value, boolean skipDefault) throws IOException {
        // The zero check comes before the annotation lookup, so a skipped zero never throws, even
        // for a field without a Protobuf annotation.
        if (skipDefault && value == 0) {
            return;
        }
        Protobuf protobuf = fieldDescriptor.getProperty(Protobuf.class);
        if (protobuf != null) {
            // intEncoding ordinal 0 writes a plain varint and 1 writes zigzag; 2 writes four
            // little-endian bytes with wire type 5. Any other ordinal writes nothing and returns.
            int ordinal = protobuf.intEncoding().ordinal();
            if (ordinal == 0) {
                writeVarint32(protobuf.tag() << 3);
                writeVarint32(value);
                return;
            }
            if (ordinal == 1) {
                // zigzag encoding
                writeVarint32(protobuf.tag() << 3);
                // Examples: 1 becomes 2, -1 becomes 1 and -2 becomes 3, since value >> 31 is all
                // ones for negatives and value + value is a left shift.
                writeVarint32(value >> 31 ^ (value + value));
                return;
            } else {
                if (ordinal == 2) {
                    writeVarint32((protobuf.tag() << 3) | 5);
                    ByteBuffer buffer = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);
                    buffer.putInt(value);
                    this.out.write(buffer.array());
                    return;
                }
                return;
            }
        }
        throw new EncodingException("Field has no @Protobuf config");
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, long value) throws IOException {
        // Each primitive overload passes true, so a zero, a false or 0.0 writes nothing.
        encodeInt64(fieldDescriptor, value, true);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, int value) throws IOException {
        encodeInt32(fieldDescriptor, value, true);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, boolean value) throws IOException {
        encodeInt32(fieldDescriptor, value ? 1 : 0, true);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, double value) throws IOException {
        encodeValue(fieldDescriptor, value, true);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, float value) throws IOException {
        encodeValue(fieldDescriptor, value, true);
        return this;
    }

    // A field named without properties has no tag, so these refuse as getFieldNumber does.
    @Override
    public final ObjectEncoderContext add(String name, Object value) throws IOException {
        // Null, empty and zero values are skipped before the tag is looked up, so those calls
        // return without error.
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
        // Only object encoders are consulted here, and no tag or length is written. A null value
        // throws NullPointerException on getClass.
        ObjectEncoder encoder = (ObjectEncoder) this.objectEncoders.get(value.getClass());
        (encoder != null ? encoder : this.fallbackEncoder).encode(value, this);
        return this;
    }

    // A nested message needs its length first, so it is written only through a registered encoder.
    @Override
    public final ObjectEncoderContext nested(String name) {
        return nested(FieldDescriptor.of(name));
    }

    @Override
    public final ObjectEncoderContext nested(FieldDescriptor fieldDescriptor) {
        throw new EncodingException("nested() is not supported by the protobuf writer");
    }

    public final void encodeInt64(FieldDescriptor fieldDescriptor, long value, boolean skipDefault) throws IOException {
        // As in encodeInt32, a skipped zero returns before the annotation is checked.
        if (!skipDefault || value != 0) {
            Protobuf protobuf = fieldDescriptor.getProperty(Protobuf.class);
            if (protobuf == null) {
                throw new EncodingException("Field has no @Protobuf config");
            }
            // Ordinal 2 writes 8 little-endian bytes under wire type 1; any ordinal above 2 writes
            // nothing.
            int ordinal = protobuf.intEncoding().ordinal();
            if (ordinal == 0) {
                writeVarint32(protobuf.tag() << 3);
                writeVarint64(value);
                return;
            }
            if (ordinal == 1) {
                // zigzag encoding
                writeVarint32(protobuf.tag() << 3);
                // Example: -3 gives -1 ^ -6, which is 5, and 3 gives 6.
                writeVarint64(value >> 63 ^ (value + value));
                return;
            }
            if (ordinal != 2) {
                return;
            }
            writeVarint32((protobuf.tag() << 3) | 1);
            ByteBuffer buffer = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
            buffer.putLong(value);
            this.out.write(buffer.array());
        }
    }

    // Measures the encoded size first, then writes the length-prefixed message.
    public final void encodeNested(ObjectEncoder encoder, FieldDescriptor field, Object value, boolean skipDefault) throws IOException {
        // The encoder runs twice, so it must write the same bytes both times. An encodeNested
        // reached during measuring measures again, so each level of nesting doubles the runs of
        // the encoders inside it.
        ByteCountingStream byteCountingStream = new ByteCountingStream(0);
        byteCountingStream.count = 0L;
        long size;
        try {
            OutputStream outputStream = this.out;
            this.out = byteCountingStream;
            try {
                encoder.encode(value, this);
            } finally {
                // Restored in finally so that a failing encoder does not leave later writes going
                // to the counter.
                this.out = outputStream;
            }
            size = byteCountingStream.count;
        } catch (Throwable error) {
            try {
                byteCountingStream.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
        byteCountingStream.close();
        // A value that wrote nothing is dropped only when skipDefault is true; otherwise it gets a
        // tag and length 0.
        if (skipDefault && size == 0) {
            return;
        }
        writeVarint32((getFieldNumber(field) << 3) | 2);
        writeVarint64(size);
        encoder.encode(value, this);
    }

    // Base-128 varint
    public final void writeVarint32(int value) throws IOException {
        // Seven bits per byte, low bits first, with the high bit set while more bytes follow: 300
        // gives 0xAC then 0x02. The unsigned shift makes -1 end after five bytes.
        while ((value & (~0x7F)) != 0) {
            this.out.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        this.out.write(value & 0x7F);
    }

    public final void writeVarint64(long value) throws IOException {
        // Up to ten bytes: -1 gives nine 0xFF bytes and a final 0x01. The int cast keeps the low
        // seven bits that are written.
        while ((~0x7F & value) != 0) {
            this.out.write(((int) value & 0x7F) | 0x80);
            value >>>= 7;
        }
        this.out.write(((int) value) & 0x7F);
    }
}
