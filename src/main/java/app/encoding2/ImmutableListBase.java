package app.encoding2;

import checks.Preconditions;
import java.util.AbstractList;
import java.util.ListIterator;

/**
 * Read-only list; the mutators of AbstractList throw. An array-backed list names its array and the
 * range it uses in it.
 */
public abstract class ImmutableListBase extends AbstractList {

    /** The backing array, or null when the list has none. */
    public Object[] internalArray() {
        return null;
    }

    public int internalArrayStart() {
        // Only array-backed lists override these; on any other list they throw.
        throw new UnsupportedOperationException();
    }

    public int internalArrayEnd() {
        throw new UnsupportedOperationException();
    }

    // The range under the spelling of views built over another list.
    public int startIndex() {
        return internalArrayStart();
    }

    public int endIndex() {
        return internalArrayEnd();
    }

    /**
     * dst must have at least size() slots. Elements are read one by one through get.
     */
    public int copyIntoArray(Object[] dst) {
        int size = size();
        for (int i = 0; i < size; i++) {
            dst[i] = get(i);
        }
        return size;
    }

    @Override
    public ListIterator listIterator(int index) {
        return new ImmutableListIterator(this, index);
    }

    @Override
    public ImmutableListBase subList(int fromIndex, int toIndex) {
        // For a list of size 3, (1, 3) gives a view of length 2, and (3, 3) an empty one.
        Preconditions.checkPositionIndexes(fromIndex, toIndex, size());
        // Passes a length, not an end index.
        return new SubListView(this, fromIndex, toIndex - fromIndex);
    }
}
