package transport;

import android.os.Handler;

import app.agent.RuntimeController;
import app.agent.RuntimeSession;

import link.token51.app.AgentForegroundService;
import link.token51.mobile.agentcore.Client;

import org.json.JSONObject;

/**
 * The agent service's status poll. Once a second while the runtime has work, it reads the core's
 * status into the controller, shows a changed running status, and ends a session whose core
 * stopped or reached an error state.
 */
public final class StatusPoll implements Runnable {
    public final AgentForegroundService service;

    public StatusPoll(AgentForegroundService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        RuntimeController controller = this.service.coordinator;
        RuntimeSession session;
        // Only the session is read under the lock; the core's status is read outside it.
        synchronized (controller.lock) {
            session = controller.currentSession;
        }
        if (session != null) {
            readStatus(controller, session);
        }
        Handler handler = this.service.handler;
        // Removes any queued copy first, so at most one poll is ever pending.
        handler.removeCallbacks(this);
        if (controller.hasPendingWork()) {
            // With no pending work, the poll is not posted again and polling ends.
            handler.postDelayed(this, 1000L);
        }
    }

    private static void readStatus(RuntimeController controller, RuntimeSession session) {
        String json;
        JSONObject status;
        try {
            json = ((Client) session.client.getFirst()).statusJSON();
            status = new JSONObject(json);
        } catch (Exception e) {
            // Any failure to read or parse the status ends the session as INTERNAL_ERROR.
            controller.failSession(session, "INTERNAL_ERROR", "Agent status unreadable: " + e.getMessage(), true);
            return;
        }
        String state = status.optString("state");
        if (RuntimeController.RUNNING_STATES.contains(state)) {
            boolean changed;
            synchronized (controller.lock) {
                // A session replaced while its status was read is left to its successor.
                if (controller.currentSession != session) {
                    return;
                }
                session.observedRunningState = true;
                // Compares the raw JSON text, so a change in field order or spacing also counts as
                // a change.
                changed = !json.equals(controller.statusJson);
                controller.statusJson = json;
            }
            if (changed) {
                // The hook runs outside the lock.
                controller.serviceHooks.handleStateJson(json);
            }
        } else if (state.equals("STOPPED")) {
            // A core that has not run yet may still be coming up: it gets three polls before the
            // start counts as failed.
            if (!session.observedRunningState && ++session.initialStoppedObservations < 3) {
                // The counter reaches 1 and then 2, which return; the third STOPPED poll reaches 3
                // and fails the session.
                return;
            }
            // The last argument tells whether the core had been seen running before it stopped.
            controller.failSession(session, status.optString("last_error_code"), status.optString("last_error_message"), session.observedRunningState);
        } else {
            // Every other state is terminal. ERROR carries its code in last_error_code; the others
            // are their own code.
            controller.failSession(session, state.equals("ERROR") ? status.optString("last_error_code") : state, status.optString("last_error_message"), true);
        }
    }
}
