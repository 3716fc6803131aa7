// Stand-in for the Play-services task's listener queue: each listener runs once, when the task completes.
package tasks;

import java.util.ArrayDeque;

public final class ListenerQueue {
    private final ArrayDeque<TaskListener> queue = new ArrayDeque<>();

    public synchronized void add(TaskListener listener) {
        queue.add(listener);
    }

    void flush(Task task) {
        while (true) {
            TaskListener next;
            synchronized (this) {
                next = queue.poll();
            }
            if (next == null) {
                return;
            }
            next.run(task);
        }
    }
}
