// Stand-in for the camera library's non-cancelling view of a future: completes as its source does, and cancelling it leaves the source alone.
package futures;

import java.util.concurrent.ExecutionException;

public final class Converter extends ResolvableFuture {
    public static Converter convert(Object source) {
        Converter view = new Converter();
        PendingResult future = (PendingResult) source;
        future.addListener(() -> {
            try {
                view.set(future.get());
            } catch (ExecutionException e) {
                view.setException(e.getCause());
            } catch (Exception e) {
                view.setException(e);
            }
        }, Runnable::run);
        return view;
    }
}
