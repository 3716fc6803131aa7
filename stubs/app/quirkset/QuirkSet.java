// Stand-in for the camera library's quirk set (Quirks): get(type) is the quirk of that type, or null.
package app.quirkset;

import java.util.List;

public final class QuirkSet {
    private final List<Object> quirks;

    public QuirkSet(List<Object> quirks) {
        this.quirks = quirks;
    }

    public Object get(Class type) {
        for (Object quirk : quirks) {
            // Matches subclasses too, where Quirks needs the exact class.
            if (type.isInstance(quirk)) {
                return quirk;
            }
        }
        return null;
    }

    public Object getQuirk(Class type) {
        return get(type);
    }
}
