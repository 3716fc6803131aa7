// Stand-in for the camera library's direct executor (runs each task at once on the calling thread).
package executors;

import java.util.concurrent.Executor;

public final class ExecutorProvider {
    public static Executor defaultExecutor() {
        return Runnable::run;
    }
}
