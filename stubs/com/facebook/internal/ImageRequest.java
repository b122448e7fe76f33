// Stand-in for the SDK's image request: only its completion callback.
package com.facebook.internal;

public class ImageRequest {
    public interface Callback {
        void onCompleted(ImageResponse response);
    }
}
