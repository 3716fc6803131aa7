package app.agent;

import android.app.NotificationManager;

import java.util.List;
import java.util.Set;

import link.token51.app.AgentForegroundService;
import link.token51.mobile.agentcore.Agentcore;
import link.token51.mobile.agentcore.Client;

import org.json.JSONObject;

/**
 * Manages at most one runtime at a time. Every state field is guarded by lock, and slow work runs
 * outside it.
 */
public final class RuntimeController {
    /**
     * A status in this set means the runtime is active.
     */
    public static final Set RUNNING_STATES = app.collections.SetFactory.of(new String[]{"CONNECTING", "REGISTERING", "ONLINE", "BACKOFF"});

    public final androidx.lifecycle.f0_2 serviceHost;

    public final a0.e_2 agentHost;

    public final app.webview.HostHandler launcher;

    public final androidx.lifecycle.f0_2 notificationHost;

    public final HeartbeatStatus eventState;

    public final Object lock;

    public RuntimeSession currentSession;

    public Long pendingGeneration;

    public long launchCounter;

    public boolean stopRequested;

    public ServiceEffects pendingStop;

    public boolean restartRequested;

    public String statusJson;

    public RuntimeController(androidx.lifecycle.f0_2 serviceHost, a0.e_2 agentHost, app.webview.HostHandler launcher, androidx.lifecycle.f0_2 notificationHost) {
        ElapsedRealtimeClock clock = ElapsedRealtimeClock.INSTANCE;
        HeartbeatStatus eventState = new HeartbeatStatus();
        this.serviceHost = serviceHost;
        this.agentHost = agentHost;
        this.launcher = launcher;
        this.notificationHost = notificationHost;
        this.eventState = eventState;
        this.lock = new Object();
        this.statusJson = "{\"state\":\"STOPPED\"}";
    }

    public final boolean hasPendingWork() {
        boolean result;
        synchronized (this.lock) {
            // A launch counts as pending work from the moment a generation is reserved until the
            // session is detached.
            result = (this.pendingGeneration == null && this.currentSession == null) ? false : true;
        }
        return result;
    }

    public final PowerLockState snapshotEndpoints() {
        a0.e_2 host = this.agentHost;
        PowerLockState powerLockState;
        // Both locks are captured under the host's own monitor, so the pair is consistent.
        synchronized (host.R) {
            powerLockState = new PowerLockState(((PowerLock) host.P).isHeld(), ((PowerLock) host.Q).isHeld());
        }
        return powerLockState;
    }

    public final boolean isCurrentPending(long generation) {
        boolean result;
        synchronized (this.lock) {
            Long pendingGeneration = this.pendingGeneration;
            result = pendingGeneration != null && pendingGeneration.longValue() == generation && !this.stopRequested;
        }
        return result;
    }

    /**
     * Must be called while holding lock. Returns null if a stop is already under way, so only the
     * first caller tears down. The returned pair carries the effects and the old client, which
     * completeStop uses outside the lock.
     */
    public final lang.KeyValue detachSession(ServiceEffects effects) {
        if (this.stopRequested) {
            return null;
        }
        this.stopRequested = true;
        this.pendingStop = null;
        HeartbeatStatus eventState = this.eventState;
        eventState.lastState = null;
        eventState.lastMessage = null;
        eventState.lastChangedAt = 0L;
        this.pendingGeneration = null;
        RuntimeSession currentSession = this.currentSession;
        lang.KeyValue client = currentSession != null ? currentSession.client : null;
        this.currentSession = null;
        return new lang.KeyValue(effects, client);
    }

    public final void failLaunch(long generation, PreparedLaunch preparedLaunch, Exception exc) {
        lang.KeyValue detachSession;
        synchronized (this.lock) {
            Long pendingGeneration = this.pendingGeneration;
            // A stale generation or an ongoing stop means another path already owns cleanup.
            if (pendingGeneration == null || pendingGeneration.longValue() != generation || this.stopRequested) {
                return;
            }
            androidx.lifecycle.f0_2 host = this.serviceHost;
            String message = exc.getMessage();
            if (message == null) {
                message = "Agent runtime failed";
            }
            // Without a prepared launch there are no secrets yet, so an empty list is passed.
            detachSession = detachSession(host.reportError("AGENT_START_FAILED", message, preparedLaunch != null ? preparedLaunch.terminalSecrets : collections.EmptyList.INSTANCE));
        }
        completeStop(detachSession);
    }

    public final void failSession(RuntimeSession runtimeSession, String errorCode, String errorMessage, boolean runtimeFailure) {
        lang.KeyValue detachSession;
        synchronized (this.lock) {
            // Reports from a replaced session, or ones arriving during a stop, are dropped.
            if (this.currentSession != runtimeSession || this.stopRequested) {
                return;
            }
            ServiceEffects effects;
            if (runtimeFailure) {
                List terminalSecrets = runtimeSession.launch.terminalSecrets;
                // only codes of up to 64 upper-case letters, digits or underscores are kept
                String code = errorCode;
                // Example: "NET_TIMEOUT_2" is kept, while "net-timeout" becomes
                // AGENT_RUNTIME_FAILED.
                if (text.Strings.isBlank(code) || code.length() > 64) {
                    code = null;
                } else {
                    for (int index = 0; index < code.length(); index++) {
                        char ch = code.charAt(index);
                        if ((ch < 'A' || ch > 'Z') && ch != '_' && (ch < '0' || ch > '9')) {
                            code = null;
                            break;
                        }
                    }
                }
                effects = this.serviceHost.reportError(code == null ? "AGENT_RUNTIME_FAILED" : code, errorMessage, terminalSecrets);
            } else {
                effects = this.serviceHost.reportError("AGENT_START_FAILED", errorMessage, runtimeSession.launch.terminalSecrets);
            }
            detachSession = detachSession(effects);
        }
        completeStop(detachSession);
    }

    public final void teardownService(ServiceEffects effects) {
        boolean removeNotification = effects.removeNotification;
        boolean stopService = effects.stopService;
        androidx.lifecycle.f0_2 host = this.notificationHost;
        if (removeNotification) {
            try {
                AgentForegroundService service = (AgentForegroundService) host.value;
                service.handler.removeCallbacks(service.statusPoll);
                service.releaseNetwork();
                service.resetLockState();
                service.showingErrorNotice = false;
                // The service leaves the foreground and its notification is removed; id 100 must
                // match the id used when the notification was posted.
                service.stopForeground(1);
                service.getSystemService(NotificationManager.class).cancel(100);
            } catch (Throwable th) {
                // The service is stopped even when the notification cleanup throws.
                if (stopService) {
                    host.releaseIdGate();
                }
                throw th;
            }
            if (stopService) {
                host.releaseIdGate();
                return;
            }
        } else {
            // A terminal error notice is shown only when the runtime stops and the service stops
            // together.
            if (effects.retainTerminalNotification && effects.stopRuntime && stopService) {
                try {
                    host.handleTerminalError(effects.terminalErrorCode, effects.terminalError);
                } finally {
                    host.releaseIdGate();
                }
                return;
            }
            if (stopService) {
                host.releaseIdGate();
            }
        }
    }

    public final void completeStop(lang.KeyValue pair) {
        try {
            if (pair != null) {
                // The client is stopped outside the lock, and its failures are ignored so the
                // cleanup steps that follow still run.
                if (((ServiceEffects) pair.first).stopRuntime) {
                    lang.KeyValue pair2 = (lang.KeyValue) pair.second;
                    if (pair2 != null) {
                        try {
                            ((Client) pair2.first).stop();
                        } catch (Exception ignored) {
                        }
                    }
                }
                if (((ServiceEffects) pair.first).releaseLocks) {
                    try {
                        this.agentHost.E();
                    } catch (Exception ignored) {
                    }
                }
                boolean restart;
                synchronized (this.lock) {
                    // A stop effect stored by another caller takes precedence over this pair's
                    // effect.
                    ServiceEffects serviceEffects = this.pendingStop;
                    if (serviceEffects == null) {
                        serviceEffects = (ServiceEffects) pair.first;
                    }
                    this.pendingStop = null;
                    restart = false;
                    this.stopRequested = false;
                    // A start requested during the stop skips teardown and launches again after
                    // the lock is released.
                    if (this.restartRequested) {
                        this.restartRequested = false;
                        this.statusJson = "{\"state\":\"STOPPED\"}";
                        restart = true;
                    } else {
                        if (serviceEffects.stopRuntime) {
                            this.statusJson = serviceEffects.retainTerminalNotification ? new JSONObject().put("state", "ERROR").put("last_error_code", serviceEffects.terminalErrorCode).put("last_error_message", serviceEffects.terminalError).toString() : "{\"state\":\"STOPPED\"}";
                        }
                        teardownService(serviceEffects);
                    }
                }
                if (restart) {
                    tryStart();
                }
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public final void tryStart() {
        boolean lostRace;
        long generation;
        lang.KeyValue detachSession;
        PreparedLaunch preparedLaunch;
        synchronized (this.lock) {
            lostRace = true;
            if (this.stopRequested) {
                this.restartRequested = true;
                return;
            }
            if (this.pendingGeneration != null || this.currentSession != null) {
                return;
            }
            // Each attempt gets a new generation so that late results from older attempts can be
            // recognised and ignored.
            generation = this.launchCounter + 1L;
            this.launchCounter = generation;
            this.pendingGeneration = Long.valueOf(generation);
            detachSession = null;
            preparedLaunch = null;
        }
        CoreHandler sessionConfigFactory;
        try {
            sessionConfigFactory = this.launcher.createConfig();
            preparedLaunch = new PreparedLaunch(sessionConfigFactory, collections.Lists.toList((List) sessionConfigFactory.tokenHolder));
        } catch (Exception e) {
            failLaunch(generation, preparedLaunch, e);
            return;
        }
        try {
            sessionConfigFactory.buildSessionConfig();
        } catch (Exception e) {
            failLaunch(generation, preparedLaunch, e);
            return;
        }
        // A stop or a newer attempt may have taken over while config was being built.
        if (!isCurrentPending(generation)) {
            return;
        }
        try {
            this.agentHost.d();
        } catch (Exception e) {
            failLaunch(generation, preparedLaunch, e);
            return;
        }
        if (!isCurrentPending(generation)) {
            // Locks were taken but the launch lost its place, so they are released.
            try {
                this.agentHost.E();
            } catch (Exception ignored) {
            }
            return;
        }
        Client newClient;
        ForegroundTask foregroundTask;
        lang.KeyValue clientPair;
        try {
            String config = (String) sessionConfigFactory.validatedConfig;
            if (config == null) {
                throw new IllegalStateException("Agent runtime launch was not validated");
            }
            newClient = Agentcore.newClient(config);
            foregroundTask = (ForegroundTask) sessionConfigFactory.foregroundTask;
            clientPair = new lang.KeyValue(newClient, foregroundTask);
        } catch (Exception e) {
            failLaunch(generation, preparedLaunch, e);
            return;
        }
        RuntimeSession runtimeSession = new RuntimeSession(generation, preparedLaunch, clientPair);
        synchronized (this.lock) {
            Long pendingGeneration = this.pendingGeneration;
            // Install the session only if this attempt is still the current one.
            if (pendingGeneration != null && pendingGeneration.longValue() == generation && !this.stopRequested) {
                this.pendingGeneration = null;
                this.currentSession = runtimeSession;
                try {
                    // Failure to push the first device status does not stop the start.
                    newClient.setDeviceStatusJSON((String) foregroundTask.a());
                } catch (Throwable ignored) {
                }
                try {
                    newClient.start();
                    this.statusJson = "{\"state\":\"STARTING\"}";
                    this.notificationHost.handleStateJson("{\"state\":\"STARTING\"}");
                    this.notificationHost.startNetworkMonitor();
                } catch (Exception e) {
                    String message = e.getMessage();
                    detachSession = detachSession(this.serviceHost.reportError("AGENT_START_FAILED", message == null ? "Agent runtime failed" : message, runtimeSession.launch.terminalSecrets));
                }
                lostRace = false;
            }
        }
        // Client built for an attempt that lost its place: it is stopped and the locks are freed.
        if (lostRace) {
            try {
                ((Client) clientPair.first).stop();
            } catch (Exception ignored) {
            }
            try {
                this.agentHost.E();
            } catch (Exception ignored) {
            }
        } else if (detachSession != null) {
            completeStop(detachSession);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
