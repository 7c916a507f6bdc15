/*
 * Collections screen that only hosts JobCollectFragment in its fl_content container. It has no
 * presenter and no logic of its own beyond styling the navigation bar and status bar on each
 * resume.
 */
package com.valberix.mobile.android.ui.pager.mineFollow;

import android.os.Bundle;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.ui.pager.mineFollow.jobcollect.JobCollectFragment;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;

/**
 * The seeker's collections: hosts the collected-jobs list.
 */
@NavigationBarStyle(titleText = "我的收藏", backgroundColor = R.color.white, leftSrc = R.mipmap.image_back_gray_row, titleColor = R.color.color333333)
public class MineFollowActivity extends BaseActivity {
    NavigationBar navigationbar;

    @Override
    protected MvpPresenter createPresenter() {
        // No presenter: all of the content comes from the hosted fragment.
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mine_follow);
        navigationbar = findViewById(R.id.navigationbar);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy in fl_content.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new JobCollectFragment()).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied on each resume so that the styling still holds after returning from other
        // screens.
        NavigationBarUtils.setTransparentOffset(this, navigationbar);
        StatusBarUtils.setLightMode(this, true);
    }
}
