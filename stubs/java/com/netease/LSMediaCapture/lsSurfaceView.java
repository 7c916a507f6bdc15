// Stand-in for NetEase's live-streaming SDK lsSurfaceView (com.netease.LSMediaCapture): the camera preview surface;
// nothing is drawn on it here.
package com.netease.LSMediaCapture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class lsSurfaceView extends SurfaceView {

    public lsSurfaceView(Context context) {
        super(context);
    }

    public lsSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public lsSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
