// Stand-in for the transport runtime's event (wall-time) clock.
package clock;

public class WallClock {
    public final int kind;

    public WallClock(int kind) {
        this.kind = kind;
    }

    public long now() {
        return System.currentTimeMillis();
    }
}
