package app.agent;

import android.os.Binder;

import link.token51.app.AgentForegroundService;

/**
 * Local binder handed to MainActivity, which reads the service through it.
 */
public final class ServiceBinder extends Binder {
    public final AgentForegroundService service;

    /**
     * Holds the service object itself, so its public state is read directly.
     */
    public ServiceBinder(AgentForegroundService service) {
        this.service = service;
    }
}
