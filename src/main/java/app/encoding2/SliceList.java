package app.encoding2;

import checks.Preconditions;
import java.util.Objects;

/**
 * Read-only list of every other slot of an array of alternating keys and values: offset 0 lists
 * the keys, offset 1 the values.
 */
public class SliceList extends KeyList {
    public final transient Object[] elements;
    public final transient int offset;

    public SliceList(Object[] elements, int offset) {
        this.elements = elements;
        this.offset = offset;
    }

    @Override
    public Object get(int index) {
        Preconditions.checkElementIndex(index, size());
        // Index i reads slot 2i + offset; with offset 1, index 2 reads slot 5. A null slot throws.
        return Objects.requireNonNull(elements[index + index + offset]);
    }

    @Override
    public int size() {
        // Integer division drops a trailing odd slot: five elements give size 2.
        return elements.length / 2;
    }
}
