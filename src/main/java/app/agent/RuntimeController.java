/*
 * Runs at most one agent runtime at a time. tryStart reserves a numbered launch under lock, then
 * builds config, takes the power locks and creates the client outside the lock. It commits a
 * RuntimeSession only if that launch is still pending and no stop is underway. On failure,
 * failLaunch or failSession reports the error and calls detachSession while holding lock, then
 * passes the result to completeStop after releasing it. completeStop stops the client, releases
 * the locks, updates statusJson, and either tears the service down or restarts when tryStart was
 * called mid-stop. Within this class, mutable fields are touched only under lock; detachSession
 * relies on its caller holding it.
 */
package app.agent;

import android.app.NotificationManager;
import android.app.Service;

import java.util.List;
import java.util.Set;

import link.token51.app.AgentForegroundService;
import link.token51.mobile.agentcore.Agentcore;
import link.token51.mobile.agentcore.Client;

import org.json.JSONObject;

public final class RuntimeController {
    public static final Set RUNNING_STATES = kotlin.collections.SetsKt.setOf(new String[]{"CONNECTING", "REGISTERING", "ONLINE", "BACKOFF"});

    public final androidx.lifecycle.RoleAdapter errorReporter;

    public final PowerLocks powerLocks;

    public final app.webview.HostHandler configSource;

    public final androidx.lifecycle.RoleAdapter serviceHooks;

    public final CoreStateRecord coreState;

    /**
     * Monitor for the mutable fields below; completeStop also runs teardownService while holding
     * it.
     */
    public final Object lock;

    /**
     * The committed launch: set by tryStart when its final check passes, and cleared by
     * detachSession.
     */
    public RuntimeSession currentSession;

    /**
     * Generation of the launch being prepared, from reservation until commit or failure; null
     * together with a null currentSession means idle.
     */
    public Long pendingGeneration;

    /**
     * Last generation handed out, so each tryStart that proceeds gets a new number: a counter of 3
     * gives generation 4.
     */
    public long launchCounter;

    /**
     * Set by detachSession and reset by completeStop. While it is set, tryStart only records a
     * restart and every pending-generation check fails.
     */
    public boolean stopRequested;

    /**
     * If non-null when completeStop runs, these effects are used instead of the ones in its pair;
     * detachSession clears it.
     */
    public ServiceEffects pendingStop;

    /**
     * Records a tryStart that arrived mid-stop; completeStop consumes it and starts again instead
     * of tearing the service down.
     */
    public boolean restartRequested;

    /**
     * Last status as JSON text: STOPPED at first, STARTING once a client starts, then ERROR or
     * STOPPED after a stop.
     */
    public String statusJson;

    public RuntimeController(androidx.lifecycle.RoleAdapter errorReporter, PowerLocks powerLocks, app.webview.HostHandler configSource, androidx.lifecycle.RoleAdapter serviceHooks) {
        CoreStateRecord coreState = new CoreStateRecord();
        this.errorReporter = errorReporter;
        this.powerLocks = powerLocks;
        this.configSource = configSource;
        this.serviceHooks = serviceHooks;
        this.coreState = coreState;
        this.lock = new Object();
        this.statusJson = "{\"state\":\"STOPPED\"}";
    }

    /**
     * True from the moment tryStart reserves a generation until that launch fails or its session
     * is detached.
     */
    public final boolean hasPendingWork() {
        boolean result;
        synchronized (this.lock) {
            result = this.pendingGeneration != null || this.currentSession != null;
        }
        return result;
    }

    public final PowerLockState snapshotLocks() {
        PowerLocks locks = this.powerLocks;
        PowerLockState powerLockState;
        // Both locks are captured under the pair's own monitor, so the snapshot is consistent.
        synchronized (locks.lock) {
            powerLockState = new PowerLockState(locks.cpuLock.isHeld(), locks.wifiLock.isHeld());
        }
        return powerLockState;
    }

    /**
     * Lets tryStart abandon a launch between slow steps once a stop has begun or the pending
     * generation has changed.
     */
    public final boolean isCurrentPending(long generation) {
        boolean result;
        synchronized (this.lock) {
            Long pendingGeneration = this.pendingGeneration;
            result = pendingGeneration != null && pendingGeneration.longValue() == generation && !this.stopRequested;
        }
        return result;
    }

    /**
     * The caller must hold lock. A second call during the same stop returns null, which makes
     * completeStop do nothing. Otherwise it clears the core state record, the pending launch and
     * the session, then returns the effects with the session's client pair, or null in its place
     * when there was no session.
     */
    public final kotlin.Pair detachSession(ServiceEffects effects) {
        if (this.stopRequested) {
            return null;
        }
        this.stopRequested = true;
        this.pendingStop = null;
        CoreStateRecord coreState = this.coreState;
        coreState.lastState = null;
        coreState.lastMessage = null;
        coreState.lastChangedAt = 0L;
        this.pendingGeneration = null;
        RuntimeSession currentSession = this.currentSession;
        kotlin.Pair clientPair = currentSession != null ? currentSession.client : null;
        this.currentSession = null;
        return new kotlin.Pair(effects, clientPair);
    }

    public final void failLaunch(long generation, PreparedLaunch preparedLaunch, Exception exc) {
        kotlin.Pair detached;
        synchronized (this.lock) {
            Long pendingGeneration = this.pendingGeneration;
            // A stale generation or a stop already underway means another path handles the
            // teardown, so this failure is dropped.
            if (pendingGeneration == null || pendingGeneration.longValue() != generation || this.stopRequested) {
                return;
            }
            androidx.lifecycle.RoleAdapter reporter = this.errorReporter;
            String message = exc.getMessage();
            if (message == null) {
                message = "Agent runtime failed";
            }
            // Before the PreparedLaunch exists there are no secrets to pass, so an empty list is
            // used.
            detached = detachSession(reporter.reportError("AGENT_START_FAILED", message, preparedLaunch != null ? preparedLaunch.terminalSecrets : kotlin.collections.EmptyList.INSTANCE));
        }
        // Stopping the client and releasing the locks happen after leaving lock, in completeStop.
        completeStop(detached);
    }

    public final void failSession(RuntimeSession runtimeSession, String errorCode, String errorMessage, boolean runtimeFailure) {
        kotlin.Pair detached;
        synchronized (this.lock) {
            // Sessions are compared by identity, so a failure from an older session after a
            // restart is ignored.
            if (this.currentSession != runtimeSession || this.stopRequested) {
                return;
            }
            ServiceEffects effects;
            if (runtimeFailure) {
                List terminalSecrets = runtimeSession.launch.terminalSecrets;
                // only codes of up to 64 upper-case letters, digits or underscores are kept
                String code = errorCode;
                // Example: AUTH_EXPIRED_2 is kept, while auth-expired or a 65-character code
                // becomes null, so the report uses AGENT_RUNTIME_FAILED.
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
                effects = this.errorReporter.reportError(code == null ? "AGENT_RUNTIME_FAILED" : code, errorMessage, terminalSecrets);
            } else {
                // Non-runtime failures always report AGENT_START_FAILED and discard errorCode.
                effects = this.errorReporter.reportError("AGENT_START_FAILED", errorMessage, runtimeSession.launch.terminalSecrets);
            }
            detached = detachSession(effects);
        }
        completeStop(detached);
    }

    /**
     * Applies the service-level part of the effects. In every branch releaseIdGate is called
     * exactly when stopService is set, even when the notification teardown throws.
     */
    public final void teardownService(ServiceEffects effects) {
        boolean removeNotification = effects.removeNotification;
        boolean stopService = effects.stopService;
        androidx.lifecycle.RoleAdapter hooks = this.serviceHooks;
        if (removeNotification) {
            try {
                AgentForegroundService service = (AgentForegroundService) hooks.value;
                // Teardown order: cancel the status poll, release the network and reset the lock
                // state, then remove the foreground notification and cancel notification 100.
                service.handler.removeCallbacks(service.statusPoll);
                service.releaseNetwork();
                service.resetLockState();
                service.showingErrorNotice = false;
                service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
                service.getSystemService(NotificationManager.class).cancel(100);
            } catch (Throwable thrown) {
                if (stopService) {
                    hooks.releaseIdGate();
                }
                throw thrown;
            }
            if (stopService) {
                hooks.releaseIdGate();
                return;
            }
        } else {
            // Only a stop that keeps a terminal notice and stops the runtime passes the error to
            // handleTerminalError before releasing.
            if (effects.retainTerminalNotification && effects.stopRuntime && stopService) {
                try {
                    hooks.handleTerminalError(effects.terminalErrorCode, effects.terminalError);
                } finally {
                    hooks.releaseIdGate();
                }
                return;
            }
            if (stopService) {
                hooks.releaseIdGate();
            }
        }
    }

    /**
     * Consumes the pair from detachSession; null means the stop was already handled, so nothing
     * happens.
     */
    public final void completeStop(kotlin.Pair pair) {
        try {
            if (pair != null) {
                // Client and lock cleanup run outside lock and swallow their exceptions, so a
                // failure there does not skip the bookkeeping below.
                if (((ServiceEffects) pair.getFirst()).stopRuntime) {
                    kotlin.Pair clientPair = (kotlin.Pair) pair.getSecond();
                    if (clientPair != null) {
                        try {
                            ((Client) clientPair.getFirst()).stop();
                        } catch (Exception ignored) {
                        }
                    }
                }
                if (((ServiceEffects) pair.getFirst()).releaseLocks) {
                    try {
                        this.powerLocks.releaseBoth();
                    } catch (Exception ignored) {
                    }
                }
                boolean restart;
                synchronized (this.lock) {
                    // pendingStop, when set, overrides the effects passed in.
                    ServiceEffects serviceEffects = this.pendingStop;
                    if (serviceEffects == null) {
                        serviceEffects = (ServiceEffects) pair.getFirst();
                    }
                    this.pendingStop = null;
                    restart = false;
                    this.stopRequested = false;
                    // A restart skips the teardown and service effects, leaving the status at
                    // STOPPED until the new launch reports STARTING.
                    if (this.restartRequested) {
                        this.restartRequested = false;
                        this.statusJson = "{\"state\":\"STOPPED\"}";
                        restart = true;
                    } else {
                        // With stopRuntime false, statusJson keeps its previous value. Example:
                        // code X and message Y with a retained notice give
                        // {"state":"ERROR","last_error_code":"X","last_error_message":"Y"}.
                        if (serviceEffects.stopRuntime) {
                            this.statusJson = serviceEffects.retainTerminalNotification ? new JSONObject().put("state", "ERROR").put("last_error_code", serviceEffects.terminalErrorCode).put("last_error_message", serviceEffects.terminalError).toString() : "{\"state\":\"STOPPED\"}";
                        }
                        teardownService(serviceEffects);
                    }
                }
                // tryStart is called after leaving lock because it does its slow steps outside the
                // lock.
                if (restart) {
                    tryStart();
                }
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Steps in order: reserve a generation, create and check the config, acquire the power locks,
     * create the client, then commit under lock. Each step that throws goes to failLaunch, and a
     * superseded launch ends quietly.
     */
    public final void tryStart() {
        boolean lostRace;
        long generation;
        kotlin.Pair detached;
        PreparedLaunch preparedLaunch;
        synchronized (this.lock) {
            lostRace = true;
            // completeStop will call tryStart again once the stop finishes.
            if (this.stopRequested) {
                this.restartRequested = true;
                return;
            }
            // A launch already pending or running makes repeat calls a no-op.
            if (this.pendingGeneration != null || this.currentSession != null) {
                return;
            }
            generation = this.launchCounter + 1L;
            this.launchCounter = generation;
            this.pendingGeneration = Long.valueOf(generation);
            detached = null;
            preparedLaunch = null;
        }
        LaunchConfig launchConfig;
        try {
            launchConfig = this.configSource.createConfig();
            preparedLaunch = new PreparedLaunch(launchConfig, kotlin.collections.CollectionsKt.toList(launchConfig.terminalSecrets));
        } catch (Exception e) {
            // preparedLaunch is still null here if createConfig threw, so the report gets an empty
            // secrets list.
            failLaunch(generation, preparedLaunch, e);
            return;
        }
        try {
            // The return value is not used; only a thrown exception matters, and it fails the
            // launch.
            launchConfig.buildSessionConfig();
        } catch (Exception e) {
            failLaunch(generation, preparedLaunch, e);
            return;
        }
        // A stop or a newer generation during config building ends this launch without reporting
        // an error.
        if (!isCurrentPending(generation)) {
            return;
        }
        try {
            this.powerLocks.acquireBoth();
        } catch (Exception e) {
            failLaunch(generation, preparedLaunch, e);
            return;
        }
        // Superseded while acquiring: the locks just taken belong to no session, so they are
        // released here.
        if (!isCurrentPending(generation)) {
            try {
                this.powerLocks.releaseBoth();
            } catch (Exception ignored) {
            }
            return;
        }
        Client newClient;
        DeviceStatus deviceStatus;
        kotlin.Pair clientPair;
        try {
            String config = launchConfig.validatedConfig;
            // A missing validatedConfig fails the launch through failLaunch with this message
            // under AGENT_START_FAILED.
            if (config == null) {
                throw new IllegalStateException("Agent runtime launch was not validated");
            }
            newClient = Agentcore.newClient(config);
            deviceStatus = launchConfig.deviceStatus;
            clientPair = new kotlin.Pair(newClient, deviceStatus);
        } catch (Exception e) {
            failLaunch(generation, preparedLaunch, e);
            return;
        }
        RuntimeSession runtimeSession = new RuntimeSession(generation, preparedLaunch, clientPair);
        synchronized (this.lock) {
            Long pendingGeneration = this.pendingGeneration;
            // Final check under lock; once it passes, the session owns the client and the power
            // locks.
            if (pendingGeneration != null && pendingGeneration.longValue() == generation && !this.stopRequested) {
                this.pendingGeneration = null;
                this.currentSession = runtimeSession;
                try {
                    // A failed device status push does not stop the launch.
                    newClient.setDeviceStatusJSON(deviceStatus.toJson());
                } catch (Throwable ignored) {
                }
                try {
                    newClient.start();
                    this.statusJson = "{\"state\":\"STARTING\"}";
                    this.serviceHooks.handleStateJson("{\"state\":\"STARTING\"}");
                    this.serviceHooks.startNetworkMonitor();
                } catch (Exception e) {
                    String message = e.getMessage();
                    // A failed start still leaves a committed session, so it is detached here and
                    // cleaned up by completeStop after the lock is released.
                    detached = detachSession(this.errorReporter.reportError("AGENT_START_FAILED", message == null ? "Agent runtime failed" : message, runtimeSession.launch.terminalSecrets));
                }
                // Cleared even when the start failed, since detachSession has taken over the
                // client.
                lostRace = false;
            }
        }
        if (lostRace) {
            // Lost race: the new client and locks were never committed, so this call stops and
            // releases them itself.
            try {
                ((Client) clientPair.getFirst()).stop();
            } catch (Exception ignored) {
            }
            try {
                this.powerLocks.releaseBoth();
            } catch (Exception ignored) {
            }
        } else if (detached != null) {
            completeStop(detached);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
