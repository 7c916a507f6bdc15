/*
 * Supplies the pages of a looping banner pager. With two or more items it reports a very large
 * page count so the pager can keep scrolling, and it maps each pager position back to a real item
 * by taking the remainder. Each page is a frame holding a center-cropped image loaded from the
 * item's picture. The shared touch listener is attached to that image, and a tap reports the real
 * item index through performItemClick.
 */
package com.valberix.mobile.android.ui.pager.homepager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talnodor.martian.ui.widget.viewpager.BasePagerAdapter;
import com.talnodor.martian.ui.widget.viewpager.CycleAdapter;
import com.talnodor.martian.utils.image.ImageLoader;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.HomeMainBean1;

public class BannerPagerAdapter extends BasePagerAdapter<HomeMainBean1.CarouselBean> implements CycleAdapter {
    private View.OnTouchListener touchListener;

    @Override
    public int getRealCount() {
        return super.getCount();
    }

    @Override
    public int getCount() {
        // With 0 or 1 items the true count is returned, so the pager does not loop. With 3 items
        // the pager sees Integer.MAX_VALUE pages.
        return super.getCount() < 2 ? super.getCount() : Integer.MAX_VALUE;
    }

    @Override
    protected View createPageView(ViewGroup container, int position) {
        // Folds the pager position onto the data list. For example, with 3 items, position 7 gives
        // 7 % 3 = 1, the second item.
        int absPosition = position % getRealCount();
        HomeMainBean1.CarouselBean data = getItemData(absPosition);
        FrameLayout layout = new FrameLayout(container.getContext());
        // When there is no item for the index, an empty frame is returned so the pager still has a
        // view for this position.
        if (data == null) {
            return layout;
        }
        ImageView bannerImage = new ImageView(container.getContext());

        if (touchListener != null) {
            bannerImage.setOnTouchListener(touchListener);
        }
        bannerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.loadBitmapWithRetry(container.getContext(), data.getCarouselPic(), R.drawable.default_icon, bannerImage);
        layout.addView(bannerImage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The click carries the folded index, not the pager position, so listeners can index the
        // data list directly.
        layout.setOnClickListener(v -> onBannerItemClick(absPosition,v));
        return layout;
    }

    /**
     * Empties the existing list in place when there is one. setData is expected to fill it again
     * afterwards.
     */
    public void clearData() {
        if (getDataList() != null) {
            getDataList().clear();
        }
    }

    public void setTouchListener(View.OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public int getIndicatorRes(int position) {
        return R.drawable.selector_viewpager_circle;
    }

    @Override
    public boolean isCycle() {
        return true;
    }

    private void onBannerItemClick(int absPosition, View view) {
        performItemClick(absPosition,view);
    }
}
