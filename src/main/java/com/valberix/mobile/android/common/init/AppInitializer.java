package com.valberix.mobile.android.common.init;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.user.model.entity.UserInfo;

/**
 * App-wide setup at start: the image loader the legacy screens display pictures with, and the
 * session values cached from the stored user.
 */
public class AppInitializer {

    public static void init() {
        ImageLoader loader = ImageLoader.getInstance();
        // Checked first so a second init() leaves the existing setup alone.
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(BaseApplication.getInstance()));
        }
    }

    /** Restores the cached session (tokenKey, authToken, and the "?tokenKey=authToken" query they make). */
    public static void initData() {
        UserInfo user = BaseApplication.getUserInfo();
        // With no stored user the cached values stay as they were.
        if (user != null) {
            BaseApplication.cachedUserId = user.getTokenKey();
            BaseApplication.cachedUserName = user.getAuthToken();
            // tokenKey k and token t give "?k=t".
            BaseApplication.cachedUserPhone = "?" + user.getTokenKey() + "=" + user.getAuthToken();
        }
    }
}
