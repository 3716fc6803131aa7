/*
 * Walks an ImmutableListBase forwards and backwards by index, like java.util.ListIterator, and
 * refuses add and set. A single cursor sits between elements: next reads at the cursor and then
 * advances it, previous steps it back and then reads, and both fetch through getElement.
 */
package app.encoding2;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ImmutableListIterator extends com.google.android.gms.internal.mlkit_vision_barcode_bundled.UnmodifiableIterator implements ListIterator {
    public int cursor;
    public final ImmutableListBase list;
    public final int size;

    /**
     * startIndex may equal the size, which places the cursor after the last element. For a list of
     * 3, index 3 is accepted, and -1 or 4 are rejected.
     */
    public ImmutableListIterator(ImmutableListBase immutableListBase, int startIndex) {
        super(3);
        int size = immutableListBase.size();
        if (startIndex < 0 || startIndex > size) {
            checks.Preconditions.throwIndexOutOfBounds(checks.Preconditions.outOfRange(startIndex, size, "index"));
            throw null;
        }
        // The size is read once here, so hasNext and previousIndex work from this figure for the
        // iterator's whole life.
        this.size = size;
        this.cursor = startIndex;
        this.list = immutableListBase;
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    public final Object getElement(int i) {
        return this.list.get(i);
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int i = this.cursor;
        this.cursor = i + 1;
        return getElement(i);
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.cursor;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // Example: with the cursor at 1, previous sets it to 0 and returns element 0, and
        // previousIndex then gives -1.
        int i = this.cursor - 1;
        this.cursor = i;
        return getElement(i);
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        return this.cursor - 1;
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
