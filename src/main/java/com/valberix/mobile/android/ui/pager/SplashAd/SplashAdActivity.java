/*
 * Splash page that sends the user on to the next screen. When the page is built, it checks the
 * session's login state and opens the home screen if logged in, otherwise the identity choice
 * screen, then closes itself. It also implements the presenter's countdown callbacks. Skipping
 * cancels the presenter's timer before navigating. When the timer ends, the skip label is disabled
 * and the page navigates the same way.
 */
package com.valberix.mobile.android.ui.pager.SplashAd;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talnodor.martian.utils.rxjava.RxClickUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.ui.pager.ChoiceID.ChoiceIDActivity;
import com.valberix.mobile.android.ui.pager.home.HomeActivity;
import app.session.UserSession;

/**
 * 开屏广告页
 */
public class SplashAdActivity extends BaseActivity<SplashAdPresenter> implements SplashAdView {

    @BindView(R.id.ad_pager)
    ImageView ad_pager;
    @BindView(R.id.tv_skip_countdow)
    TextView tv_skip_countdow;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_splash_main);
        navigateNext();
    }

    /**
     * 控制下一步跳转逻辑
     */
    private void navigateNext() {
        // Both branches call finish() after startActivity, which removes the splash page from the
        // back stack, so Back from the next screen does not return here.
        if (UserSession.isLogged()) {
            startActivity(new Intent(SplashAdActivity.this, HomeActivity.class));
            finish();
        } else {
            startActivity(new Intent(SplashAdActivity.this, ChoiceIDActivity.class));
            finish();
        }
    }

    @Override
    protected SplashAdPresenter createPresenter() {
        return new SplashAdPresenter(this);
    }

    @Override
    protected void initListener() {
        RxClickUtils.onClick(o -> {

        }, ad_pager);

        RxClickUtils.onClick(this::onSkipClicked, tv_skip_countdow);
    }

    private void onSkipClicked(Object o) throws Exception {
        // The timer is cancelled before navigating so its onFinish cannot start a second
        // navigation after this one.
        presenter.cancelTimer();
        navigateNext();

    }

    @Override
    public void showCountdown(int surplus) {
        tv_skip_countdow.setText("跳过（" + surplus + "s）");
    }

    @Override
    public void onCountdownFinished() {
        tv_skip_countdow.setEnabled(false);
        navigateNext();
    }
}
