/*
 * Resume-management screen with one action: tapping the online-resume entry opens
 * OnlineResumeActivity. It has no presenter, and start() is how other screens open it. Each resume
 * reapplies the navigation-bar offset and the dark status-bar icons.
 */
package com.valberix.mobile.android.ui.pager.resumeMannger;

import android.os.Bundle;
import android.widget.TextView;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.rxjava.RxClickUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.ui.pager.onlineResume.OnlineResumeActivity;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;

/**
 * Resume management of the seeker: the entry to the online resume.
 */
@NavigationBarStyle(titleText = "简历管理", backgroundColor = R.color.white, leftSrc = R.mipmap.image_back_gray_row, titleColor = R.color.color333333)
public class ResumeManngerActivity1 extends BaseActivity {
    NavigationBar navigationbar;
    TextView tv_online_resume;

    public static void start() {
        // No extras are passed, since the screen needs no input.
        ActivityNavigator.startActivity(ResumeManngerActivity1.class);
    }

    @Override
    protected MvpPresenter createPresenter() {
        // No presenter, because this screen loads no data of its own.
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_resume_mannger1);
        navigationbar = findViewById(R.id.navigationbar);
        tv_online_resume = findViewById(R.id.tv_online_resume);
    }

    @Override
    protected void initListener() {
        // OnlineResumeActivity.launch takes no arguments, so this screen does not choose which
        // resume is shown.
        RxClickUtils.onClick(o -> OnlineResumeActivity.launch(), tv_online_resume);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied after super.onResume on each resume, so the bars look right after coming back
        // from the online resume.
        NavigationBarUtils.setTransparentOffset(this, navigationbar);
        StatusBarUtils.setLightMode(this, true);
    }
}
