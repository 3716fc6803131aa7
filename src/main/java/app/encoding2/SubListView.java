/*
 * Presents a window of length elements, starting at offset, over another immutable list without
 * copying; indexes and bounds are translated onto the backing list, which also supplies the shared
 * internal array.
 */
package app.encoding2;

import checks.Preconditions;

public final class SubListView
        extends ImmutableListBase {

    public final ImmutableListBase backing;
    public final transient int offset;
    public final transient int length;

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final int endIndex() {
        // The end is absolute within the shared array, e.g. backing start 2, offset 3 and length 4
        // give 9.
        return this.backing.startIndex() + this.offset + this.length;
    }

    @Override
    public final Object get(int index) {
        Preconditions.checkElementIndex(index, this.length);
        return this.backing.get(index + this.offset);
    }

    @Override
    public final int startIndex() {
        return this.backing.startIndex() + this.offset;
    }

    @Override
    public final Object[] internalArray() {
        return this.backing.internalArray();
    }

    @Override
    public final ImmutableListBase subList(int fromIndex, int toIndex) {
        Preconditions.checkPositionIndexes(fromIndex, toIndex, this.length);
        // Nested sublists are cut straight from the backing list rather than wrapping this view.
        return this.backing.subList(this.offset + fromIndex, this.offset + toIndex);
    }

    public SubListView(ImmutableListBase immutableListBase, int offset, int length) {
        this.backing = immutableListBase;
        this.offset = offset;
        this.length = length;
    }
}
