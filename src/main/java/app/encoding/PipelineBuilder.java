/*
 * Converts each item's payload and runs the converters together as one batch on the default
 * executor. It limits the wait for that batch to 5000 ms using the clock, then hands the timed
 * future, the scheduler and the original items to a CombinedFuture.
 */
package app.encoding;

import java.util.ArrayList;
import java.util.List;

public abstract class PipelineBuilder {
  public static concurrent.ListFuture buildFuture(
        List<pipeline.Item> items, java.util.concurrent.Executor scheduler, java.util.concurrent.ScheduledExecutorService clock) {
    List<futures.Converter> converters = new ArrayList<>();
    for (pipeline.Item item : items) {
        converters.add(futures.Converter.convert(item.getPayload()));
    }

    futures.Batch batch = new futures.Batch(new ArrayList<>(converters), false, executors.ExecutorProvider.defaultExecutor());

    // Waits for the batch for at most 5000 ms.
    concurrent.ListFuture timedFuture = FutureFactory.wrap(new futures.TimedFuture(batch, clock, 5000L));

    return FutureFactory.wrap(new core.CombinedFuture(timedFuture, scheduler, items));
  }
}
