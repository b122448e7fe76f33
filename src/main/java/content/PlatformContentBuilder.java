/*
 * Forwards a link URI and extras to a platform ContentInfo.Builder and wraps the built result in a
 * ViewContent. Each method casts delegate, so the object works only when delegate is a
 * ContentInfo.Builder; any other delegate throws ClassCastException on the first setter or build.
 */
package content;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

import view.ContentBuilder;
import view.ViewContent;

/** Content builder over the platform ContentInfo.Builder (API 31+) held in delegate. */
public final class PlatformContentBuilder implements ContentBuilder {
    public final Object delegate;

    public PlatformContentBuilder(Object delegate) {
        this.delegate = delegate;
    }

    public PlatformContentBuilder(ClipData clip, int source) {
        this(new ContentInfo.Builder(clip, source));
    }

    public void setLinkUri(Uri uri) {
        ((ContentInfo.Builder) delegate).setLinkUri(uri);
    }

    public void setExtras(Bundle extras) {
        ((ContentInfo.Builder) delegate).setExtras(extras);
    }

    public ViewContent build() {
        return new ViewContent(((ContentInfo.Builder) delegate).build());
    }
}
