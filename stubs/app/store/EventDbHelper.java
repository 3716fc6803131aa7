// Stand-in for the transport runtime's event database schema helper under another name.
package app.store;

import android.content.Context;
import eventstore.SchemaManager;

public final class EventDbHelper extends SchemaManager {
    public EventDbHelper(int schemaVersion, Context context, String name) {
        super(schemaVersion, context, name);
    }
}
