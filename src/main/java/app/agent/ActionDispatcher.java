package app.agent;

import app.scanner.impl.CodeResult;
import app.scanner.impl.FailureResult;
import link.token51.app.AgentForegroundService;
import results.ResultSink;

/**
 * Merged callback; kind picks the role. Kind 0: the agent service's handler for a settled change
 * of the default network, given the generation of the NetworkMonitor that saw it.
 */
public final class ActionDispatcher {
    /**
     * Decides what accept does with its value: 0 handles a settled network change, 1 answers a
     * scanner call; any other kind does nothing.
     */
    public final int kind;
    public final Object target;

    public ActionDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void accept(Object value) {
        switch (this.kind) {
            case 0: {
                AgentForegroundService service = (AgentForegroundService) this.target;
                RuntimeController controller = service.coordinator;
                // The monitor hands over its generation as a boxed Long.
                long generation = (Long) value;
                DiagnosticsStore.record(service.diagnosticStore, DiagnosticEventType.NETWORK_CHANGED, null, null, 6);
                // Only a runtime that is backing off or stale (lastCoreState holds the last core
                // state, lastSeenStale the stale flag) is restarted on the new network, and only if it
                // is still the session the monitor was registered for.
                boolean needsRecovery = "BACKOFF".equals(service.lastCoreState) || service.lastSeenStale;
                kotlin.Pair detached = null;
                // The checks and the detach share one lock hold, so a stop or a newer session
                // cannot come between them. A change from a monitor of an earlier generation is
                // dropped.
                synchronized (controller.lock) {
                    RuntimeSession session = controller.currentSession;
                    if (needsRecovery && session != null && session.generation == generation && !controller.stopRequested) {
                        controller.restartRequested = true;
                        detached = controller.detachSession(new ServiceEffects(3, null, null));
                    }
                }
                // An event is logged whether or not a restart was asked for, so each settled
                // change leaves both records.
                DiagnosticsStore.record(service.diagnosticStore, detached != null ? DiagnosticEventType.RECOVERY_REQUESTED : DiagnosticEventType.RECOVERY_IGNORED, null, null, 6);
                if (detached != null) {
                    // Runs after the lock is released, and only for the caller that detached the
                    // session.
                    controller.completeStop(detached);
                }
                return;
            }
            case 1: {
                // Kind 1: the scanner plug-in's answer to a gallery scan call: the decoded text,
                // null when cancelled, or the failure's code as an error.
                ResultSink result = (ResultSink) this.target;
                if (value instanceof CodeResult) {
                    result.success(((CodeResult) value).value);
                } else if (value instanceof FailureResult) {
                    result.error(((FailureResult) value).reason.code, null, null);
                } else {
                    // Any other value, null included, is answered as a successful null.
                    result.success(null);
                }
                return;
            }
        }
    }
}
