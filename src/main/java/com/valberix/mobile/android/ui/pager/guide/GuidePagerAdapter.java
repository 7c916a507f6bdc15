/*
 * Pages a fixed list of ImageViews for a ViewPager. The view for a position is added to the
 * container when the pager needs it and removed when the pager drops that page.
 */
package com.valberix.mobile.android.ui.pager.guide;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class GuidePagerAdapter extends PagerAdapter {

    List<ImageView> images;
    public GuidePagerAdapter(List<ImageView> views) {
        this.images = views;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view frees it from its parent, so instantiateItem can add the same view
        // again when the user swipes back.
        container.removeView(images.get(position));
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View guideImage = images.get(position);
        container.addView(guideImage);
        // The view itself serves as the page key that isViewFromObject compares against.
        return guideImage;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison is enough because instantiateItem returns the page view itself.
        return view == object;
    }

}
