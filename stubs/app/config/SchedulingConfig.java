// Stand-in for the transport runtime's upload scheduling settings, which the scheduler is built with.
package app.config;

public final class SchedulingConfig {
    public final int kind;

    public SchedulingConfig(int kind) {
        this.kind = kind;
    }
}
