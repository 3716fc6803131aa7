// Stand-in for two library records under one name: the camera library's capture session repository
// (lock, entries = the open sessions) and the barcode detector's log event builder (type, entries =
// the scan config).
package session;

import app.encoding.ScanType;

import java.util.LinkedHashSet;

public final class SessionRegistry {
    public final Object lock = new Object();
    public Object entries = new LinkedHashSet<SyncedSession>();
    public ScanType type;

    public void onSessionClosed(SyncedSession session) {
        synchronized (lock) {
            ((LinkedHashSet) entries).remove(session);
        }
    }
}
