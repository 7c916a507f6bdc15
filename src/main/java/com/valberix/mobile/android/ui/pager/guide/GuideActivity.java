/*
 * Shows a swipeable series of guide images and then leads to the verification login screen.
 * startWithGuideId puts a guide id into the launch intent. initView sets the layout and asks
 * GuidePresenter to build the pages for that id, and the presenter calls back into showGuideImages
 * to fill the pager. Tapping the next button opens login and closes this screen. Tapping an image
 * opens login only when the pager is on its last page, which onLastPageReached checks.
 */
package com.valberix.mobile.android.ui.pager.guide;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.rxjava.RxClickUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.ui.pager.login.LoginByVerifyActivity;

import java.util.List;

public class GuideActivity extends BaseActivity<GuidePresenter> implements GuideView {

    /**
     * Intent extra key written by startWithGuideId and read by loadGuideId, so both sides must use
     * this same constant.
     */
    private static final String guideIdExtra = "guideid";

    @BindView(R.id.nextbtn)
    TextView nextbtn;
    @BindView(R.id.vp_guide_pager)
    ViewPager vp_guide_pager;

    private GuidePagerAdapter pagerAdapter;
    private void loadGuideId() {
        // The id may be null when the activity was started without startWithGuideId; the presenter
        // then takes its non-"C" branch.
        presenter.loadGuideImages(this, getIntent().getStringExtra(guideIdExtra));
    }

    private void goToLogin(Object event) throws Exception {
        LoginByVerifyActivity.launch();
        finish();
    }

    public static void startWithGuideId(String ID) {
        ActivityNavigator.startActivityConfigured(GuideActivity.class, intent -> {
            intent.putExtra(guideIdExtra, ID);
        });
    }

    @Override
    protected GuidePresenter createPresenter() {
        return new GuidePresenter(this);
    }

    @Override
    public void onLastPageReached(int size) {
        // size is the number of guide images, so the last index is size - 1. For example, with
        // three images only a tap while page 2 is showing opens login.
        if (vp_guide_pager.getCurrentItem() == size -1) {
            LoginByVerifyActivity.launch();
        }
    }

    @Override
    public void showGuideImages(List<ImageView> views) {
        // The adapter is built only once, so a later call keeps the first list of views and only
        // re-attaches the same adapter.
        if (pagerAdapter == null) {
            pagerAdapter = new GuidePagerAdapter(views);
        }
        vp_guide_pager.setAdapter(pagerAdapter);
    }

    @Override
    protected void initListener() {
        RxClickUtils.onClick(event -> goToLogin(event),nextbtn);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout is set before loading because loadGuideImages calls showGuideImages
        // synchronously, and that method needs the pager from this layout.
        setContentView(R.layout.activity_guide_layout);
        //load guide
        loadGuideId();
    }
}
