/*
 * Process-wide lifecycle derived from activity counts. ON_START and ON_RESUME go out when the
 * started or resumed count first reaches 1, while ON_PAUSE and ON_STOP follow the last activity,
 * with the pause delayed on the handler. pauseSent and stopSent record which side was last
 * dispatched, so each event is sent once per transition. attach must run before any activity
 * callback, since it creates the handler and registers the callbacks.
 */
package androidx.lifecycle;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

public final class ProcessLifecycleOwner implements LifecycleOwner {

    public int startedCount;
    public int resumedCount;
    public Handler handler;
    public final DeferredAction delayedPauseRunnable;

    public ProcessLifecycleOwner() {
        // Both flags start true so the first resume and first start dispatch ON_RESUME and
        // ON_START.
        this.pauseSent = true;
        this.stopSent = true;
        this.lifecycleRegistry = new LifecycleRegistry(this);
        this.delayedPauseRunnable = new DeferredAction(0, this);
        this.initializationListener = new ProcessInitializationListener(0, this);
    }

    static {
        INSTANCE = new ProcessLifecycleOwner();
    }

    public final void attach(Context context) {
        // new Handler() binds to the calling thread's Looper, which must already exist.
        this.handler = new Handler();
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new ProcessActivityCallbacks(this));
    }

    @Override
    public final LifecycleRegistry getLifecycle() {
        return this.lifecycleRegistry;
    }

    public final void activityResumed() {
        int count = this.resumedCount;
        this.resumedCount = count + 1;
        // Only the 0→1 transition acts: with pauseSent it dispatches ON_RESUME, otherwise the
        // pause is still pending and is cancelled, so no events are sent.
        if (count + 1 == 1) {
            if (this.pauseSent) {
                this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                this.pauseSent = false;
            } else {
                Handler handler = this.handler;
                handler.getClass();
                handler.removeCallbacks(this.delayedPauseRunnable);
            }
        }
    }

    public static final ProcessLifecycleOwner INSTANCE;
    public final ProcessInitializationListener initializationListener;
    public boolean pauseSent;
    public final LifecycleRegistry lifecycleRegistry;
    public boolean stopSent;
}
