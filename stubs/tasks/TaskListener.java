// Stand-in for the Play-services task's listener entry: calls a complete, success or failure listener
// on its executor once the task has completed.
package tasks;

import app.events.CompletionListener;
import app.events.ResultHandler;

import java.util.concurrent.Executor;

public final class TaskListener {
    public static final int COMPLETE = 0;
    public static final int SUCCESS = 1;
    public static final int FAILURE = 2;

    public final Executor executor;
    public final Object listener;
    public final int role;

    public TaskListener(Executor executor, Object listener) {
        this(executor, listener, COMPLETE);
    }

    public TaskListener(Executor executor, Object listener, int role) {
        this.executor = executor;
        this.listener = listener;
        this.role = role;
    }

    void run(Task task) {
        if (role == COMPLETE) {
            executor.execute(() -> ((CompletionListener) listener).onEvent(task));
        } else if (role == SUCCESS && task.isSuccessful()) {
            executor.execute(() -> ((ResultHandler) listener).accept(task.getResult()));
        } else if (role == FAILURE && !task.isSuccessful()) {
            executor.execute(() -> ((ResultHandler) listener).onFailure(task.getException()));
        }
    }
}
