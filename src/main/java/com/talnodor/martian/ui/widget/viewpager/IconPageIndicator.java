/*
 * setViewPager moves its page listener from any previous pager to the new one and builds the
 * icons. notifyDataSetChanged must be called again whenever the adapter or its real count changes.
 * An endless pager reports positions far beyond the real count, so onPageSelected maps them back
 * with the remainder.
 */
package com.talnodor.martian.ui.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of icons, one per real page of a pager whose adapter is a {@link CycleAdapter}; the icon
 * of the page showing is selected.
 */
public class IconPageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private int indicatorSpace;

    public IconPageIndicator(Context context) {
        this(context, null);
    }

    public IconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setIndicatorSpace(int space) {
        indicatorSpace = space;
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the icons after the pager's pages changed.
     */
    public void notifyDataSetChanged() {
        removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (!(adapter instanceof CycleAdapter)) {
            // Without a CycleAdapter the indicator stays empty, because the icons were already
            // removed above.
            return;
        }
        CycleAdapter cycleAdapter = (CycleAdapter) adapter;
        for (int i = 0; i < cycleAdapter.getRealCount(); i++) {
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(cycleAdapter.getIndicatorRes(i));
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The space goes on both sides, so neighbouring icons end up 2 × indicatorSpace apart.
            params.leftMargin = indicatorSpace;
            params.rightMargin = indicatorSpace;
            addView(icon, params);
        }
        // Marks the current page at once, without waiting for the next page change.
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // Example with 3 icons: position 1073741824 gives 1073741824 % 3 = 1, the second icon.
            // With no icons the loop does not run, so the remainder never divides by zero.
            getChildAt(i).setSelected(i == position % count);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
