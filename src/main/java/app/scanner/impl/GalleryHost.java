package app.scanner.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.agent.CleanupTask;
import app.agent.ScheduledTask;
import app.gallery.GalleryReadContext;

/**
 * The plug-in's gallery part: the picker session, the activity it launches the picker from, the
 * main-thread handler results and timeouts are posted to, and the executor reads run on.
 */
public final class GalleryHost {

    public final CleanupTask activityProvider;

    /**
     * Anything posted here runs on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final GalleryReadContext executorHolder;

    public final PickerSession session;

    /**
     * this is handed to the launchers and the scheduled task before session is assigned.
     * activityProvider, handler and executorHolder are already set by then.
     */
    public GalleryHost(Context context, ScannerPlugin plugin) {
        this.activityProvider = new CleanupTask(1, plugin);
        this.executorHolder = new GalleryReadContext(context);
        this.session = new PickerSession(new PickImageLauncher(this, 0), new ScheduledTask(1, this), new PickImageLauncher(this, 1));
    }
}
