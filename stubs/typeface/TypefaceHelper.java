// Stand-in for the font library's TypefaceCompat: its typeface factory.
package typeface;

import compat.TypefaceFactory;

public final class TypefaceHelper {
    public static final TypefaceFactory factory = new TypefaceFactory();
}
