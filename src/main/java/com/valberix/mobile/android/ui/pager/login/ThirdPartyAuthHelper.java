/*
 * Starts third-party authorization for one platform through UMShareAPI.getPlatformInfo. The
 * platform's result, including its user-info map, goes to the supplied UMAuthListener.
 */
package com.valberix.mobile.android.ui.pager.login;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ThirdPartyAuthHelper {
    private Activity activity;

    public void authorize(Activity act,SHARE_MEDIA platform,UMAuthListener umAuthListener) {
        this.activity=act;
        UMShareAPI umShareAPI = UMShareAPI.get(act);
        boolean auth = umShareAPI.isAuthorize(act, platform);
        umShareAPI.getPlatformInfo(activity, platform, umAuthListener);
    }



}
