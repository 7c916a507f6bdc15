/*
 * Adapts a list of image paths to a pager that appears to loop. With two or more images, getCount
 * reports Integer.MAX_VALUE, and createPageView folds each pager position back onto the real list
 * by modulo, while getRealCount gives the true size for the indicator. Each page is a FrameLayout
 * holding an ImageView filled through ImageLoader, and a click on it reports the real index
 * through performItemClick.
 */
package com.valberix.mobile.android.ui.pager.onlinePreviewResume;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talnodor.martian.ui.widget.viewpager.BasePagerAdapter;
import com.talnodor.martian.ui.widget.viewpager.CycleAdapter;
import com.talnodor.martian.utils.image.ImageLoader;
import com.valberix.mobile.android.R;

/**
 * 查看图片 轮播adapter
 */

public class ImagePagerAdapter extends BasePagerAdapter<String> implements CycleAdapter {
    @Override
    public int getRealCount() {
        return super.getCount();
    }

    @Override
    protected View createPageView(ViewGroup container, int position) {
        // With three images, pager position 7 maps to 7 % 3 = 1, the second image.
        final int absPosition = position % getRealCount();
        String imagePath = getItemData(absPosition);
        FrameLayout frameLayout = new FrameLayout(container.getContext());
        // A null path yields an empty frame with no image and no click handler.
        if (imagePath == null) {
            return frameLayout;
        }
        ImageView imageView = new ImageView(container.getContext());
        // touchListener is read only when a page is built, so setTouchListener affects only pages
        // created after the call.
        if (touchListener != null) {
            imageView.setOnTouchListener(touchListener);
        }
        imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageLoader.loadImageWithPlaceholder(container.getContext(), imagePath, 0, imageView);
        frameLayout.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Captures the folded index so clicks report 0 to n-1 rather than the large pager
        // position.
        frameLayout.setOnClickListener(view -> onItemClick(absPosition, view));
        return frameLayout;
    }

    private void onItemClick(final int absPosition, View view) {
        performItemClick(absPosition, view);
    }

    @Override
    public int getCount() {
        // Zero or one image keeps the true count, so a single image cannot be swiped into repeats.
        if (super.getCount() < 2) {
            return super.getCount();
        }
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isCycle() {
        return true;
    }

    @Override
    public int getIndicatorRes(int position) {
        return R.drawable.selector_viewpager_lookimage_point;
    }

    private View.OnTouchListener touchListener;

    public void clearItems() {
        // Empties the current list in place; if there is no list yet, nothing happens.
        if (getDataList() != null) {
            getDataList().clear();
        }
    }

    public void setTouchListener(View.OnTouchListener l) {
        this.touchListener = l;
    }
}
