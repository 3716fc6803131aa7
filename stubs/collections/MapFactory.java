// Stand-in for the Kotlin standard library's map functions (MapsKt: mapOf, buildMap; renamed here).
package collections;

import java.util.LinkedHashMap;
import java.util.Map;

import app.maps.FieldMap;
import kotlin.Pair;

public final class MapFactory {
    // Pairs are put in order, so a repeated key keeps its last value.
    public static Map ofPairs(Pair... pairs) {
        LinkedHashMap map = new LinkedHashMap();
        for (Pair pair : pairs) {
            map.put(pair.getFirst(), pair.getSecond());
        }
        return map;
    }

    // Ends a map build: the filled map is the result.
    public static FieldMap build(FieldMap map) {
        return map;
    }
}
