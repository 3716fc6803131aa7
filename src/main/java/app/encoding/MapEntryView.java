package app.encoding;

import java.util.Map;

/** The entry in one slot of a CompactHashMap, read and written through the map's arrays. */
public final class MapEntryView implements Map.Entry {
    public final CompactHashMap map;
    public final int index;

    public MapEntryView(CompactHashMap map, int index) {
        this.map = map;
        this.index = index;
    }

    @Override
    public Object getKey() {
        // Reads the map's current arrays on each call. After a remove shifts entries, this slot
        // may hold a different entry.
        return map.keys()[index];
    }

    @Override
    public Object getValue() {
        return map.values()[index];
    }

    @Override
    public Object setValue(Object value) {
        // Writes through to the map and leaves modCount unchanged.
        Object old = map.values()[index];
        map.values()[index] = value;
        return old;
    }
}
