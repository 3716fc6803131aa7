/*
 * Per-activity callbacks that count starts and resumes for ProcessLifecycleOwner once the
 * activity's own callbacks have run.
 */
package androidx.lifecycle;

import android.app.Activity;

public final class ProcessResumeStartCallbacks extends LifecycleCallbacksAdapter {

    final ProcessLifecycleOwner owner;

    public ProcessResumeStartCallbacks(ProcessLifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
        activity.getClass();
        this.owner.activityResumed();
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
        activity.getClass();
        ProcessLifecycleOwner owner = this.owner;
        ++owner.startedCount;
        // ON_START is sent only on the 0→1 transition and only after a stop was dispatched.
        if (owner.startedCount == 1 && owner.stopSent) {
            owner.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
            owner.stopSent = false;
        }
    }
}
