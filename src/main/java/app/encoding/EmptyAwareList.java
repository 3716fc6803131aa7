/*
 * Immutable list over the first count slots of an array, exposing that array, a fixed offset of 0
 * and an end of count so that callers can copy elements in bulk. EMPTY is a shared list of size
 * zero.
 */
package app.encoding;

import java.util.Objects;

import checks.Preconditions;

public final class EmptyAwareList extends ImmutableBaseList {

    public static final EmptyAwareList EMPTY = new EmptyAwareList(new Object[0], 0);

    /**
     * Only indices below count are part of the list; the array may be longer.
     */
    public final transient Object[] elements;
    public final transient int count;

    public EmptyAwareList(Object[] array, int count) {
        this.elements = array;
        this.count = count;
    }

    @Override
    public int copyInto(Object[] array, int position) {
        // Copies count elements into array starting at position. For example, count 3 and position
        // 2 fill slots 2 to 4 and return 5.
        System.arraycopy(this.elements, 0, array, position, this.count);
        return position + this.count;
    }

    @Override
    public int arrayEnd() {
        return this.count;
    }

    @Override
    public int offset() {
        return 0;
    }

    @Override
    public Object[] backingArray() {
        return this.elements;
    }

    @Override
    public Object get(int index) {
        Preconditions.checkElementIndex(index, this.count);
        // A null slot within range fails with NullPointerException instead of being returned.
        return Objects.requireNonNull(this.elements[index]);
    }

    @Override
    public int size() {
        return this.count;
    }
}
