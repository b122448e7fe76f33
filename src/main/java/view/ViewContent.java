package view;

import android.os.Build;
import android.view.ContentInfo;
import android.view.View;

/** Content offered to a view: a platform ContentInfo, or the compat builder below API 31. */
public final class ViewContent {
    public final Object info;

    public ViewContent(Object info) {
        this.info = info;
    }

    public static ViewContent receiveContent(View view, ViewContent content) {
        // No platform receiver below API 31.
        if (Build.VERSION.SDK_INT < 31) {
            return content;
        }
        ContentInfo rest = view.performReceiveContent((ContentInfo) content.info);
        return rest == null ? null : new ViewContent(rest);
    }
}
