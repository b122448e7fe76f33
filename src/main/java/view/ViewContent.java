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
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return content;
        }
        ContentInfo rest = view.performReceiveContent((ContentInfo) content.info);
        return rest == null ? null : new ViewContent(rest);
    }
}
