package com.valberix.mobile.android.utils.redpacket;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * The see-through layer above the live picture that carries the red-packet effect: start() shows
 * it, stop() takes it away.
 */
public class TranslateSurfaceView extends SurfaceView {

    public TranslateSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Puts the surface above the window, the live picture included. The transparent format
        // lets the picture show through wherever nothing is drawn.
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSPARENT);
    }

    public void start() {
        setVisibility(VISIBLE);
    }

    public void stop() {
        setVisibility(GONE);
    }
}
