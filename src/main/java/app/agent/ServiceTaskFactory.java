/*
 * Job for the main activity whose invoke result depends on kind. Kind 0 stops the agent service
 * and returns Unit. Every other kind constructs and returns a new store for the activity on each
 * call.
 */
package app.agent;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import link.token51.app.AgentForegroundService;
import link.token51.app.MainActivity;

/**
 * Small job object: kind 0 stops the agent service, 1 builds the state store, and any other value
 * builds the session store.
 */
public final class ServiceTaskFactory implements Function0 {
    public final int kind;
    public final MainActivity activity;

    public ServiceTaskFactory(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        MainActivity mainActivity = this.activity;
        switch (kind) {
            case 0: {
                // The activity unbinds before asking the system to stop the service, so its
                // connection is released first.
                mainActivity.unbindAgentService();
                mainActivity.stopService(new Intent(mainActivity, AgentForegroundService.class));
                return Unit.INSTANCE;
            }
            case 1: {
                return new AgentStateStore(mainActivity);
            }
            default: {
                return new AppSessionStore(mainActivity);
            }
        }
    }
}
