package app.encoding;

import java.util.Map;

/** The key-to-values map view of a multimap over one of its submaps. */
public class MapView {
    public final MultimapBase multimap;
    public final Map submap;

    /**
     * Keeps the given references, so changes to the submap show through this view.
     */
    public MapView(MultimapBase multimap, Map submap) {
        this.multimap = multimap;
        this.submap = submap;
    }
}
