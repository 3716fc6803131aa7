package app.encoding;

import app.encoding2.RegularEntrySet;

/** The single-entry map's entry set under another name. */
public final class ArrayEntrySet extends RegularEntrySet {
    public ArrayEntrySet(SingletonMap map, Object[] entries) {
        super(map, entries);
    }
}
