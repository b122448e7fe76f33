import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import com.capacitorjs.plugins.pushnotifications.b_2;
import com.facebook.GraphResponse;
import com.facebook.appevents.ml.ModelManager.TaskHandler;
import com.facebook.internal.ImageResponse;
import com.facebook.login.*;
import com.facebook.login.widget.ProfilePictureView;
import com.getcapacitor.PluginCall;
import java.io.File;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import signin.ResultHandler;

@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {
    @Test
    public void signInFailureRejects() {
        ResultHandler h = new ResultHandler(new PluginCall("login"));
        new b_2(h, 0).onFailure(new Exception("cancelled"));
        assertEquals("cancelled", h.call.rejected);
    }

    @Test
    public void modelFileReachesEachTask() {
        TaskHandler a = new TaskHandler(), b = new TaskHandler();
        File f = new File("m");
        new b_2(List.of(a, b), 0).onComplete(f);
        assertTrue(a.file == f && b.file == f);
    }

    @Test
    public void viewShowsPicture() {
        ProfilePictureView v = new ProfilePictureView(RuntimeEnvironment.getApplication());
        Bitmap bm = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        new b_2(v, 0).onCompleted(new ImageResponse(bm));
        assertSame(bm, ((BitmapDrawable) v.getDrawable()).getBitmap());
    }

    @Test
    public void fragmentGetsResult() {
        LoginFragment f = new LoginFragment();
        LoginClient.Result r = new LoginClient.Result();
        new b_2(f, 0).onCompleted(r);
        assertSame(r, f.result);
    }

    @Test
    public void profileResolvesErrorRejects() throws Exception {
        PluginCall ok = new PluginCall("me"), bad = new PluginCall("me");
        JSONObject p = new JSONObject().put("name", "Ann");
        new b_2(ok, 0).onCompleted(p, new GraphResponse(null));
        new b_2(bad, 0).onCompleted(p, new GraphResponse("expired"));
        assertSame(p, ok.resolved);
        assertEquals("expired", bad.rejected);
        assertNull(bad.resolved);
    }
}
