// Stand-in for the precondition helpers of the camera and collection libraries (Preconditions, renamed here).
package checks;

public final class Preconditions {
    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * This returns nothing, unlike the libraries' checkNotNull, which gives value back.
     */
    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    // A valid element index is 0 to size - 1.
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throwIndexOutOfBounds("index (" + index + ") must be between 0 and size (" + size + ") - 1");
        }
    }

    // A valid range has 0 <= start <= end <= size.
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throwIndexOutOfBounds("range [" + start + ", " + end + ") must lie within 0 and size (" + size + ")");
        }
    }

    // Message for a position index outside 0 to size.
    public static String outOfRange(int index, int size, String name) {
        return name + " (" + index + ") must be between 0 and size (" + size + ")";
    }

    public static void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }
}
