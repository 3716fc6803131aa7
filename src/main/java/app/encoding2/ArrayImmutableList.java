/*
 * Serves a list from a backing array where only the first length slots count, so size, bounds
 * checks and copies all use length, not the array's own length.
 */
package app.encoding2;

import checks.Preconditions;
import java.util.Objects;

/** Regular implementation of {@code List} backed by an array. */
public final class ArrayImmutableList extends ImmutableListBase {

    public final transient Object[] elements;

    public final transient int length;

    public static final ArrayImmutableList EMPTY = new ArrayImmutableList(new Object[0], 0);

    /**
     * Keeps the given array itself without copying it; for an array of 5 with length 3, only slots
     * 0 to 2 are visible.
     */
    public ArrayImmutableList(Object[] array, int length) {
        this.elements = array;
        this.length = length;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final int internalArrayEnd() {
        return length;
    }

    @Override
    public final int size() {
        return length;
    }

    @Override
    public final Object get(int index) {
        // Any index outside 0 to length-1 is rejected before the read, and a null slot throws
        // instead of being returned.
        Preconditions.checkElementIndex(index, length);
        return Objects.requireNonNull(elements[index]);
    }

    @Override
    public final Object[] internalArray() {
        return elements;
    }

    @Override
    public final int copyIntoArray(Object[] dst) {
        // dst must have room for length slots; the return value is the number of elements written.
        System.arraycopy(elements, 0, dst, 0, length);
        return length;
    }
}
