/*
 * Robolectric tests that build b_2 around various receivers with a selector integer and check the
 * visible effect of each callback. They cover keyboard content committed to an edit text, insets
 * turned into padding, flag checks, an OkHttp event listener factory, task completion handlers,
 * and sign-in, model, picture and Graph callbacks.
 */
import static org.junit.Assert.*;

import android.content.*;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.*;
import android.view.inputmethod.InputContentInfo;
import com.capacitorjs.plugins.pushnotifications.*;
import com.facebook.GraphResponse;
import com.facebook.appevents.ml.ModelManager.TaskHandler;
import com.facebook.internal.ImageResponse;
import com.facebook.login.*;
import com.facebook.login.widget.ProfilePictureView;
import com.getcapacitor.PluginCall;
import com.getcapacitor.plugin.SystemBars;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.*;
import messaging.*;
import okhttp3.*;
import okhttp3.EventListener;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import signin.ResultHandler;
import state.FlagPair;
import tasks.TaskResult;
import view.InsetsInfo;

@RunWith(RobolectricTestRunner.class)
public class CallbackTest {
    @Test
    public void contentAndInsets() {
        widget.ContentEditText view = new widget.ContentEditText(RuntimeEnvironment.getApplication());
        Uri uri = Uri.parse("content://images/1"), link = Uri.parse("https://example.com/1");
        InputContentInfo info = new InputContentInfo(uri, new ClipDescription("cat", new String[]{"image/png"}), link);
        inputcontent.ContentInfoWrapper content = new inputcontent.ContentInfoWrapper(new inputmethod.InputContent(info));
        b_2 cb = new b_2(view, 0);
        Bundle extras = new Bundle();
        // With no receive-content listener on the view, the commit must return false.
        assertFalse(cb.commitContent(content, 1, extras));
        List<ContentInfo> got = new ArrayList<>();
        // ArrayList.add returns true, so the listener returns null, meaning it consumed all the
        // content and the commit succeeds.
        view.setOnReceiveContentListener(new String[]{"image/*"}, (v, c) -> got.add(c) ? null : c);
        assertTrue(cb.commitContent(content, 1, extras));
        assertEquals(uri, got.get(0).getClip().getItemAt(0).getUri());
        assertEquals(link, got.get(0).getLinkUri());
        // The delivered content must keep the InputContentInfo itself under this extras key, while
        // the caller's bundle stays empty.
        assertSame(info, got.get(0).getExtras().getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO"));
        assertTrue(extras.isEmpty());
        InsetsInfo insets = new InsetsInfo(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.systemBars(), Insets.of(0, 40, 0, 60)).build());
        // System bar insets of 40 top and 60 bottom must become the view's padding, and the same
        // wrapper must be returned.
        assertSame(insets, new b_2(new SystemBars(), 0).onApplyInsets(view, insets));
        assertEquals(40, view.getPaddingTop());
        assertEquals(60, view.getPaddingBottom());
    }

    @Test
    public void flagsAndListenerFactory() throws IOException {
        assertTrue(new b_2(new FlagPair(true, false), 0).isAnySet());
        assertTrue(new b_2(new FlagPair(false, true), 0).isAnySet());
        // isAnySet is true when either flag is set and false only when both are clear.
        assertFalse(new b_2(new FlagPair(false, false), 0).isAnySet());
        // Port 0 lets the system pick a free port; every request gets an empty 204 reply.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> ex.sendResponseHeaders(204, -1));
        server.start();
        List<Call> calls = new ArrayList<>();
        // Passed as OkHttp's event listener factory with selector 4; each of the two calls must
        // reach callEnd, so calls ends at size 2.
        OkHttpClient client = new OkHttpClient.Builder().eventListenerFactory(new b_2(new EventListener() {
            @Override
            public void callEnd(Call call) {
                calls.add(call);
            }
        }, 4)).build();
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.getAddress().getPort()).build();
        for (int i = 0; i < 2; i++) client.newCall(request).execute().close();
        server.stop(0);
        assertEquals(2, calls.size());
    }

    @Test
    public void taskCallbacks() {
        PushNotificationsPlugin plugin = new PushNotificationsPlugin();
        TaskResult ok = new TaskResult(), failed = new TaskResult();
        ok.setResult("token-1");
        failed.setException(new IOException("offline"));
        b_2 push = new b_2(plugin, 0);
        // Success must notify registration with the token under value, and failure must notify
        // registrationError with the exception message under error, matching
        // PushNotificationsPlugin.c.
        push.onTaskComplete(ok);
        push.onTaskComplete(failed);
        assertEquals("token-1", plugin.notified.get("registration").optString("value"));
        assertEquals("offline", plugin.notified.get("registrationError").optString("error"));
        Intent intent = new Intent("push");
        IntentTracker.start(intent);
        // Completion with selector 17 must remove the intent from the static started set.
        new b_2(intent, 17).onTaskComplete(ok);
        assertFalse(IntentTracker.started.contains(intent));
        PendingWork work = new PendingWork();
        // Selector 18 must finish the pending work's own task successfully.
        new b_2(work, 18).onTaskComplete(ok);
        assertTrue(work.completion.isSuccessful());
        ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
        // A one-hour delay keeps the future pending, so only the completion callback can cancel
        // it.
        ScheduledFuture<?> future = timer.schedule(() -> { }, 1, TimeUnit.HOURS);
        new b_2(future, 3).onTaskComplete(ok);
        timer.shutdown();
        assertTrue(future.isCancelled());
        // provide with an empty Holder must return the plugin this instance was built around.
        assertSame(plugin, push.provide(new Holder()));
    }

    @Test
    public void signInCallbacks() throws Exception {
        ResultHandler handler = new ResultHandler(new PluginCall("login"));
        // A failure must reject the held call with the exception message.
        new b_2(handler, 0).onFailure(new Exception("cancelled"));
        assertEquals("cancelled", handler.call.rejected);
        TaskHandler a = new TaskHandler(), b = new TaskHandler();
        File model = new File("model");
        // Every handler in the list must receive the same file.
        new b_2(List.of(a, b), 0).onComplete(model);
        assertTrue(a.file == model && b.file == model);
        ProfilePictureView picture = new ProfilePictureView(RuntimeEnvironment.getApplication());
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // The image response's bitmap must end up as the picture view's drawable.
        new b_2(picture, 0).onCompleted(new ImageResponse(bitmap));
        assertSame(bitmap, ((BitmapDrawable) picture.getDrawable()).getBitmap());
        LoginFragment fragment = new LoginFragment();
        LoginClient.Result result = new LoginClient.Result();
        new b_2(fragment, 0).onCompleted(result);
        assertSame(result, fragment.result);
        PluginCall ok = new PluginCall("me"), bad = new PluginCall("me");
        JSONObject profile = new JSONObject().put("name", "Ann");
        // A response without an error resolves the call with the profile; one with an error
        // rejects with that message and resolves nothing.
        new b_2(ok, 0).onCompleted(profile, new GraphResponse(null));
        new b_2(bad, 0).onCompleted(profile, new GraphResponse("expired"));
        assertSame(profile, ok.resolved);
        assertEquals("expired", bad.rejected);
        assertNull(bad.resolved);
    }
}
