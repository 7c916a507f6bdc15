// Stand-in for Umeng share 6.x's UMImage (com.umeng.socialize.media): an image to share.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String url) {
    }
}
