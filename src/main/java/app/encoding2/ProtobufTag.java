package app.encoding2;

import java.lang.annotation.Annotation;

/** A {@link Protobuf} property value with the given tag and plain varint integers. */
public class ProtobufTag implements Protobuf {
    public final int tag;

    public ProtobufTag(int tag) {
        this.tag = tag;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public IntEncoding intEncoding() {
        return IntEncoding.DEFAULT;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        // Returning Protobuf lets code that checks annotationType treat this object like a real
        // @Protobuf annotation.
        return Protobuf.class;
    }
}
