package app.encoding2;

import checks.Preconditions;
import java.util.AbstractMap;
import java.util.Objects;

/**
 * An immutable list of the entries of a {@link RegularEntrySet}, read from its array of
 * alternating keys and values.
 */
public final class ImmutableMapEntryList extends ImmutableListBase {

    public final RegularEntrySet map;

    /**
     * The map is kept by reference, so size and get always read its current entryCount and
     * entries.
     */
    public ImmutableMapEntryList(RegularEntrySet map) {
        this.map = map;
    }

    @Override
    public final Object get(int index) {
        RegularEntrySet m = this.map;
        // The index is checked against entryCount, not against half the array length.
        Preconditions.checkElementIndex(index, m.entryCount);
        // Entry n is stored at slots 2n and 2n+1. For example, index 1 reads slots 2 and 3.
        int i = index + index;
        Object[] entrySetEntries = m.entries;
        Object k = entrySetEntries[i++];
        // A null key or value throws rather than producing an entry.
        Objects.requireNonNull(k);
        Object v = entrySetEntries[i];
        Objects.requireNonNull(v);
        return new AbstractMap.SimpleImmutableEntry<>(k, v);
    }

    @Override
    public final int size() {
        return map.entryCount;
    }
}
