// Stand-in for the Kotlin standard library's string functions (StringsKt, renamed here).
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

    public static CharSequence trim(CharSequence text) {
        int start = 0;
        int end = text.length();
        while (start < end && isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end > start && isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(start, end);
    }

    // The first count characters, or the whole text if it is shorter.
    public static String take(String text, int count) {
        if (count < 0) {
            throw new IllegalArgumentException("Requested character count " + count + " is less than zero.");
        }
        return text.substring(0, Math.min(count, text.length()));
    }

    // Replaces every occurrence of target, as plain text.
    public static String replaceAll(String text, String target, String replacement) {
        return text.replace(target, replacement);
    }
}
