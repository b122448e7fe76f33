package view;

import android.net.Uri;
import android.os.Bundle;

/** Builds the content handed to a view. */
public interface ContentBuilder {
    void setLinkUri(Uri uri);

    void setExtras(Bundle extras);

    ViewContent build();
}
