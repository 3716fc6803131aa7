// Stand-in for the Kotlin standard library's map builder (MapBuilder, renamed here).
package app.maps;

import java.util.LinkedHashMap;

public final class FieldMap extends LinkedHashMap {
    public FieldMap(int capacity) {
        super(capacity);
    }
}
