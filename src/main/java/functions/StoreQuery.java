package functions;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import events.EventContext;
import java.util.ArrayList;
import java.util.List;

/** Query run in a store transaction: the transport contexts that have events waiting. */
public final class StoreQuery {
    public StoreQuery(int kind) {
    }

    public Object apply(SQLiteDatabase db) {
        List<EventContext> contexts = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT DISTINCT transport_name FROM events", null)) {
            while (cursor.moveToNext()) contexts.add(new EventContext(cursor.getString(0)));
        }
        return contexts;
    }
}
