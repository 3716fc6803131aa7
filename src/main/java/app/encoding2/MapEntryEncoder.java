/*
 * Encodes objects by a numeric type chosen at construction: type 0 writes a Map.Entry as a key
 * field and a value field into the given context, and every other type rejects the object with an
 * EncodingException.
 */
package app.encoding2;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;
import java.util.Map;

/** Type 0 encodes a map entry as its key and value fields; any other type fails for the given object. */
@SuppressWarnings("rawtypes")
public class MapEntryEncoder implements ObjectEncoder {

    public static final MapEntryEncoder entryEncoder = new MapEntryEncoder(0);
    /**
     * Type 1 reaches the default branch, so this instance throws for every value it is given.
     */
    public static final MapEntryEncoder defaultEncoder = new MapEntryEncoder(1);

    public final int type;

    public MapEntryEncoder(int type) {
        this.type = type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void encode(Object value, Object context) throws IOException {
        switch (type) {
            case 0: {
                Map.Entry entry = (Map.Entry) value;
                ObjectEncoderContext ctx = (ObjectEncoderContext) context;
                // Each add uses the context's own default skipping, so with ProtobufDataEncoder a
                // null, zero or empty key or value is left out of the entry.
                ctx.add(ProtobufDataEncoder.KEY_DESCRIPTOR, entry.getKey());
                ctx.add(ProtobufDataEncoder.VALUE_DESCRIPTOR, entry.getValue());
                return;
            }
            default:
                // Building the message calls value.getClass(), so a null value throws
                // NullPointerException instead.
                throw new EncodingException(
                        "Couldn't find encoder for type "
                                + value.getClass().getCanonicalName());
        }
    }
}
