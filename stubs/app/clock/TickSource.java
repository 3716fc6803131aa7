// Stand-in for the transport runtime's event (wall-time) clock under another name.
package app.clock;

public final class TickSource extends clock.WallClock {
    public TickSource(int kind) {
        super(kind);
    }
}
