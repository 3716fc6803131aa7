// Stand-in for the transport runtime's event store settings (how long a stored event is kept).
package eventstore;

public final class StoreConfig {
    /**
     * Only retention is kept; the real default also limits storage size and batch size.
     */
    public static final StoreConfig DEFAULT = new StoreConfig(7L * 24 * 60 * 60 * 1000);

    public final long retentionMs;

    public StoreConfig(long retentionMs) {
        this.retentionMs = retentionMs;
    }
}
