/*
 * Checks an HTTP log upload and an event store's jobs under Robolectric, with each call going
 * through b_2 and a second int argument. sendRequest runs a local HttpServer that gunzips and
 * keeps the request body, and answers 302 on /moved and 200 elsewhere. It then checks the sent
 * JSON, the status, the delay and the redirect, a 400 for a plain Object event that this server
 * never rejects, and a 500 for a port with no listener. storeJobs drives an events table with a
 * clock it sets, and checks scheduling, cleanup counts, the dropped-event report and the report's
 * reset, in that order.
 */
import static metrics.DropReason.MESSAGE_TOO_OLD;
import static org.junit.Assert.*;

import android.database.sqlite.SQLiteDatabase;
import androidx.emoji2.text.s_2;
import backend.HttpBackend;
import batch.LogBatch;
import com.capacitorjs.plugins.pushnotifications.b_2;
import com.google.android.gms.internal.auth.p1_2;
import com.sun.net.httpserver.HttpServer;
import java.net.*;
import java.util.*;
import java.util.zip.GZIPInputStream;
import messaging.Holder;
import metrics.MetricsReport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import scheduling.UploadTask;
import store.EventDatabase;

@RunWith(RobolectricTestRunner.class)
public class EventUploadTest {
    p1_2 send(String url, Object event) throws Exception {
        s_2 request = new s_2();
        request.d = new URL(url);
        request.e = new LogBatch(List.of("e1", event));
        return new b_2(new HttpBackend(5000), 0).sendRequest(request);
    }

    @Test
    public void sendRequest() throws Exception {
        // This is a one-element array because the handler lambda may only capture effectively
        // final locals; it holds the last gunzipped body.
        String[] got = new String[1];
        // Port 0 lets the system pick a free port, which is read back when url is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            got[0] = new String(new GZIPInputStream(x.getRequestBody()).readAllBytes());
            byte[] body = "{\"a\":[],\"nextRequestMillis\":250}".getBytes();
            x.getResponseHeaders().add("Location", "http://127.0.0.1/next");
            x.sendResponseHeaders(x.getRequestURI().getPath().equals("/moved") ? 302 : 200, body.length);
            x.getResponseBody().write(body);
            x.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        p1_2 ok = send(url, "e2");
        assertEquals("{\"events\":[\"e1\",\"e2\"]}", got[0]);
        // 250L, not 250, is needed because nextRequestMillis boxes to Long, and List.equals treats
        // a Long and an Integer as unequal.
        assertEquals(List.of(200, 250L), List.of(ok.status, ok.nextRequestMillis));
        assertEquals(new URL("http://127.0.0.1/next"), send(url + "/moved", "e2").redirect);
        assertEquals(400, send(url, new Object()).status);
        server.stop(0);
        // Binding and then closing a socket yields a port with nothing listening, and a request
        // there is expected to give 500.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        assertEquals(500, send("http://127.0.0.1:" + closed.getLocalPort(), "e2").status);
    }

    @Test
    public void storeJobs() {
        long[] now = {1000};
        EventDatabase store = new EventDatabase(RuntimeEnvironment.getApplication(), null, () -> now[0],
                new EventDatabase.Config(600));
        SQLiteDatabase db = store.getDatabase();
        // With now at 1000 and Config(600), the 3 expected below matches the rows before 400
        // (a@100, a@200 and b@300); b@900 stays.
        db.execSQL("INSERT INTO events VALUES ('a', 100), ('a', 200), ('b', 300), ('b', 900)");
        Holder holder = new Holder();
        s_2 scheduler = new s_2();
        holder.first = store;
        holder.second = scheduler;
        new b_2(holder, 13).execute();
        assertEquals(Set.of("a attempt 1", "b attempt 1"), Set.copyOf(scheduler.scheduled));
        assertEquals(3, new b_2(store, 11).execute());
        db.execSQL("INSERT INTO events VALUES ('a', 50)");
        assertEquals(1, new b_2(store, 11).execute());
        MetricsReport report = (MetricsReport) new b_2(store, 10).execute();
        // a counts 3, two from the first cleanup plus a@50, and b counts 1.
        assertEquals(Set.of(Map.entry("a", Map.of(MESSAGE_TOO_OLD, 3L)), Map.entry("b", Map.of(MESSAGE_TOO_OLD, 1L))),
                Set.copyOf(report.sources));
        now[0] = 2000;
        new b_2(new UploadTask(store), 12).execute();
        report = (MetricsReport) new b_2(store, 10).execute();
        assertEquals(List.of(2000L, List.of()), List.of(report.fromMs, report.sources));
    }
}
