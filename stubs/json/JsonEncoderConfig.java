// Stand-in for the JSON encoder's configuration: encoders by class, the fallback encoder, whether nulls are left out.
package json;

import com.google.firebase.encoders.ObjectEncoder;
import java.util.Map;

public final class JsonEncoderConfig {
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final ObjectEncoder fallbackEncoder;
    public final boolean ignoreNulls;

    public JsonEncoderConfig(Map objectEncoders, Map valueEncoders, ObjectEncoder fallbackEncoder, boolean ignoreNulls) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNulls = ignoreNulls;
    }
}
