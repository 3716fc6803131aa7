/*
 * Links the main activity to the agent service. A binder that is a ServiceBinder is stored on the
 * activity and the pending result is flushed. A binder of another type, a null binding or a dead
 * binding makes the activity poll agent status instead. Disconnecting clears the stored binder
 * before flushing.
 */
package app.agent;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import link.token51.app.MainActivity;

public final class MainActivityServiceConnection implements ServiceConnection {
    public final MainActivity activity;

    public MainActivityServiceConnection(MainActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        // A binder of any other type is stored as null, so the activity then behaves as unbound.
        ServiceBinder serviceBinder = binder instanceof ServiceBinder ? (ServiceBinder) binder : null;
        MainActivity activity = this.activity;
        activity.serviceBinding = serviceBinder;
        if (serviceBinder == null) {
            MainActivity.pollAgentStatus(activity);
        } else {
            // The deadline is zeroed before flushPendingResult runs, so the flush sees it cleared.
            activity.startDeadline = 0L;
            activity.flushPendingResult();
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName name) {
        MainActivity activity = this.activity;
        // Cleared first so the flushed result sees no live binding.
        activity.serviceBinding = null;
        activity.flushPendingResult();
    }

    @Override // android.content.ServiceConnection
    public final void onBindingDied(ComponentName name) {
        MainActivity.pollAgentStatus(this.activity);
    }

    @Override // android.content.ServiceConnection
    public final void onNullBinding(ComponentName name) {
        MainActivity.pollAgentStatus(this.activity);
    }
}
