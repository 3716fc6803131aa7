// Stand-in for the transport runtime's reader of transport-context rows (_id, backend_name, priority, extras).
package app.store;

import android.database.Cursor;
import app.transport.DeliveryContext;
import java.util.ArrayList;
import java.util.List;

public final class ContextRowReader {
    public static final ContextRowReader INSTANCE = new ContextRowReader();

    public List<DeliveryContext> read(Cursor cursor) {
        List<DeliveryContext> contexts = new ArrayList<>();
        while (cursor.moveToNext()) {
            contexts.add(new DeliveryContext(cursor.getString(1), cursor.getInt(2), cursor.isNull(3) ? null : cursor.getBlob(3)));
        }
        return contexts;
    }
}
