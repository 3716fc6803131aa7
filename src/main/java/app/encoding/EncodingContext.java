package app.encoding;

import app.encoding2.ProtobufDataEncoder;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ValueEncoderContext;
import java.io.IOException;

/**
 * The value-encoder context of a protobuf writer (kind 0 ProtobufEncoder, 1 ProtobufDataEncoder):
 * writes one value under the field the writer set, with its skipDefault.
 */
public final class EncodingContext implements ValueEncoderContext {
    public final Object owner;
    public final int kind;
    /**
     * Set by the first add. Nothing in this class clears it, so reusing a context needs it reset
     * from outside.
     */
    public boolean encoded;
    /**
     * field and skipDefault are read at the time of each add, so the writer must set them first.
     */
    public FieldDescriptor field;
    public boolean skipDefault;

    public EncodingContext(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    // A value encoder writes exactly one value for its field.
    private void markEncoded() {
        if (encoded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        encoded = true;
    }

    /**
     * Every add except the int overload passes its value through here, boxed.
     */
    private ValueEncoderContext write(Object value) throws IOException {
        // Marked before writing, so a write that throws still blocks a second add.
        markEncoded();
        // Any kind other than 0 is cast to ProtobufDataEncoder.
        switch (kind) {
            case 0:
                ((ProtobufEncoder) owner).encodeValue(field, value, skipDefault);
                break;
            default:
                ((ProtobufDataEncoder) owner).encodeObject(field, value, skipDefault);
                break;
        }
        return this;
    }

    @Override
    public ValueEncoderContext add(String value) throws IOException {
        return write(value);
    }

    @Override
    public ValueEncoderContext add(float value) throws IOException {
        return write(value);
    }

    @Override
    public ValueEncoderContext add(double value) throws IOException {
        return write(value);
    }

    @Override
    public ValueEncoderContext add(int value) throws IOException {
        // Ints take their own path instead of being boxed through write, so they reach the
        // int-specific encoders.
        markEncoded();
        switch (kind) {
            case 0:
                ((ProtobufEncoder) owner).encodeInt32(field, value, skipDefault);
                break;
            default:
                ((ProtobufDataEncoder) owner).encodeInt(field, value, skipDefault);
                break;
        }
        return this;
    }

    @Override
    public ValueEncoderContext add(long value) throws IOException {
        return write(value);
    }

    @Override
    public ValueEncoderContext add(boolean value) throws IOException {
        return write(value);
    }

    @Override
    public ValueEncoderContext add(byte[] value) throws IOException {
        return write(value);
    }
}
