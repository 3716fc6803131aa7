package app.encoding2;

import app.encoding.FieldTarget;
import java.lang.annotation.Annotation;

/** A {@link ClassKey} property value with the given tag and plain varint integers. */
public class ChainLinkFactory implements FieldTarget {
    public final int tag;

    public ChainLinkFactory(int tag) {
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
        return ClassKey.class;
    }
}
