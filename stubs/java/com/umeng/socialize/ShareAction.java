// Stand-in for Umeng share 6.x's ShareAction (com.umeng.socialize): sharing needs the platform's app and Umeng's
// servers, so share() reports an error to the callback on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMWeb media) {
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        final UMShareListener target = callback;
        final SHARE_MEDIA to = platform;
        // With no callback nothing is done at all, whereas Umeng still shares.
        if (target == null) return;
        target.onStart(to);
        new Handler(Looper.getMainLooper()).post(
                () -> target.onError(to, new IllegalStateException(to + " sharing is not available on this device")));
    }
}
