// Stand-in for the Kotlin standard library's map functions (MapsKt: mapOf, buildMap; renamed here).
package collections;

import java.util.LinkedHashMap;
import java.util.Map;

import app.maps.FieldMap;
import lang.KeyValue;

public final class MapFactory {
    // Pairs are put in order, so a repeated key keeps its last value.
    public static Map ofPairs(KeyValue... pairs) {
        LinkedHashMap map = new LinkedHashMap();
        for (KeyValue pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }

    // Ends a map build: the filled map is the result.
    public static FieldMap build(FieldMap map) {
        return map;
    }
}
