package app.encoding;

import java.util.AbstractMap;

/** A read-only map entry. */
public final class KeyValueEntry extends AbstractMap.SimpleImmutableEntry {
    /**
     * setValue throws UnsupportedOperationException, as for any SimpleImmutableEntry.
     */
    public KeyValueEntry(Object key, Object value) {
        super(key, value);
    }
}
