/*
 * Builds a MetricsReport from a cursor of rows holding log source, reason ordinal and count. Rows
 * are grouped by source in bySource, and those entries are appended to the List in holder.second.
 * The report runs from the stored last upload time to the store clock's current time and is named
 * by holder.label.
 */
package readers;

import android.database.Cursor;
import android.database.DatabaseUtils;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import messaging.Holder;
import metrics.DropReason;
import metrics.MetricsReport;
import store.EventDatabase;

/** Reads dropped-event rows into a metrics report, grouped by log source. */
public final class RowCallback {
    final EventDatabase store;
    final Map<String, Map<DropReason, Long>> bySource;
    final Holder holder;

    public RowCallback(EventDatabase store, Map bySource, Holder holder, int kind) {
        this.store = store;
        this.bySource = bySource;
        this.holder = holder;
    }

    public Object apply(Cursor c) {
        while (c.moveToNext()) {
            // A reason beyond DropReason's range throws ArrayIndexOutOfBoundsException; a repeated
            // source and reason keeps the later count.
            bySource.computeIfAbsent(c.getString(0), k -> new EnumMap<>(DropReason.class))
                    .put(DropReason.values()[c.getInt(1)], c.getLong(2));
        }
        List sources = (List) holder.second;
        sources.addAll(bySource.entrySet());
        long since = DatabaseUtils.longForQuery(store.getDatabase(),
                "SELECT last_metrics_upload_ms FROM global_log_event_state", null);
        return new MetricsReport(since, store.clock.getTime(), sources, holder.label);
    }
}
