// Stand-in for the Kotlin standard library's setOf (SetsKt, renamed here).
package app.collections;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public final class SetFactory {
    public static Set of(Object... items) {
        return new LinkedHashSet(Arrays.asList(items));
    }
}
