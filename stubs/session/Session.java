// Stand-in for a session the scanner's session holder opens and then starts.
package session;

public interface Session {
    void open();

    void start();
}
