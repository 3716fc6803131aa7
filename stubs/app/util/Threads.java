// Stand-in for the camera library's thread helpers (Threads, CameraXExecutors.ioExecutor).
package app.util;

import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Threads {
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "CameraX-io");
        thread.setDaemon(true);
        return thread;
    });

    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static void checkMainThread() {
        if (!isMainThread()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }

    public static Executor backgroundExecutor() {
        return BACKGROUND;
    }
}
