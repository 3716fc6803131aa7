// Stand-in for the camera library's options bundle (OptionsBundle / MutableOptionsBundle).
package camera;

import java.util.HashMap;
import java.util.Map;

public final class OptionsBundle {
    private final Map<Object, Object> values;

    public OptionsBundle() {
        this(new HashMap<>());
    }

    private OptionsBundle(Map<Object, Object> values) {
        this.values = values;
    }

    // insertOption
    public void insertOption(Object key, Object value) {
        values.put(key, value);
    }

    public boolean has(Object key) {
        return values.containsKey(key);
    }

    // from: a copy, so later inserts into the source do not reach it.
    public static OptionsBundle from(OptionsBundle source) {
        return new OptionsBundle(new HashMap<>(source.values));
    }
}
