/*
 * Delegates to ValueCombiner.combine, passing the element as the accumulator and initialValue as
 * the update.
 */
package app.encoding;

import kotlin.coroutines.CoroutineContext;

public abstract class TransformUtil {
  public static CoroutineContext apply(CoroutineContext.Element transform, CoroutineContext initialValue)  {
    return ValueCombiner.combine(transform, initialValue);
  }
}
