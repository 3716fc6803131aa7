/*
 * Folds each element of update onto accumulator using a ContextElementAdder. An empty update skips
 * the fold and returns accumulator unchanged.
 */
package app.encoding;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class ValueCombiner {
  public static CoroutineContext combine(CoroutineContext accumulator, CoroutineContext update) {
    if (update == EmptyCoroutineContext.INSTANCE) {
      return accumulator;
    }

    return (CoroutineContext) update.fold(accumulator, new ContextElementAdder(1));
  }
}
