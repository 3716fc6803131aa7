package app.encoding;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * The values of one multimap key. A view built from another (ancestor) follows it; otherwise the
 * key's entry is dropped when the values run empty and put back when a value is added.
 */
public class WrappedValues extends AbstractCollection {
    public final MultimapBase multimap;
    public final Object key;
    public Collection delegate;
    public final WrappedValues ancestor;

    public WrappedValues(MultimapBase multimap, Object key, List delegate, WrappedValues ancestor) {
        this.multimap = multimap;
        this.key = key;
        this.delegate = delegate;
        this.ancestor = ancestor;
    }

    // Picks up the collection the multimap holds now, if this view's ran empty and was replaced.
    public void refresh() {
        // A derived view defers to its ancestor, which owns the key's entry in the map.
        if (ancestor != null) {
            ancestor.refresh();
            return;
        }
        // Only an empty delegate is swapped. afterRemove dropped it from the map, and a later add
        // may have put another collection there.
        if (delegate.isEmpty()) {
            Collection current = (Collection) multimap.map.get(key);
            if (current != null) {
                delegate = current;
            }
        }
    }

    public void afterRemove() {
        if (ancestor != null) {
            ancestor.afterRemove();
        } else if (delegate.isEmpty()) {
            multimap.map.remove(key);
        }
    }

    public void onFirstValueAdded() {
        if (ancestor != null) {
            ancestor.onFirstValueAdded();
        } else {
            // Puts the key back because afterRemove removed it when the values ran empty.
            multimap.map.put(key, delegate);
        }
    }

    @Override
    public int size() {
        refresh();
        return delegate.size();
    }

    @Override
    public Iterator iterator() {
        refresh();
        return new MultimapIterator(this);
    }
}
