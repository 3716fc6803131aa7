// Stand-in for the Kotlin standard library's empty list (EmptyList).
package app.surface;

import java.util.Collections;
import java.util.List;

public final class Defaults {
    public static final List EMPTY = Collections.emptyList();
}
