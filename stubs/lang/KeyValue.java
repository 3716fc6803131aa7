// Stand-in for the Kotlin standard library's Pair (renamed here).
package lang;

public final class KeyValue {
    public final Object first;
    public final Object second;

    public KeyValue(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
