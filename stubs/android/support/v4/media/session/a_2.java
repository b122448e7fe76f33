// Stand-in for the support library's logging helpers.
package android.support.v4.media.session;

import android.util.Log;

public final class a_2 {
    public static String z(String tag) {
        return tag;
    }

    public static void u(String tag, String message, Throwable error) {
        Log.e(z(tag), message, error);
    }

    public static void r(Object value, String tag, String format) {
        Log.d(z(tag), String.format(format, value));
    }

    public static String K(String methodName, Throwable error) {
        return methodName + " failed: " + error.getMessage();
    }
}
