/*
 * Presents the single entry of a SingletonMap as an immutable set, answering membership through
 * map lookup and building entries from an array where each key is followed by its value. Iteration
 * and array copying both go through one entry list that is created on first use and then cached.
 */
package app.encoding2;

import app.encoding.SingletonMap;
import java.util.Iterator;
import java.util.Map;

/** Entry set of a {@link SingletonMap}, backed by an array of alternating keys and values. */
public class RegularEntrySet extends AbstractImmutableSet {

    public final transient SingletonMap keyToIndex;
    public final transient Object[] entries;

    public final transient int entryCount;

    public RegularEntrySet(SingletonMap keyToIndex, Object[] entries) {
        this.keyToIndex = keyToIndex;
        this.entries = entries;
        // The count is fixed at one, so the entry list only reads entries[0] as the key and
        // entries[1] as the value.
        this.entryCount = 1;
    }

    @Override
    public final boolean contains(Object entry) {
        if (entry instanceof Map.Entry<?, ?> e) {
            Object k = e.getKey();
            Object v = e.getValue();
            // A null value always gives false; otherwise membership requires the map's lookup
            // result for the key to equal the value.
            return v != null && v.equals(keyToIndex.get(k));
        } else {
            return false;
        }
    }

    @Override
    public final Iterator iterator() {
        // The entry list is built once and stored in the inherited asList field, then reused by
        // later iterator and copyIntoArray calls.
        ImmutableListBase list = asList;
        if (list == null) {
            list = new ImmutableMapEntryList(this);
            this.asList = list;
        }
        return list.listIterator(0);
    }

    @Override
    public final int size() {
        return entryCount;
    }

    @Override
    public final int copyIntoArray(Object[] dst) {
        // Uses the same cached list as iterator, so copying and iteration give the same entries in
        // the same order.
        ImmutableListBase list = asList;
        if (list == null) {
            list = new ImmutableMapEntryList(this);
            this.asList = list;
        }
        return list.copyIntoArray(dst);
    }
}
