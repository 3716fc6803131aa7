/*
 * Tests whether a char is Java whitespace or a Unicode space character.
 */
package app.encoding;

public abstract class WhitespaceUtil {
    public static boolean isWhitespaceOrSpace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }
}
