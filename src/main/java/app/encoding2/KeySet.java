package app.encoding2;

import app.encoding.SingletonMap;
import java.util.Iterator;
import java.util.Objects;

/** An immutable set of keys derived from a {@link SingletonMap} lookup table. */
public class KeySet extends AbstractImmutableSet {
    public final transient SingletonMap map;
    public final transient KeyList keyList;

    public KeySet(SingletonMap map, KeyList keyList) {
        this.map = map;
        this.keyList = keyList;
    }

    @Override
    public final int size() {
        // size always returns 1, but a null map still makes it throw first.
        Objects.requireNonNull(map);
        // the backing map always holds a single entry
        return 1;
    }

    @Override
    public final boolean contains(Object object) {
        // A key counts as present only when get returns non-null. A key mapped to null would read
        // as absent.
        return map.get(object) != null;
    }

    @Override
    public final Iterator iterator() {
        // Iteration and copying use keyList, not the map, so the two must list the same keys.
        return keyList.listIterator(0);
    }

    @Override
    public final int copyIntoArray(Object[] dst) {
        // dst must have room for every key in keyList.
        return keyList.copyIntoArray(dst);
    }
}
