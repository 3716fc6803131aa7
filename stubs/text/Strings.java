// Stand-in for the Kotlin standard library's isNullOrBlank (inline in StringsKt, renamed here).
package text;

public final class Strings {
    // Kotlin's whitespace: Java whitespace or a Unicode space character.
    private static boolean isWhitespace(char ch) {
        return Character.isWhitespace(ch) || Character.isSpaceChar(ch);
    }

    // Null, empty or only whitespace.
    public static boolean isBlank(CharSequence text) {
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                if (!isWhitespace(text.charAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }
}
