// Stand-in for the camera library's group of capture session listeners: listener id → listener
// (an IndexedMap of SessionListener, cast by the reader).
package listeners;

public final class ListenerGroup {
    public Object listeners;
}
