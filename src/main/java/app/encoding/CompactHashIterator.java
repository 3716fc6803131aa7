/*
 * Walks a CompactHashMap by position from 0 to size minus 1, yielding keys for kind 0, a
 * MapEntryView per position for kind 1 and values for any other kind. nextIndex is the next
 * position or -1 when done, and lastIndex is the last one returned or -1. A modCount that differs
 * from the captured count makes next and remove throw.
 */
package app.encoding;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

import checks.Preconditions;

public final class CompactHashIterator implements Iterator {
    public final int kind;
    public final CompactHashMap map;
    public final CompactHashMap owner;
    public int expectedModCount;
    public int nextIndex;
    public int lastIndex;

    public CompactHashIterator(CompactHashMap map, int kind) {
        this.kind = kind;
        this.map = map;
        this.owner = map;
        this.expectedModCount = map.modCount;
        // An empty map starts exhausted, so hasNext is false at once.
        this.nextIndex = map.isEmpty() ? -1 : 0;
        this.lastIndex = -1;
    }

    @Override
    public final boolean hasNext() {
        return this.nextIndex >= 0;
    }

    @Override
    public final Object next() {
        CompactHashMap compactHashMap = this.owner;
        if (compactHashMap.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int index = this.nextIndex;
        this.lastIndex = index;
        Object result;
        switch (this.kind) {
            case 0: {
                Object sentinel = CompactHashMap.sentinel;
                result = this.map.keys()[index];
                break;
            }
            case 1:
                result = new MapEntryView(this.map, index);
                break;
            default: {
                Object sentinel = CompactHashMap.sentinel;
                result = this.map.values()[index];
                break;
            }
        }
        int following = this.nextIndex + 1;
        // With size 3, returning position 2 gives 3, which is not below 3, so nextIndex becomes
        // -1.
        this.nextIndex = following < compactHashMap.size ? following : -1;
        return result;
    }

    @Override
    public final void remove() {
        CompactHashMap compactHashMap = this.owner;
        if (compactHashMap.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        // lastIndex is -1 after each removal, so a remove without a fresh next fails here.
        Preconditions.checkState("no calls to next() since the last call to remove()", this.lastIndex >= 0);
        // the removal below bumps the map's modification count by the same step
        this.expectedModCount += 32;
        int index = this.lastIndex;
        compactHashMap.remove(compactHashMap.keys()[index]);
        // After next returns position 2, nextIndex is 3; this makes it 2, so the following next
        // reads position 2 again.
        this.nextIndex--;
        this.lastIndex = -1;
    }
}
