package view;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

/** Content builder for releases before API 31: it keeps the fields itself. */
public final class CompatContentBuilder implements ContentBuilder {
    public ClipData clip;
    public int source;
    public Uri linkUri;
    public Bundle extras;

    public void setLinkUri(Uri uri) {
        linkUri = uri;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public ViewContent build() {
        return new ViewContent(this);
    }
}
