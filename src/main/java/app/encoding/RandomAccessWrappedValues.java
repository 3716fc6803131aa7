package app.encoding;

import java.util.List;
import java.util.RandomAccess;

/** The values of one multimap key held in a random-access list. */
public class RandomAccessWrappedValues extends WrappedValues implements RandomAccess {
    /**
     * Adds only the RandomAccess marker, for delegates with fast indexed access.
     */
    public RandomAccessWrappedValues(MultimapBase multimap, Object key, List delegate, WrappedValues ancestor) {
        super(multimap, key, delegate, ancestor);
    }
}
