package app.encoding;

import java.util.Set;

/** The hash code every Set shares: the sum of its elements' hash codes, null counting 0. */
public final class SetHashing {
    /**
     * Addition wraps on overflow, and element order does not matter, so equal sets hash alike.
     */
    public static int hashCodeOf(Set set) {
        int hash = 0;
        for (Object element : set) {
            hash += element != null ? element.hashCode() : 0;
        }
        return hash;
    }
}
