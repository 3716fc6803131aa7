// Stand-in for the camera library's insertion-ordered listener map.
package core;

import java.util.LinkedHashMap;

public final class IndexedMap extends LinkedHashMap {
}
