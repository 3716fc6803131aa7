package app.encoding;

import app.encoding2.SliceList;

/** The alternating-slot list under another name. */
public final class ArraySliceList extends SliceList {
    public ArraySliceList(Object[] elements, int offset) {
        super(elements, offset);
    }
}
