// Stand-in for Umeng share 6.x's UMShareAPI (com.umeng.socialize): logins through WeChat or QQ need those apps and
// Umeng's servers, so no platform is ever authorised and a profile request reports an error on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private static final int ACTION_GET_PROFILE = 2;

    /**
     * New instance per call; Umeng's returns one shared instance.
     */
    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(platform, ACTION_GET_PROFILE,
                new IllegalStateException(platform + " login is not available on this device")));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
