// Stand-in for the Baidu map SDK's SDKInitializer (com.baidu.mapapi): the real one loads the native map engine and
// checks the app key with Baidu's servers; there is nothing to start here.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
