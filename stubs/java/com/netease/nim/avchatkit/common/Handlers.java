// Stand-in for AVChatKit's Handlers (com.netease.nim.avchatkit.common): a handler on the main thread.
package com.netease.nim.avchatkit.common;

import android.content.Context;
import android.os.Handler;

public class Handlers {

    public static Handler sharedHandler(Context context) {
        // A new handler on each call, unlike AVChatKit's shared one, so removeCallbacks on it
        // cannot cancel posts made through another.
        return new Handler(context.getMainLooper());
    }
}
