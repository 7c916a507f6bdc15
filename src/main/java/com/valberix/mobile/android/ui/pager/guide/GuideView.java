/*
 * Callbacks GuidePresenter uses to hand GuideActivity the page views and to report a tap on a
 * guide image together with the total page count.
 */
package com.valberix.mobile.android.ui.pager.guide;

import android.widget.ImageView;

import com.talnodor.martian.mvp.MvpView;

import java.util.List;

interface GuideView extends MvpView {

    void onLastPageReached(int size);
    void showGuideImages(List<ImageView> guideImageView);
}
