// Stand-in for the camera library's capture session state listener: told when the session has closed.
package session;

public interface SessionListener {
    void onClosed();
}
