// Stand-in for Umeng share's com.umeng.socialize.media.UMImage: an image to share, given as a drawable
// resource or as an image URL. Nothing is shared here (see ShareAction), so nothing is kept.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
