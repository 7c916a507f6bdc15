/*
 * Collects an account and a password and hands them to LoginPresenter.loginByPassword, whose
 * boolean answer decides whether the loading is shown. The presenter then calls onLoginSuccess,
 * which finishes the screen, or showError, which hides loading and logs the message. The countdown
 * and third-party login callbacks of LoginView have empty bodies, and nothing on this screen
 * starts a code countdown or a social login.
 */
package com.valberix.mobile.android.ui.pager.login;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.rxjava.RxClickUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.ui.pager.findBackPwd.FindBackPwdVerifyActivity;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;

/**
 * Login by account and password; leads to the forgotten-password flow.
 */
@NavigationBarStyle(titleText = "", backgroundColor = R.color.white, titleColor = R.color.color333333, leftSrc = R.mipmap.image_back_gray_row)
public class LoginByPasswordActivity extends BaseActivity<LoginPresenter> implements LoginView {
    /**
     * Bound in initView; the click lambdas read the two fields only when a tap happens.
     */
    NavigationBar navigationbar;
    EditText edi_user_account;
    EditText edi_user_password;
    TextView btn_login;
    TextView tv_forget_password;

    public static void start() {
        ActivityNavigator.startActivity(LoginByPasswordActivity.class);
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login_by_password);
        navigationbar = findViewById(R.id.navigationbar);
        edi_user_account = findViewById(R.id.edi_user_account);
        edi_user_password = findViewById(R.id.edi_user_password);
        btn_login = findViewById(R.id.btn_login);
        tv_forget_password = findViewById(R.id.tv_forget_password);
    }

    @Override
    protected void initListener() {
        RxClickUtils.onClick(o -> {
            // The account is trimmed but the password is passed exactly as typed, so its spaces
            // count; showLoading runs only when loginByPassword returns true.
            if (presenter.loginByPassword(edi_user_account.getText().toString().trim(),
                    edi_user_password.getText().toString())) {
                showLoading();
            }
        }, btn_login);
        // Opens the forgotten-password flow without closing this screen, so going back returns
        // here.
        RxClickUtils.onClick(o -> FindBackPwdVerifyActivity.launch(), tv_forget_password);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume, so the bar offset and light status-bar mode come back after
        // another screen changed them.
        NavigationBarUtils.setTransparentOffset(this, navigationbar);
        StatusBarUtils.setLightMode(this, true);
    }

    @Override
    public void onLoginSuccess() {
        // Finishing returns to whichever screen opened the login.
        finish();
    }

    @Override
    public void showError(int code, String msg) {
        // Hides the loading shown on the login tap; the error message is only logged.
        hideLoading();
        Logger.e(msg);
    }

    @Override
    public void updateCountdown(int seconds) {
    }

    @Override
    public void onCountdownFinish() {
    }

    @Override
    public void onWeixinLogin(String unionId) {
    }

    @Override
    public void onQqLogin(String unionId) {
    }
}
