// Stand-in for the Kotlin standard library's synchronized Lazy (renamed here).
package lang;

import functions.Producer;

public final class LazyValue {
    private Producer initializer;
    private Object value;

    public LazyValue(Producer initializer) {
        this.initializer = initializer;
    }

    // The initializer runs once, on the first read; later reads return the same value.
    public synchronized Object getValue() {
        if (initializer != null) {
            value = initializer.produce();
            initializer = null;
        }
        return value;
    }
}
