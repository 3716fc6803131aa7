/*
 * Merges stages into one. No stages gives a new EmptyStage, a single stage is returned as is, and
 * two or more are wrapped in a ListStage.
 */
package app.encoding;

import java.util.Arrays;
import java.util.List;

public abstract class CompositeFactory {
  public static pipeline.Stage compose(pipeline.Stage... stages) {
    List<pipeline.Stage> stageList = Arrays.asList(stages);
    if (stageList.isEmpty()) {
      return new pipeline.EmptyStage();
    } else if (stageList.size() == 1) {
      return stageList.get(0);
    }
    return new pipeline.ListStage(stageList);
  }
}
