// Stand-in for the camera library's pending capture requests: submitted requests run on the camera thread.
package camera2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class RequestQueue {
    public final Object lock = new Object();
    public final List<Runnable> pending = new ArrayList<>();
    public final Executor executor;

    public RequestQueue(Executor executor) {
        this.executor = executor;
    }

    public void submit(List<Runnable> requests) {
        for (Runnable request : requests) {
            executor.execute(request);
        }
    }
}
