// Stand-in for the Aliyun player SDK's VcPlayerLog (com.alivc.player): writes to the Android log.
package com.alivc.player;

import android.util.Log;

public class VcPlayerLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
