package app.encoding2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Protobuf field property: the field's tag and how its integers are written. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Protobuf {
    int tag();

    /**
     * ProtobufTag always returns DEFAULT, so values built from it never pick SIGNED or FIXED.
     */
    IntEncoding intEncoding() default IntEncoding.DEFAULT;

    /** Ordinal 0 plain varint, 1 zigzag varint, 2 fixed width. */
    enum IntEncoding {
        DEFAULT,
        SIGNED,
        FIXED
    }
}
