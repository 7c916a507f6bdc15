/*
 * SMS-code login screen that wires the phone, code and country-code views to LoginPresenter and
 * reacts to what the presenter reports back through LoginView. The click handlers hold references
 * to the views found in initView, so they rely on initView having run first. A tap on the code or
 * login button shows the loading state only when the presenter accepts the request, and showError
 * clears it again. The presenter drives the code button's countdown through updateCountdown and
 * onCountdownFinish. A successful login by code, WeChat or QQ closes the screen.
 */
package com.valberix.mobile.android.ui.pager.login;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.rxjava.RxClickUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;

/**
 * Login by SMS code, the landing page of the app's login; also offers password, WeChat and QQ login.
 */
@NavigationBarStyle(titleText = "", backgroundColor = R.color.white, titleColor = R.color.color333333)
public class LoginByVerifyActivity extends BaseActivity<LoginPresenter> implements LoginView {
    NavigationBar navigationbar;
    TextView tv_city_code;
    EditText edi_user_account;
    TextView get_validdate_code;
    EditText edi_user_password;
    TextView btn_login;
    TextView tv_password_login;
    TextView iv_wechat;
    TextView iv_qq;

    /**
     * Opens the screen through ActivityNavigator and passes no extras.
     */
    public static void launch() {
        ActivityNavigator.startActivity(LoginByVerifyActivity.class);
    }

    @Override
    protected LoginPresenter createPresenter() {
        // The presenter holds this activity as its LoginView, and it reaches the callbacks below
        // through that reference.
        return new LoginPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before the findViewById calls, or they return null.
        setContentView(R.layout.activity_login_by_verify);
        navigationbar = findViewById(R.id.navigationbar);
        tv_city_code = findViewById(R.id.tv_city_code);
        edi_user_account = findViewById(R.id.edi_user_account);
        get_validdate_code = findViewById(R.id.get_validdate_code);
        edi_user_password = findViewById(R.id.edi_user_password);
        btn_login = findViewById(R.id.btn_login);
        tv_password_login = findViewById(R.id.tv_password_login);
        iv_wechat = findViewById(R.id.iv_wechat);
        iv_qq = findViewById(R.id.iv_qq);
    }

    @Override
    protected void initListener() {
        RxClickUtils.onClick(o -> {
            // A false return means the presenter sent no request, so loading is shown only on
            // true. The number is trimmed, but the country code is passed exactly as displayed.
            if (presenter.sendSmsCode(edi_user_account.getText().toString().trim(), tv_city_code.getText().toString())) {
                showLoading();
            }
        }, get_validdate_code);
        RxClickUtils.onClick(o -> {
            // Both the account and the code are trimmed before the presenter checks them. The same
            // rule as the code button applies: loading is shown only when the call returns true.
            if (presenter.loginByCode(edi_user_account.getText().toString().trim(),
                    edi_user_password.getText().toString().trim(), tv_city_code.getText().toString())) {
                showLoading();
            }
        }, btn_login);
        RxClickUtils.onClick(o -> LoginByPasswordActivity.start(), tv_password_login);
        // Third-party logins take the activity itself and show no loading state here.
        RxClickUtils.onClick(o -> presenter.weixinLogin(this), iv_wechat);
        RxClickUtils.onClick(o -> presenter.qqLogin(this), iv_qq);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume rather than once in initView. Coming back from another screen,
        // such as the password login, therefore restores the bar offset and the dark status-bar
        // icons.
        NavigationBarUtils.setTransparentOffset(this, navigationbar);
        StatusBarUtils.setLightMode(this, true);
    }

    @Override
    public void onLoginSuccess() {
        finish();
    }

    @Override
    public void showError(int code, String msg) {
        // Errors end the loading state that the click handlers started and are only logged. The
        // code is ignored and the screen stays open.
        hideLoading();
        Logger.e(msg);
    }

    @Override
    public void updateCountdown(int seconds) {
        // Each tick shows the remaining seconds, so 42 shows "42s". The button is greyed and
        // disabled so that no second code can be requested meanwhile.
        get_validdate_code.setText(seconds + "s");
        get_validdate_code.setTextColor(ColorUtils.getColor(R.color.colorB2B2B2));
        get_validdate_code.setEnabled(false);
    }

    @Override
    public void onCountdownFinish() {
        get_validdate_code.setText(getString(R.string.again));
        get_validdate_code.setTextColor(ColorUtils.getColor(R.color.main_color));
        // Restoring the retry label, the main colour and the enabled state lets the click handler
        // above send a code again.
        get_validdate_code.setEnabled(true);
    }

    @Override
    public void onWeixinLogin(String unionId) {
        // The union id is not used here; closing the screen is the only effect of a third-party
        // login.
        finish();
    }

    @Override
    public void onQqLogin(String unionId) {
        finish();
    }
}
