// Stand-in for the barcode library's bundled static helpers (field-property maps of its generated encoders, error and string helpers).
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import app.encoding2.ChainLinkFactory;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class x0_2 {
    private x0_2() {
    }

    // Starts a field's property map: the property's annotation type mapped to its value.
    public static HashMap j(Class<?> key, Object property) {
        HashMap properties = new HashMap();
        properties.put(key, property);
        return properties;
    }

    public static HashMap k(Class<?> key, Object property) {
        return j(key, property);
    }

    // Finishes a field's properties into the read-only map a field descriptor keeps.
    public static Map l(HashMap properties) {
        return Collections.unmodifiableMap(new HashMap(properties));
    }

    // A field descriptor with the given name and properties (each an annotation value).
    public static FieldDescriptor descriptor(String name, Map properties) {
        FieldDescriptor.Builder builder = FieldDescriptor.builder(name);
        for (Object property : properties.values()) {
            builder.withProperty((Annotation) property);
        }
        return builder.build();
    }

    // Finishes the previous field and gives the tag property of the next one.
    public static Object m(HashMap previous, int tag) {
        l(previous);
        return new ChainLinkFactory(tag);
    }

    public static Object n(HashMap previous, int tag) {
        return m(previous, tag);
    }

    // Finishes the last field of an encoder's descriptor chain.
    public static void q(HashMap last) {
        l(last);
    }

    // The error of an encoder whose per-field body is gone: the value can't be written.
    public static RuntimeException g(Object value) {
        return new EncodingException("Couldn't encode type " + value.getClass().getCanonicalName());
    }

    public static String idBetween(int id, String prefix, String suffix) {
        return prefix + id + suffix;
    }
}
