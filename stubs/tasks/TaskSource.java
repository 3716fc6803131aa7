// Stand-in for the Play-services task completion source (TaskCompletionSource): owns a task and
// completes it once.
package tasks;

public class TaskSource {
    public final Task task = new Task();

    public Task getTask() {
        return task;
    }

    /**
     * A second call returns false here; a Play-services TaskCompletionSource's setResult throws
     * instead.
     */
    public boolean setResult(Object result) {
        return task.complete(result, null);
    }

    public boolean setException(Exception exception) {
        return task.complete(null, exception);
    }
}
