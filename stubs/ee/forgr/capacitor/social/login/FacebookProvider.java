// Stand-in for the social-login plugin's graph provider: it answers the profile call.
package ee.forgr.capacitor.social.login;

import com.facebook.GraphResponse;
import com.getcapacitor.PluginCall;

import org.json.JSONObject;

public class FacebookProvider {
    public static void c(PluginCall call, JSONObject json, GraphResponse response) {
        if (response.error != null) {
            call.reject(response.error);
        } else {
            call.resolve(json);
        }
    }
}
