// Stand-in for the lifecycle library's process initialization listener (kind 0: the process lifecycle owner).
package androidx.lifecycle;

public final class ProcessInitializationListener implements ReportFragment.ActivityInitializationListener {

    public final int kind;
    public final Object value;

    public ProcessInitializationListener(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
        ProcessLifecycleOwner owner = (ProcessLifecycleOwner) this.value;
        if (++owner.startedCount == 1 && owner.stopSent) {
            owner.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
            owner.stopSent = false;
        }
    }

    @Override
    public void onResume() {
        ((ProcessLifecycleOwner) this.value).activityResumed();
    }
}
