package app.encoding;

import java.util.List;

/** The values of one multimap key, as a list view. */
public class WrappedList extends WrappedValues {
    /**
     * Adds nothing to WrappedValues; the delegate must be a List.
     */
    public WrappedList(MultimapBase multimap, Object key, List delegate, WrappedValues ancestor) {
        super(multimap, key, delegate, ancestor);
    }
}
