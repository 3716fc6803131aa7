package app.encoding;

import java.util.List;

/** The values of one multimap key, as a list view. */
public class Multimap extends WrappedValues {
    public Multimap(MultimapBase multimap, Object key, List delegate, WrappedValues ancestor) {
        super(multimap, key, delegate, ancestor);
    }
}
