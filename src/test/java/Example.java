/*
 * Runs the store on the wall clock with a 60_000 Config, and calls b_2 with 11 before 10, the
 * order EventUploadTest uses before it checks dropped counts.
 */
import com.capacitorjs.plugins.pushnotifications.b_2;
import metrics.MetricsReport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import store.EventDatabase;

/** Stores a few events, cleans up those older than a minute and prints the dropped-event report. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        EventDatabase store = new EventDatabase(RuntimeEnvironment.getApplication(), null, System::currentTimeMillis,
                new EventDatabase.Config(60_000));
        long now = System.currentTimeMillis();
        // The rows are 90, 70, 80 and 0 s old, so three of them, two crash and one usage, are past
        // 60 s; the store reads its own clock slightly later, which moves none across that line.
        store.getDatabase().execSQL("INSERT INTO events VALUES ('crash', ?), ('crash', ?), ('usage', ?), ('usage', ?)",
                new Object[]{now - 90_000, now - 70_000, now - 80_000, now});
        System.out.println("Events cleaned up: " + new b_2(store, 11).execute());
        MetricsReport report = (MetricsReport) new b_2(store, 10).execute();
        System.out.println("Dropped events by transport and reason: " + report.sources);
        store.close();
    }
}
