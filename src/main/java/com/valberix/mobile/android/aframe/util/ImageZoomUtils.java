/*
 * enableZoom sets a click listener that, when the view has a drawable, opens a full-screen black
 * dialog holding a copy of the picture. A ScaleGestureDetector scales that copy between 1x and 4x
 * while a pinch lasts, and a short single-finger tap closes the dialog. Nothing carries over
 * between openings: each tap builds a new dialog that starts at scale 1.
 */
package com.valberix.mobile.android.aframe.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Tapping the picture opens it full screen, where it can be pinched larger or smaller; a tap
 * closes it.
 */
public class ImageZoomUtils {

    public static void enableZoom(final ImageView image, final Activity activity) {
        // A null view is ignored, so a lookup result can be passed straight in.
        if (image == null) {
            return;
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawable is checked at tap time rather than when the listener is bound, so a
                // picture loaded later still opens.
                if (image.getDrawable() != null) {
                    showZoomed(activity, image);
                }
            }
        });
    }

    private static void showZoomed(Activity activity, ImageView source) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final ImageView zoomed = new ImageView(activity);
        // A fresh drawable from the constant state keeps the dialog from changing the source's own
        // drawable instance; without a constant state the same object is shared.
        zoomed.setImageDrawable(source.getDrawable().getConstantState() != null
                ? source.getDrawable().getConstantState().newDrawable() : source.getDrawable());
        zoomed.setScaleType(ImageView.ScaleType.FIT_CENTER);
        zoomed.setBackgroundColor(Color.BLACK);
        final ScaleGestureDetector pinch = new ScaleGestureDetector(activity, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            private float scale = 1f;

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor compounds on each event and is then clamped: at scale 3.5, a factor
                // of 1.2 would give 4.2, which is held at 4, and shrinking stops at 1.
                scale = Math.max(1f, Math.min(scale * detector.getScaleFactor(), 4f));
                zoomed.setScaleX(scale);
                zoomed.setScaleY(scale);
                return true;
            }
        });
        zoomed.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                pinch.onTouchEvent(event);
                // Only an up event with one pointer, no pinch in progress and under 300 ms since
                // the down counts as a tap, so lifting after a pinch does not close the view.
                if (event.getAction() == MotionEvent.ACTION_UP && !pinch.isInProgress() && event.getPointerCount() == 1
                        && event.getEventTime() - event.getDownTime() < 300) {
                    dialog.dismiss();
                }
                // Consuming every event lets the detector see each whole gesture.
                return true;
            }
        });
        dialog.setContentView(zoomed, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
        dialog.show();
    }
}
