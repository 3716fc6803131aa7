// Stand-in for the JSON encoder's writer context: writes an object (the upload batch) as JSON through the registered encoders.
package json;

import android.util.JsonWriter;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import java.io.IOException;
import java.io.Writer;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Map;

public final class JsonWriterContext implements ObjectEncoderContext, ValueEncoderContext {
    public final Writer writer;
    private final JsonWriter json;
    private final Map objectEncoders;
    private final Map valueEncoders;
    private final ObjectEncoder fallbackEncoder;
    private final boolean ignoreNulls;

    public JsonWriterContext(Writer writer, Map objectEncoders, Map valueEncoders, ObjectEncoder fallbackEncoder,
            boolean ignoreNulls) {
        this.writer = writer;
        this.json = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNulls = ignoreNulls;
    }

    /**
     * Writes one JSON value: scalars as they are, bytes in Base64, a registered object as a JSON
     * object, a registered value as its value, collections and arrays as arrays, maps as objects,
     * an enum by name, anything else as an object written by the fallback encoder.
     */
    public JsonWriterContext add(Object value) throws IOException {
        if (value == null) {
            json.nullValue();
        } else if (value instanceof Number) {
            json.value((Number) value);
        } else if (value instanceof Boolean) {
            json.value((Boolean) value);
        } else if (value instanceof CharSequence) {
            json.value(value.toString());
        } else if (value instanceof byte[]) {
            json.value(Base64.getEncoder().encodeToString((byte[]) value));
        } else if (objectEncoders.containsKey(value.getClass())) {
            json.beginObject();
            ((ObjectEncoder) objectEncoders.get(value.getClass())).encode(value, this);
            json.endObject();
        } else if (valueEncoders.containsKey(value.getClass())) {
            ((ValueEncoder) valueEncoders.get(value.getClass())).encode(value, this);
        } else if (value instanceof Collection || value instanceof Object[]) {
            json.beginArray();
            for (Object element : value instanceof Collection ? (Collection) value : Arrays.asList((Object[]) value)) {
                add(element);
            }
            json.endArray();
        } else if (value instanceof Map) {
            json.beginObject();
            for (Object entry : ((Map) value).entrySet()) {
                add(String.valueOf(((Map.Entry) entry).getKey()), ((Map.Entry) entry).getValue());
            }
            json.endObject();
        } else if (value instanceof Enum) {
            json.value(((Enum) value).name());
        } else {
            json.beginObject();
            fallbackEncoder.encode(value, this);
            json.endObject();
        }
        return this;
    }

    public void finish() throws IOException {
        json.flush();
    }

    @Override
    public ObjectEncoderContext add(String name, Object value) throws IOException {
        if (value == null && ignoreNulls) {
            return this;
        }
        json.name(name);
        return add(value);
    }

    @Override
    public ObjectEncoderContext add(String name, double value) throws IOException {
        json.name(name).value(value);
        return this;
    }

    @Override
    public ObjectEncoderContext add(String name, int value) throws IOException {
        json.name(name).value(value);
        return this;
    }

    @Override
    public ObjectEncoderContext add(String name, long value) throws IOException {
        json.name(name).value(value);
        return this;
    }

    @Override
    public ObjectEncoderContext add(String name, boolean value) throws IOException {
        json.name(name).value(value);
        return this;
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException {
        return add(field.getName(), value);
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, float value) throws IOException {
        return add(field.getName(), (double) value);
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, double value) throws IOException {
        return add(field.getName(), value);
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException {
        return add(field.getName(), value);
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException {
        return add(field.getName(), value);
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, boolean value) throws IOException {
        return add(field.getName(), value);
    }

    // Writes value's fields into the object being written, with its encoder or the fallback.
    @Override
    public ObjectEncoderContext inline(Object value) throws IOException {
        ObjectEncoder encoder = (ObjectEncoder) objectEncoders.get(value.getClass());
        (encoder != null ? encoder : fallbackEncoder).encode(value, this);
        return this;
    }

    // Objects are nested by their registered encoders; an open-ended nested object has no end here.
    @Override
    public ObjectEncoderContext nested(String name) {
        // The encoders library's JSON context opens a nested object under this name; this stub
        // throws instead.
        throw new EncodingException("nested() is not supported by the JSON writer");
    }

    @Override
    public ObjectEncoderContext nested(FieldDescriptor field) {
        return nested(field.getName());
    }

    @Override
    public ValueEncoderContext add(String value) throws IOException {
        json.value(value);
        return this;
    }

    @Override
    public ValueEncoderContext add(float value) throws IOException {
        json.value(value);
        return this;
    }

    @Override
    public ValueEncoderContext add(double value) throws IOException {
        json.value(value);
        return this;
    }

    @Override
    public ValueEncoderContext add(int value) throws IOException {
        json.value(value);
        return this;
    }

    @Override
    public ValueEncoderContext add(long value) throws IOException {
        json.value(value);
        return this;
    }

    @Override
    public ValueEncoderContext add(boolean value) throws IOException {
        json.value(value);
        return this;
    }

    @Override
    public ValueEncoderContext add(byte[] value) throws IOException {
        json.value(Base64.getEncoder().encodeToString(value));
        return this;
    }
}
