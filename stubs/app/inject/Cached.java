// Stand-in for the dependency-injection single-instance provider (made once, on the first get).
package app.inject;

import app.provider.Source;

public final class Cached implements Source {
    private final Object factory;
    private Object instance;

    private Cached(Object factory) {
        this.factory = factory;
    }

    // A factory that is a Source makes the value; any other object is the value itself.
    public static Source of(Object factory) {
        return new Cached(factory);
    }

    @Override
    public synchronized Object get() {
        if (instance == null) {
            // A null result is not kept, so it is fetched again on each get.
            instance = factory instanceof Source ? ((Source) factory).get() : factory;
        }
        return instance;
    }
}
