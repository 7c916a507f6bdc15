/*
 * Password-reset screen: the caller passes the SMS code it verified, and the user types a new
 * password. submit() checks the password with PasswordChecker before sending the password and the
 * code to AccountService.resetPassword. On success the screen sets result 200 and finishes, which
 * is what a caller using start() receives in onActivityResult. On error it only hides the loading
 * state and stays open.
 */
package com.valberix.mobile.android.ui.pager.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.RxClickUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.ui.pager.setpassword.PasswordChecker;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;

import net.norrevo.callback.ResponseCallback;

import app.account.api.AccountService;

/**
 * New password for the logged-in account, after the SMS code of PassWordCodeActivity; answers 200 on success.
 */
@NavigationBarStyle(titleText = "", backgroundColor = R.color.white, leftSrc = R.mipmap.image_back_gray_row, titleColor = R.color.color333333)
public class ReSetPasswordActivity extends BaseActivity {
    /**
     * The intent key under which start() stores the verified code and submit() reads it back.
     */
    private static final String EXTRA_CODE = "code";
    NavigationBar navigationbar;
    TextView title;
    EditText edi_user_password;
    TextView btn_reset_new_pwd;

    public static void start(Activity activity, String code) {
        // Request code 200 identifies this reset in the caller's onActivityResult; the result code
        // set on success is also 200.
        activity.startActivityForResult(new Intent(activity, ReSetPasswordActivity.class).putExtra(EXTRA_CODE, code), 200);
    }

    @Override
    protected MvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reset_password_layout);
        navigationbar = findViewById(R.id.navigationbar);
        title = findViewById(R.id.title);
        edi_user_password = findViewById(R.id.edi_user_password);
        btn_reset_new_pwd = findViewById(R.id.btn_reset_new_pwd);
        title.setText(R.string.change_login_pass);
        // The button starts enabled and fully opaque, so the password is checked only in submit
        // and never by disabling the button.
        btn_reset_new_pwd.setEnabled(true);
        btn_reset_new_pwd.setAlpha(1f);
    }

    @Override
    protected void initListener() {
        RxClickUtils.onClick(o -> submit(), btn_reset_new_pwd);
    }

    private void submit() {
        String password = edi_user_password.getText().toString().trim();
        // PasswordChecker rejects null or anything other than 6 to 16 letters or digits, and logs
        // its own message. For example, "abc12" fails and "abc123" passes. A rejected password
        // returns before loading starts.
        if (!PasswordChecker.check(password)) {
            return;
        }
        showLoading();
        // The code comes from the launching intent; getStringExtra gives null if the screen was
        // opened without it.
        AccountService.resetPassword(password, getIntent().getStringExtra(EXTRA_CODE), new ResponseCallback<HttpResult>() {
            @Override
            public void onNext(HttpResult result) {
                // Loading is hidden before the screen closes, and the server message is only
                // logged. setResult has to come before finish for the result to reach the caller.
                hideLoading();
                Logger.e(result.getMsg());
                setResult(200);
                finish();
            }

            @Override
            public void onError(int code, String message) {
                // The error code and message are dropped, so the user can edit the password and
                // tap again.
                hideLoading();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        NavigationBarUtils.setTransparentOffset(this, navigationbar);
        StatusBarUtils.setLightMode(this, true);
    }
}
