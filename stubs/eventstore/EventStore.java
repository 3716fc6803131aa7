// Stand-in for the transport runtime's SQLite event store under another name.
package eventstore;

import app.store.EventDatabase;
import clock.WallClock;
import timing.UptimeClock;

public final class EventStore extends EventDatabase {
    public EventStore(WallClock clock, UptimeClock uptimeClock, StoreConfig config, SchemaManager schemaManager) {
        super(clock, uptimeClock, config, schemaManager);
    }
}
