package app.encoding;

import java.util.Map;

/** A multimap kept as a map from each key to the collection of its values. */
public class MultimapBase {
    public final Map map;

    /**
     * The given map is kept as is, and the value views add and remove its keys.
     */
    public MultimapBase(Map map) {
        this.map = map;
    }
}
