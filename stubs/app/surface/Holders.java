// Stand-in for the Kotlin standard library's one-element list (listOf(element)).
package app.surface;

import java.util.Collections;
import java.util.List;

public final class Holders {
    public static List of(Object element) {
        return Collections.singletonList(element);
    }
}
