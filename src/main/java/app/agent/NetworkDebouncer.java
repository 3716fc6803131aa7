/*
 * Debounces network changes. schedule marks work pending, runs restartWait and asks scheduler to
 * run a CleanupTask of kind 0 after 1000 ms. That task runs settledAction only if the work is
 * still pending and the debouncer is not closed, and it clears pending first.
 */
package app.agent;

import android.net.Network;

import kotlin.jvm.functions.Function0;

/**
 * 延迟调度：标记为待执行并运行启动操作，1000 毫秒后若仍待执行且未关闭，则运行取消操作。
 */
public final class NetworkDebouncer {
    /**
     * Once true, schedule returns at once and any timeout already queued does nothing.
     */
    public boolean closed;
    public Network network;
    public boolean armed;
    public boolean pending;
    public final ScheduledTask scheduler;
    public final Function0 restartWait;
    public final Function0 settledAction;

    public NetworkDebouncer(ScheduledTask scheduler, Function0 restartWait, Function0 settledAction) {
        this.scheduler = scheduler;
        this.restartWait = restartWait;
        this.settledAction = settledAction;
    }

    /**
     * Sets pending and runs restartWait, then after 1000 ms runs settledAction if pending is still
     * set.
     */
    public final void schedule() {
        if (this.closed) {
            return;
        }
        this.pending = true;
        this.restartWait.invoke();
        CleanupTask cleanupTask = new CleanupTask(0, this);
        this.scheduler.invoke(1000L, cleanupTask);
    }
}
