package widget;

import android.content.Context;
import android.widget.EditText;

/** Edit text that takes keyboard content through its receive-content listener. */
public class ContentEditText extends EditText {
    public ContentEditText(Context context) {
        super(context);
    }
}
