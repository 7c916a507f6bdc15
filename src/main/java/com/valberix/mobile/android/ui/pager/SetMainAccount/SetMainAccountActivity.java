/*
 * Screen with two buttons for choosing the main account. Each button sends the mobile number from
 * the launching intent, with choice "0" or "1", through the presenter, and shows loading only if
 * the presenter accepted the request. On success with "0", the presenter navigates home itself;
 * otherwise it calls onAccountChangeRequired, which clears the login keys, finishes every activity
 * and opens the verify login screen. A failure with code 30004 leads to the same reset.
 */
package com.valberix.mobile.android.ui.pager.SetMainAccount;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.rxjava.RxClickUtils;
import app.session.UserSession;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.ui.pager.login.LoginByVerifyActivity;
import com.valberix.mobile.android.utils.ActivityStack;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;

@NavigationBarStyle(titleText = "", leftSrc = R.mipmap.image_back_gray_row, titleColor = R.color.color333333,
        backgroundColor = R.color.white)
public class SetMainAccountActivity extends BaseActivity<SetMainAccountPresenter> implements SetMainAccountView {

    @BindView(R.id.btn_third_account_main)
    TextView btn_third_account_main;

    @BindView(R.id.btn_mobile_login_main)
    TextView btn_mobile_login_main;

    @BindView(R.id.navigationbar)
    NavigationBar navigationBar;

    /**
     * Set by each button handler before it submits, and compared with "0" in
     * onAccountChangeRequired.
     */
    private String chooseType = "";

    @Override
    protected SetMainAccountPresenter createPresenter() {
        return new SetMainAccountPresenter(this);
    }

    private static final String EXTRA_SET_MAIN_MOBILE = "set_main_mobie";

    /**
     * The mobile number is stored in the intent; both button handlers read it again from getIntent
     * on every click.
     */
    public static void start(String mobile) {
        ActivityNavigator.startActivityConfigured(SetMainAccountActivity.class, intent -> {
            intent.putExtra(EXTRA_SET_MAIN_MOBILE,mobile );
        });
    }

    @Override
    public void onRequestError(int errorcode) {
        // 重新登录
        if (errorcode == 30004) {
            // Login keys are cleared first, then all activities in ActivityStack are finished and
            // the verify login screen is launched. Other error codes cause nothing here beyond the
            // hideLoading the presenter already did.
            UserSession.clearLoginKeys();
            ActivityStack.finishAllActivities();
            LoginByVerifyActivity.launch();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the transparent navigation bar offset and the light status bar
        // are applied again each time the screen returns to the front.
        NavigationBarUtils.setTransparentOffset(this, navigationBar);
        StatusBarUtils.setLightMode(this, true);
    }

    @Override
    protected void initListener() {
        RxClickUtils.onClick(this::onThirdAccountClicked , btn_third_account_main);
        RxClickUtils.onClick(this::onMobileLoginClicked , btn_mobile_login_main);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setmain_account_layout);
    }



    private void onThirdAccountClicked(Object unused) throws Exception{
         // chooseType must be set before submitting, because onAccountChangeRequired reads it when
         // the result comes in.
         chooseType = "0";
        // submitMainAccount returns false for a null or empty mobile, so no loading is shown in
        // that case.
        if(presenter.submitMainAccount(  getIntent().getStringExtra(EXTRA_SET_MAIN_MOBILE),"0")  ){
            showLoading();
        }
    }
    private void onMobileLoginClicked(Object unused) throws Exception{
        chooseType = "1";
        if(presenter.submitMainAccount( getIntent().getStringExtra(EXTRA_SET_MAIN_MOBILE),"1")){
            showLoading();
        }

    }

    @Override
    public void onAccountChangeRequired()  {
        // The "0" case is handled by the presenter, which navigates home; only other choices reset
        // the login here.
        if (!chooseType.equals("0")) {
            UserSession.clearLoginKeys();
            ActivityStack.finishAllActivities();
            LoginByVerifyActivity.launch();
        }

    }
}
