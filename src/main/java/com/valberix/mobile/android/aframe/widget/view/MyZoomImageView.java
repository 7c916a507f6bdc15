/*
 * Zooms a picture with two fingers by switching to a matrix scale type at the first zoom and
 * scaling that matrix around the fingers' focus. reset() puts back the scale type the picture had
 * before.
 */
package com.valberix.mobile.android.aframe.widget.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * A picture that two fingers zoom (from its own size up to four times); reset() shows it unzoomed again.
 */
public class MyZoomImageView extends ImageView {

    private final Matrix matrix = new Matrix();
    private float scale = 1f;
    private ScaleType fitType;
    private final ScaleGestureDetector detector;

    public MyZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fitType = getScaleType();
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // The scale is clamped to 1 through 4. At scale 3, a factor of 1.5 gives 4, so the
                // matrix is scaled by 4/3.
                float next = Math.max(1f, Math.min(4f, scale * d.getScaleFactor()));
                if (scale == 1f && next != 1f) {
                    if (getScaleType() != ScaleType.MATRIX) fitType = getScaleType();
                    // Starting from the matrix currently drawn keeps the picture where its fit
                    // placed it.
                    matrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                matrix.postScale(next / scale, next / scale, d.getFocusX(), d.getFocusY());
                scale = next;
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // Returning true on the down and for multi-finger events keeps the gesture reaching the
        // detector.
        return super.onTouchEvent(event) || event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getPointerCount() > 1;
    }

    public void reset() {
        if (scale != 1f) {
            scale = 1f;
            setScaleType(fitType);
        }
    }
}
