// Stand-in for the camera library's synchronized capture session (SynchronizedCaptureSession and its
// opener): registered while open; closer finishes its close.
package session;

import camera2.CaptureSessionWrapper;
import deferred.PendingTask;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public final class SyncedSession implements CaptureSessionWrapper {
    public final Object lock = new Object();
    public List<PendingTask> pendingTasks = new ArrayList<>();
    public final SessionRegistry registry;
    // The session closes itself.
    public final SyncedSession closer = this;
    public boolean stopped;
    public boolean closed;

    public SyncedSession(SessionRegistry registry) {
        this.registry = registry;
        synchronized (registry.lock) {
            ((LinkedHashSet) registry.entries).add(this);
        }
    }

    // Stops the opener: no open is started after this.
    public void stop() {
        synchronized (lock) {
            stopped = true;
        }
    }

    public void finish() {
        synchronized (lock) {
            closed = true;
        }
    }

    @Override
    public void notifyClosed(CaptureSessionWrapper session) {
        ((SyncedSession) session).closer.finish();
        registry.onSessionClosed((SyncedSession) session);
    }
}
