// Stand-in for the camera library's options bundle (OptionsBundle / MutableOptionsBundle).
package y;

import java.util.HashMap;
import java.util.Map;

public final class k1_2 {
    private final Map<Object, Object> values;

    public k1_2() {
        this(new HashMap<>());
    }

    private k1_2(Map<Object, Object> values) {
        this.values = values;
    }

    // insertOption
    public void p(Object key, Object value) {
        values.put(key, value);
    }

    public boolean has(Object key) {
        return values.containsKey(key);
    }

    // from: a copy, so later inserts into the source do not reach it.
    public static k1_2 c(k1_2 source) {
        return new k1_2(new HashMap<>(source.values));
    }
}
