package signin;

import com.getcapacitor.PluginCall;

/** Holds the plugin call that a sign-in answers. */
public class ResultHandler {
    public final PluginCall call;

    public ResultHandler(PluginCall call) {
        this.call = call;
    }
}
