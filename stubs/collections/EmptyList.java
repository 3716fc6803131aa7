// Stand-in for the Kotlin standard library's EmptyList (renamed here).
package collections;

import java.util.Collections;
import java.util.List;

public final class EmptyList {
    public static final List INSTANCE = Collections.emptyList();
}
