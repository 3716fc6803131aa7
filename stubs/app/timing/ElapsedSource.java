// Stand-in for the transport runtime's uptime clock under another name.
package app.timing;

public final class ElapsedSource extends timing.UptimeClock {
    public ElapsedSource(int kind) {
        super(kind);
    }
}
