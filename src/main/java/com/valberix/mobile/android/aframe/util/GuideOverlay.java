package com.valberix.mobile.android.aframe.util;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * First-use coach marks: show() lays a guide over the screen, pointing at an anchor, once per guide
 * id; a tap closes it. A callback set on a GuideOverlay runs once when the next guide closes (or
 * at once if that guide was already seen), to chain the following one.
 */
public class GuideOverlay {

    public interface Callback {
        void onNext();
    }

    private static final String PREFIX = "guide_overlay_";
    /**
     * Static: a callback set on any instance goes with the next guide of any screen, and next()
     * clears it so it runs once.
     */
    private static Callback pending;
    /**
     * Cleared after one guide uses it, so the picture does not show on the following one.
     */
    private static Integer imageRes;

    public void setCallback(Callback callback) {
        pending = callback;
    }

    /** The picture the next guide shows over its anchor. */
    public static void setImage(int resId) {
        imageRes = resId;
    }

    public static void show(Activity activity, int guideId, View anchor, int x, int y, int width, int height, int layoutRes) {
        String key = PREFIX + guideId;
        // Already seen: the chained callback runs at once so the chain goes on.
        if (PreferenceUtils.get(activity, key, false)) {
            next();
            return;
        }
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final FrameLayout overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(0x99000000);
        if (imageRes != null) {
            ImageView image = new ImageView(activity);
            image.setImageResource(imageRes);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
            lp.leftMargin = x;
            lp.topMargin = y;
            overlay.addView(image, lp);
            imageRes = null;
        }
        View guide = LayoutInflater.from(activity).inflate(layoutRes, overlay, false);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        // The guide layout starts just below the anchor area, at y plus the anchor height.
        lp.topMargin = y + height;
        overlay.addView(guide, lp);
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decor.removeView(overlay);
                next();
            }
        });
        decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Marked as seen when shown, so it never shows again even if the app closes before the
        // tap.
        PreferenceUtils.put(activity, key, true);
    }

    private static void next() {
        // Cleared before calling, so the callback can set a new one for the following guide.
        Callback callback = pending;
        pending = null;
        if (callback != null) {
            callback.onNext();
        }
    }
}
