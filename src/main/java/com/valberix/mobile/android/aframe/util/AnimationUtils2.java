package com.valberix.mobile.android.aframe.util;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * Animations of the legacy screens.
 */
public class AnimationUtils2 {

    /** A turn about the view's centre, once a second, until it is cleared (a refresh icon while it works). */
    public static Animation createRotateAnimation(Context context) {
        // A pivot of 0.5 of the view's own size turns it about its centre.
        RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        // A linear interpolator keeps the speed even, with no slowdown at the end of each turn.
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        return rotate;
    }
}
