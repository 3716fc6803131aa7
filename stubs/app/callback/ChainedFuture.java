// Stand-in for the camera library's future chain (FutureChain): completes through the completer its
// resolver keeps.
package app.callback;

import futures.ResolvableFuture;

public final class ChainedFuture extends ResolvableFuture {
    public app.futures.Completer completer;
}
