package app.agent;

import android.net.Uri;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import app.core.UnitValue;
import app.functions.BiCallback;
import app.functions.Callback;
import app.functions.Producer;
import app.scanner.impl.BackgroundTask;
import app.scanner.impl.ImageScanner;
import app.scanner.impl.ReadCallback;
import app.scanner.impl.TaskRunner;
import app.tasks.ExecutorHolder;

public final class ScheduledTask implements BiCallback {
    public final int kind;
    public final Object target;

    public ScheduledTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object call(Object arg1, Object arg2) {
        switch (kind) {
            case 0:
                {
                    NetworkMonitor monitor = (NetworkMonitor) target;
                    long delay = (Long) arg1;
                    // Only one pending task is kept; a new call replaces the previous one.
                    monitor.pendingTask = (Producer) arg2;
                    // Posts the same runnable every time, so each call queues another delayed run.
                    monitor.handler.postDelayed(monitor.timeoutRunnable, delay);
                    return UnitValue.INSTANCE;
                }
            default:
                {
                    ImageScanner scanner = (ImageScanner) target;
                    Uri uri = (Uri) arg1;
                    Callback callback = (Callback) arg2;
                    uri.getClass();
                    ExecutorHolder helper = scanner.executorHolder;
                    ReadCallback cb_arg = new ReadCallback(1, scanner, callback);
                    helper.getClass();
                    // These are shared with the returned TaskRunner so the caller can cancel the
                    // background task.
                    AtomicBoolean cancelled = new AtomicBoolean(false);
                    AtomicReference runnable_ref = new AtomicReference();
                    ExecutorService executor = (ExecutorService) helper.executor;
                    BackgroundTask task = new BackgroundTask(helper, cancelled, cb_arg, uri, runnable_ref, 0);
                    executor.execute(task);
                    return new TaskRunner(2, cancelled, runnable_ref);
                }
        }
    }
}
