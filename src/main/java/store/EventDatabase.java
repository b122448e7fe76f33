/*
 * SQLite helper at schema version 1. It holds pending events, dropped-event tallies keyed by log
 * source and reason, and a single row with the last metrics upload time, seeded from clock at
 * creation. recordDroppedEvents adds to a tally by upsert, and runInTransaction commits a
 * StoreQuery's work only when it returns normally. withCursor lends a cursor to a RowCallback and
 * closes it afterwards.
 */
package store;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import functions.StoreQuery;
import metrics.DropReason;
import readers.RowCallback;

/** SQLite store of the events waiting for upload and of the tallies of dropped events. */
public final class EventDatabase extends SQLiteOpenHelper {
    public interface Clock {
        long getTime();
    }

    public static final class Config {
        public final long maxAgeMillis;

        public Config(long maxAgeMillis) {
            this.maxAgeMillis = maxAgeMillis;
        }
    }

    public final Clock clock;
    public final Config config;

    public EventDatabase(Context context, String name, Clock clock, Config config) {
        super(context, name, null, 1);
        this.clock = clock;
        this.config = config;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (transport_name TEXT, timestamp_ms INTEGER)");
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT, reason INTEGER, events_dropped_count INTEGER,"
                + " PRIMARY KEY (log_source, reason))");
        db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER)");
        // The seeded row is needed because RowCallback reads it with longForQuery, which throws
        // when the table is empty.
        db.execSQL("INSERT INTO global_log_event_state VALUES (?)", new Object[]{clock.getTime()});
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int from, int to) {
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    public static Object withCursor(Cursor cursor, RowCallback callback) {
        try (cursor) {
            return callback.apply(cursor);
        }
    }

    public void recordDroppedEvents(long count, DropReason reason, String logSource) {
        // Example: recording 3 and then 5 for one source and reason leaves 8, as a primary key
        // conflict adds the new count to the stored one.
        getDatabase().execSQL("INSERT INTO log_event_dropped VALUES (?, ?, ?) ON CONFLICT DO UPDATE"
                + " SET events_dropped_count = events_dropped_count + excluded.events_dropped_count",
                new Object[]{logSource, reason.ordinal(), count});
    }

    public Object runInTransaction(StoreQuery query) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            Object result = query.apply(db);
            // Without this mark, endTransaction rolls back; an exception from apply skips it.
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }
}
