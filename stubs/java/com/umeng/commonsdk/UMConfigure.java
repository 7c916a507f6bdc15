// Stand-in for Umeng's common SDK UMConfigure (com.umeng.commonsdk): the real one registers the app with Umeng's
// servers; this one does nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
