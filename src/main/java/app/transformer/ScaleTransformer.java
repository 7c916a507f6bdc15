package app.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Shows the current page full size and the pages beside it smaller and fainter, as cards.
 */
public class ScaleTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        // The pages beside the current one sit at -1 or 1, and clamping holds pages farther out at
        // the minimum. At distance 0.5 the scale is 0.925 and alpha 0.8.
        float distance = Math.min(Math.abs(position), 1f);
        float scale = 1f - distance * (1f - MIN_SCALE);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - distance * (1f - MIN_ALPHA));
    }
}
