/*
 * A single Function2 class whose kind selects what it schedules. Kind 0 stores arg2 (a Function0)
 * as the NetworkMonitor's pendingTask and posts the monitor's timeoutRunnable after arg1
 * milliseconds; NetworkDebouncer calls it with 1000. Any other kind starts reading the Uri in arg1
 * on the gallery executor, with arg2 as the callback, and returns a TaskRunner handle.
 */
package app.agent;

import android.net.Uri;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.scanner.impl.BackgroundTask;
import app.scanner.impl.GalleryHost;
import app.scanner.impl.ReadCallback;
import app.scanner.impl.TaskRunner;
import app.gallery.GalleryReadContext;

public final class ScheduledTask implements Function2 {
    public final int kind;
    public final Object target;

    public ScheduledTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            case 0:
                {
                    NetworkMonitor monitor = (NetworkMonitor) target;
                    long delay = (Long) arg1;
                    // pendingTask is assigned before posting, so it is already in place when
                    // timeoutRunnable is queued; a later call overwrites it.
                    monitor.pendingTask = (Function0) arg2;
                    // Handler.postDelayed takes the delay in milliseconds.
                    monitor.handler.postDelayed(monitor.timeoutRunnable, delay);
                    return Unit.INSTANCE;
                }
            default:
                {
                    GalleryHost galleryHost = (GalleryHost) target;
                    Uri uri = (Uri) arg1;
                    Function1 callback = (Function1) arg2;
                    uri.getClass();
                    GalleryReadContext readContext = galleryHost.executorHolder;
                    ReadCallback readCallback = new ReadCallback(1, galleryHost, callback);
                    readContext.getClass();
                    // The cancel flag and the runnable reference are shared between BackgroundTask
                    // and the returned TaskRunner, so the handle and the running task see the same
                    // objects.
                    AtomicBoolean cancelled = new AtomicBoolean(false);
                    AtomicReference runnableRef = new AtomicReference();
                    ExecutorService executor = readContext.executor;
                    BackgroundTask task = new BackgroundTask(readContext, cancelled, readCallback, uri, runnableRef, 0);
                    executor.execute(task);
                    return new TaskRunner(2, cancelled, runnableRef);
                }
        }
    }
}
