// Stand-in for the camera library's list future (ListFuture): completes through the completer its
// resolver keeps.
package async;

import futures.ResolvableFuture;

public final class CombinedFuture extends ResolvableFuture {
    public concurrent.CompletionHandle completer;
}
