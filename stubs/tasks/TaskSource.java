// Stand-in for the Play-services task completion source (TaskCompletionSource): owns a task and
// completes it once.
package tasks;

import p3.l_2;

public class TaskSource {
    public final l_2 task = new l_2();

    public l_2 getTask() {
        return task;
    }

    public boolean setResult(Object result) {
        return task.complete(result, null);
    }

    public boolean setException(Exception exception) {
        return task.complete(null, exception);
    }
}
