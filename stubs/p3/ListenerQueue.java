// Stand-in for the Play-services task's listener queue: each listener runs once, when the task completes.
package p3;

import java.util.ArrayDeque;

public final class ListenerQueue {
    private final ArrayDeque<i_2> queue = new ArrayDeque<>();

    public synchronized void l(i_2 listener) {
        queue.add(listener);
    }

    void flush(l_2 task) {
        while (true) {
            i_2 next;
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
