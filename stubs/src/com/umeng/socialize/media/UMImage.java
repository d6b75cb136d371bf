// Stand-in for the Umeng share SDK (not served here): only what this app calls.
// An image to share (a URL, a drawable resource or a bitmap); nothing leaves the app here, so it
// keeps none of them.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }
}
