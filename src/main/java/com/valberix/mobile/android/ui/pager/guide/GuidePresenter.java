/*
 * Builds the guide pages for GuideActivity. loadGuideImages picks a list of drawables by guide id,
 * sets a shown flag in preferences, wraps each drawable in a clickable ImageView and hands the
 * list to the view. A tap on any image reports the page count back through onLastPageReached, so
 * the view decides whether the current page is the last one.
 */
package com.valberix.mobile.android.ui.pager.guide;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.PreferenceUtils;
import com.valberix.mobile.android.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class GuidePresenter extends MvpPresenter<GuideView, GuideModel> {

    public GuidePresenter(GuideView view) {
        super(view);
    }

    @Override
    protected GuideModel createModel() {
        // No model is created; the presenter talks only to the view.
        return null;
    }

    /**
     * Reports the list size, not the tapped image's position; for three images this always passes
     * 3.
     */
    private void onImageClicked(final List resIds, View v1) {
        view.onLastPageReached(resIds.size());
    }

    public void loadGuideImages(Context context, String guideId) {
        List<Integer> guideResIdList = new ArrayList<>();
        guideResIdList.clear();

        // Only the exact id "C" takes this branch, and it sets the C flag. A null or any other id
        // falls to the else branch, which sets the B flag instead.
        if ("C".equals(guideId)) {
            guideResIdList.add(R.drawable.guide_1_c);
            guideResIdList.add(R.drawable.guide_2_c);
            guideResIdList.add(R.drawable.guide_3_c);
            PreferenceUtils.putBoolean(R.string.key_guide_c, true);
        } else {
            guideResIdList.add(R.drawable.guide_1_c);
            guideResIdList.add(R.drawable.guide_2_c);
            guideResIdList.add(R.drawable.guide_3_c);
            PreferenceUtils.putBoolean(R.string.key_guide_b, true);
        }


        List<ImageView> imageViews = new LinkedList<>();
        for (int i = 0; i < guideResIdList.size(); i++) {
            ImageView guideImageView = new ImageView(context);
            // The drawable becomes the view's background, so it stretches to fill the page.
            guideImageView.setBackground(ColorUtils.getDrawable(guideResIdList.get(i)));
            // Every image gets the same kind of listener, built over the whole id list.
            guideImageView.setOnClickListener(v -> onImageClicked(guideResIdList,v));
            imageViews.add(guideImageView);
        }
        // The view is called synchronously here, before this method returns.
        view.showGuideImages(imageViews);
    }

}
