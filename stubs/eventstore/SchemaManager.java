// Stand-in for the transport runtime's event database schema helper (SQLite, upgraded step by step to its version).
package eventstore;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.util.Arrays;
import java.util.List;

public class SchemaManager extends SQLiteOpenHelper {
    // Step n brings the schema from version n to n + 1.
    public static final List<String[]> UPGRADE_STEPS = Arrays.asList(
            new String[] {"CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL,"
                    + " priority INTEGER NOT NULL)"},
            new String[] {"CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL,"
                    + " timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL, payload BLOB NOT NULL)"},
            new String[] {"ALTER TABLE transport_contexts ADD COLUMN extras BLOB"},
            new String[] {"CREATE INDEX events_timestamp ON events (timestamp_ms)"});

    public final int schemaVersion;

    public SchemaManager(int schemaVersion, Context context, String name) {
        super(context, name, null, schemaVersion);
        this.schemaVersion = schemaVersion;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        upgrade(db, 0, schemaVersion);
    }

    /**
     * Downgrades are not handled, so SQLiteOpenHelper throws; the real helper drops and recreates
     * its tables.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        upgrade(db, oldVersion, newVersion);
    }

    private static void upgrade(SQLiteDatabase db, int from, int to) {
        for (int step = from; step < to; step++) {
            for (String sql : UPGRADE_STEPS.get(step)) {
                db.execSQL(sql);
            }
        }
    }
}
