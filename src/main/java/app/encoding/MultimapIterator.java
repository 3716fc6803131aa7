/*
 * Iterates a multimap in one of two modes fixed by the constructor. Mode 0 walks the entries of a
 * MapView's submap and returns each key paired with a live WrappedValues view of its value list.
 * Mode 1 walks the values of one WrappedValues and, before each step, refreshes the owner and
 * fails if its delegate collection has been swapped.
 */
package app.encoding;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.RandomAccess;

import checks.Preconditions;

public class MultimapIterator implements Iterator {
    public final int mode;

    public final Iterator iterator;
    public final Object owner;
    /**
     * In mode 1 this is the delegate seen at construction, used for the swap check. In mode 0 it
     * is the value collection of the entry last returned by next(), and remove() sets it back to
     * null.
     */
    public Collection collection;

    public MultimapIterator(MapView multimap) {
        mode = 0;
        owner = multimap;
        iterator = multimap.submap.entrySet().iterator();
    }

    public MultimapIterator(WrappedValues multimap) {
        mode = 1;
        owner = multimap;
        Collection collection = multimap.delegate;
        this.collection = collection;
        iterator = collection instanceof List
                ? ((List) collection).listIterator()
                : collection.iterator();
    }

    /**
     * Lets a caller supply its own list iterator over the same delegate while keeping the swap
     * check.
     */
    public MultimapIterator(WrappedValues multimap, ListIterator listIterator) {
        mode = 1;
        owner = multimap;
        Collection collection = multimap.delegate;
        this.collection = collection;
        iterator = listIterator;
    }

    /**
     * Compares by identity after refresh(): if the owner now holds a different collection object,
     * even an equal one, iteration stops with ConcurrentModificationException.
     */
    public void checkForComodification() {
        WrappedValues multimap = (WrappedValues) owner;
        multimap.refresh();
        if (multimap.delegate != collection) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public final boolean hasNext() {
        switch (mode) {
            case 1:
                checkForComodification();
                return iterator.hasNext();
            default:
                return iterator.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (mode) {
            case 1:
                checkForComodification();
                return iterator.next();
            default:
                {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    // Remembers this entry's value collection so that remove() can clear it.
                    collection = (Collection) entry.getValue();
                    Object key = entry.getKey();
                    Collection collection = (Collection) entry.getValue();
                    MultimapBase map = ((MapView) owner).multimap;
                    // Throws NullPointerException here if the owner's multimap is null.
                    map.getClass();
                    // A RandomAccess value list gets a RandomAccessWrappedValues view, any other
                    // gets a plain WrappedValues.
                    return new KeyValueEntry(
                            key,
                            collection instanceof RandomAccess
                                    ? new RandomAccessWrappedValues(map, key, (List) collection, null)
                                    : new WrappedValues(map, key, (List) collection, null));
                }
        }
    }

    @Override
    public final void remove() {
        switch (mode) {
            case 1:
                iterator.remove();
                ((WrappedValues) owner).afterRemove();
                return;
            default:
                // Fails if next() has not been called since construction or since the last
                // remove().
                Preconditions.checkState(
                        "no calls to next() since the last call to remove()", collection != null);
                iterator.remove();
                ((MapView) owner).multimap.getClass();
                collection.size();
                // The removed key's value collection is emptied and then forgotten, so a second
                // remove() without next() fails the check above.
                collection.clear();
                collection = null;
                return;
        }
    }
}
