// Stand-in for NIM AVChat's AVChatSurfaceViewRenderer (com.netease.nimlib.sdk.avchat.model): the surface a call's
// video is drawn on; nothing is drawn here.
package com.netease.nimlib.sdk.avchat.model;

import android.content.Context;
import android.view.SurfaceView;

public class AVChatSurfaceViewRenderer extends SurfaceView {

    public AVChatSurfaceViewRenderer(Context context) {
        super(context);
    }
}
