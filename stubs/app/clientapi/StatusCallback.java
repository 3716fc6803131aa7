// Stand-in for the Play-services callback binder under another name (see remote.ResultBinder).
package app.clientapi;

import tasks.TaskSource;

public final class StatusCallback extends remote.ResultBinder {
    public StatusCallback(TaskSource source, int kind) {
        super(source, kind);
    }
}
