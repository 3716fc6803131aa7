package app.encoding;

import app.encoding2.KeySet;

/** The single-entry map's key set under another name. */
public final class ArrayKeySet extends KeySet {
    public ArrayKeySet(SingletonMap map, ArraySliceList keys) {
        super(map, keys);
    }
}
