// Stand-in for the SDK's image response: the downloaded bitmap.
package com.facebook.internal;

import android.graphics.Bitmap;

public class ImageResponse {
    public final Bitmap bitmap;

    public ImageResponse(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
