package com.valberix.mobile.android.common.widget.castview;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;

/**
 * Moves a floating heart along its curve and fades it out as it rises.
 */
public class BezierUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final View target;

    public BezierUpdateListener(View target) {
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce PointF values, as BezierPointEvaluator does, or this cast
        // fails.
        PointF point = (PointF) animation.getAnimatedValue();
        target.setX(point.x);
        target.setY(point.y);
        // Opaque at the start, gone at the end: fraction 0.25 gives alpha 0.75.
        target.setAlpha(1 - animation.getAnimatedFraction());
    }
}
