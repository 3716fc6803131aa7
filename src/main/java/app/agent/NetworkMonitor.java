package app.agent;

import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;

import androidx.lifecycle.DeferredAction;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Watches the default network for one runtime generation. A change to another network is handed
 * to the dispatcher once it has held for 1000 ms; a burst of changes restarts that wait, and a
 * network lost before then is not handed on.
 */
public final class NetworkMonitor {
    public final Handler handler;
    public final ConnectivityManager connectivityManager;
    /**
     * Run by timeoutRunnable (DeferredAction kind 4); set by the debouncer's scheduler.
     */
    public Function0 pendingTask;
    /**
     * Kept as one instance because removeCallbacks matches this exact Runnable.
     */
    public final Runnable timeoutRunnable = new DeferredAction(4, this);
    public final NetworkDebouncer debouncer;
    public final ConnectivityManager.NetworkCallback callback;

    public NetworkMonitor(ConnectivityManager connectivityManager, Handler handler, long generation, ActionDispatcher dispatcher) {
        this.connectivityManager = connectivityManager;
        this.handler = handler;
        // The settled action carries this monitor's generation, so the dispatcher can ignore
        // changes reported for a replaced session.
        this.debouncer = new NetworkDebouncer(new ScheduledTask(0, this), () -> {
            // A new change restarts the 1000 ms wait.
            handler.removeCallbacks(this.timeoutRunnable);
            return Unit.INSTANCE;
        }, () -> {
            dispatcher.accept(generation);
            return Unit.INSTANCE;
        });
        this.callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                NetworkDebouncer debouncer = NetworkMonitor.this.debouncer;
                // The first network reported is the one in use at registration, not a change.
                if (!debouncer.armed) {
                    debouncer.armed = true;
                    debouncer.network = network;
                    return;
                }
                // A repeat report of the current network is not a change and does not restart the
                // wait.
                if (network.equals(debouncer.network)) {
                    return;
                }
                debouncer.network = network;
                debouncer.schedule();
            }

            @Override
            public void onLost(Network network) {
                NetworkDebouncer debouncer = NetworkMonitor.this.debouncer;
                // Losing any other network is ignored. Losing the current one cancels a pending
                // settle, and because armed stays true, the next network counts as a change.
                if (network.equals(debouncer.network)) {
                    debouncer.network = null;
                    debouncer.pending = false;
                }
            }
        };
    }

    /**
     * Stops watching; safe to call more than once and when registration failed.
     */
    public final void close() {
        // Closed first, so a callback that arrives during the unregister cannot schedule again.
        this.debouncer.closed = true;
        this.handler.removeCallbacks(this.timeoutRunnable);
        try {
            this.connectivityManager.unregisterNetworkCallback(this.callback);
        } catch (RuntimeException unregistered) {
        }
    }
}
