// Stand-in for the camera library's immediate future (ImmediateFuture): EMPTY is done with null.
package app.transform;

import futures.ResolvableFuture;

public final class EmptyFuture extends ResolvableFuture {
    public static final EmptyFuture EMPTY = new EmptyFuture();

    static {
        EMPTY.set(null);
    }
}
