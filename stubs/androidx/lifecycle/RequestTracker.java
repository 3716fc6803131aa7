// Stand-in for the camera library's request completion tracker: the completer to set once its
// request is done.
package androidx.lifecycle;

import futures.Completer;

public final class RequestTracker {
    public Completer completer;
}
