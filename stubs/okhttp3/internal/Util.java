// Stand-in for OkHttp's internal Util: the factory that hands out one listener for every call.
package okhttp3.internal;

import okhttp3.Call;
import okhttp3.EventListener;

public final class Util {
    public static EventListener a(EventListener listener, Call call) {
        return listener;
    }
}
