// Stand-in for the Kotlin standard library's Intrinsics (renamed here).
package runtime;

import kotlin.UninitializedPropertyAccessException;

public final class Checks {
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    // A lateinit property read before it was set.
    public static void throwUninitialized(String propertyName) {
        throw new UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }
}
