// Stand-in for the camera library's deferrable surface: terminated once closed and no longer in use.
package session;

import futures.ResolvableFuture;

public class SurfaceTracker {
    public boolean closed;
    public int useCount;
    public final ResolvableFuture termination = new ResolvableFuture();

    public void update() {
        if (closed && useCount == 0) {
            termination.set(null);
        }
    }
}
