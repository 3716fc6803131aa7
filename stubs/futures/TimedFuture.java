// Stand-in for the camera library's timeout future: follows its source, or fails with a TimeoutException when the time runs out first.
package futures;

import concurrent.FutureResolver;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class TimedFuture implements FutureResolver {
    public final PendingResult source;
    public final ScheduledExecutorService clock;
    public final long timeoutMs;

    public TimedFuture(PendingResult source, ScheduledExecutorService clock, long timeoutMs) {
        this.source = source;
        this.clock = clock;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public Object setFutureValue(concurrent.CompletionHandle completer) {
        clock.schedule(() -> completer.future.setException(new TimeoutException("Future didn't finish within " + timeoutMs + " ms")),
                timeoutMs, TimeUnit.MILLISECONDS);
        source.addListener(() -> {
            try {
                completer.set(source.get());
            } catch (ExecutionException e) {
                completer.future.setException(e.getCause());
            } catch (Exception e) {
                completer.future.setException(e);
            }
        }, Runnable::run);
        return "TimeoutFuture[" + source + "]";
    }
}
