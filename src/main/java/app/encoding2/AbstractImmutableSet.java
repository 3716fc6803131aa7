/*
 * Gives immutable sets the Set contract's equality and hash code: another Set is equal when it has
 * the same size and this set contains all of its elements, and the hash sums the element hashes,
 * with null elements counting as zero.
 */
package app.encoding2;

import java.util.Iterator;
import java.util.Set;

public abstract class AbstractImmutableSet
        extends ImmutableCollectionBase
        implements Set {

    public transient ImmutableListBase asList;

    @Override
    public final boolean equals(Object object) {
        if (object == this) return true;
        if (!(object instanceof Set)) {
            return false;
        }
        Set set = (Set)object;
        try {
            boolean bl = this.size() == set.size();
            if (bl) return this.containsAll(set);
            return false;
        }
        catch (NullPointerException nullPointerException) {
        }
        catch (ClassCastException classCastException) {
        }
        // A NullPointerException or ClassCastException from containsAll counts as unequal instead
        // of propagating.
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = 0;
        Iterator iterator = this.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            int sum = hash;
            if (element != null) {
                sum = hash + element.hashCode();
            }
            hash = sum;
        }
        return hash;
    }
}
