// Stand-in for the transport runtime's SQLite event store (log events waiting for upload, per transport context).
package app.store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import clock.WallClock;
import eventstore.SchemaManager;
import eventstore.StoreConfig;
import timing.UptimeClock;

public class EventDatabase {
    public final WallClock clock;
    public final UptimeClock uptimeClock;
    public final StoreConfig config;
    public final SchemaManager schemaManager;

    public EventDatabase(WallClock clock, UptimeClock uptimeClock, StoreConfig config, SchemaManager schemaManager) {
        this.clock = clock;
        this.uptimeClock = uptimeClock;
        this.config = config;
        this.schemaManager = schemaManager;
    }

    public SQLiteDatabase getDatabase() {
        return schemaManager.getWritableDatabase();
    }

    // Reads every row with reader, then closes the cursor.
    public static Object readCursor(Cursor cursor, ContextRowReader reader) {
        try {
            return reader.read(cursor);
        } finally {
            cursor.close();
        }
    }
}
