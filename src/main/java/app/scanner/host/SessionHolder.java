/*
 * Holds a Session and brings it up on construction, calling open before start.
 */
package app.scanner.host;

import session.Session;

public final class SessionHolder {
    public final Session delegate;

    public SessionHolder(Session delegate) {
        this.delegate = delegate;
        delegate.open();
        delegate.start();
    }
}
