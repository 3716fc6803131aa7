/*
 * Application-wide activity callbacks that feed ProcessLifecycleOwner's counters. Pauses decrement
 * the resumed count and, at zero, schedule the delayed pause; stops decrement the started count
 * and may send ON_STOP. Resumes and starts are counted by a ProcessResumeStartCallbacks registered
 * on each activity before it is created.
 */
package androidx.lifecycle;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

public final class ProcessActivityCallbacks extends LifecycleCallbacksAdapter {

    final ProcessLifecycleOwner owner;

    public ProcessActivityCallbacks(ProcessLifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
       activity.getClass();
       if (Build.VERSION.SDK_INT < 29) {
            // Below API 29 the pre-create callback does not exist, so the activity's report
            // fragment, found by tag, gets the owner's initialization listener; getClass() throws
            // NullPointerException if no such fragment is attached.
            Fragment fragment = activity.getFragmentManager().findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag");
            fragment.getClass();
          ((ReportFragment) fragment).setProcessListener(this.owner.initializationListener);
       }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        activity.getClass();
        ProcessLifecycleOwner owner = this.owner;
        if (--owner.resumedCount == 0) {
            Handler handler = owner.handler;
            handler.getClass();
            // The 700 ms delay gives a quick pause and resume, such as a configuration change, the
            // chance to cancel the pause before it is sent.
            handler.postDelayed(owner.delayedPauseRunnable, 700L);
        }
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle bundle) {
        activity.getClass();
        activity.registerActivityLifecycleCallbacks(new ProcessResumeStartCallbacks(this.owner));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activity.getClass();
        ProcessLifecycleOwner owner = this.owner;
        --owner.startedCount;
        // If the delayed pause has not run yet, pauseSent is false and ON_STOP is left to that
        // runnable.
        if (owner.startedCount == 0 && owner.pauseSent) {
            owner.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            owner.stopSent = true;
        }
    }
}
