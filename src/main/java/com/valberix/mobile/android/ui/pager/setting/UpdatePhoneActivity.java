/*
 * Password reset screen. It takes the phone number from the "phone" intent extra, shows it, and
 * lets the user request a verification code and submit a new password with it. Text watchers on
 * the code and new-password fields enable the reset button. FindBackPwdPresenter sends the code
 * and drives the resend countdown through showCountdown and onCountdownFinished. Submitting calls
 * AccountService.resetPassword and closes the screen on success.
 */
package com.valberix.mobile.android.ui.pager.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.RxClickUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.ui.pager.findBackPwd.FindBackPwdPresenter;
import com.valberix.mobile.android.ui.pager.findBackPwd.FindBackPwdView;

import net.norrevo.callback.ResponseCallback;

import app.account.api.AccountService;

/**
 * initView replaces the annotation's title with R.string.reset_pass.
 */
@NavigationBarStyle(titleText = "重置密码", showBack = true)
public class UpdatePhoneActivity extends BaseActivity<FindBackPwdPresenter> implements FindBackPwdView {

    @BindView(R.id.edi_user_account)
    TextView edi_user_account;//手机号输入
    @BindView(R.id.clear_mobile_num)
    ImageView clear_mobile_num;  //手机号清空
    @BindView(R.id.get_validdate_code)
    TextView get_validdate_code; //获取验证码
    @BindView(R.id.navigationbar)
    NavigationBar navigationbar;
    /**
     * Bound to view id edi_user_password but used for the verification code: resetPassword sends
     * its text as the code.
     */
    @BindView(R.id.edi_user_password)
    EditText edit_code;
    @BindView(R.id.clear_code_num)
    ImageView clear_code_num;
    @BindView(R.id.btn_findback_pwd_check)
    TextView btn_findback_pwd_check;
    /**
     * Bound to view id edi_new_password. Its text is sent as the new password.
     */
    @BindView(R.id.edi_new_password)
    EditText edi_user_password;
    @BindView(R.id.clear_password_num)
    ImageView clear_password_num;
    @BindView(R.id.is_show_password)
    ImageView is_show_password;
    @BindView(R.id.btn_reset_new_pwd)
    TextView btn_reset_new_pwd;

    /**
     * Read once from the intent in initView. If the extra is absent it is null, and the account
     * field shows empty text.
     */
    private String phone;

    /**
     * True means the next tap switches the field to plain text; false means it switches back to
     * password input. Each tap flips it.
     */
    private boolean passwordVisible = true; // 是否显示密码

    @Override
    protected void initListener() {
        RxClickUtils.onClick(this::clearCode, clear_code_num);
        RxClickUtils.onClick(this::requestValidCode, get_validdate_code);
        RxClickUtils.onClick(this::togglePasswordVisibility, is_show_password);
        RxClickUtils.onClick(this::resetPassword, btn_reset_new_pwd);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_update_phone);
        navigationbar.setTitle(getString(R.string.reset_pass));
        phone = getIntent().getStringExtra("phone");
        edi_user_account.setText(phone);
        addTextWatchers();
    }

    private void addTextWatchers() {
        edit_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                s.length();
                // The button is enabled only when both the code and the account field have text.
                // Otherwise it is disabled and dimmed to half opacity. For example, with the phone
                // shown, typing one code digit (length 1) enables it.
                if (s.length() <= 0 || edi_user_account.getText().length() <= 0) {
                    btn_reset_new_pwd.setEnabled(false);
                    btn_reset_new_pwd.setAlpha(0.5f);
                } else {
                    btn_reset_new_pwd.setEnabled(true);
                    btn_reset_new_pwd.setAlpha(1f);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edi_user_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables the button and shows the clear icon only when both the password and the
                // code are non-empty. This watcher does not change alpha. Each watcher overwrites
                // the enabled state from its own check, so the field edited last decides.
                if (s.length() <= 0 || edit_code.getText().length() <= 0) {
                    clear_password_num.setVisibility(View.GONE);
                    btn_reset_new_pwd.setEnabled(false);
                } else {
                    btn_reset_new_pwd.setEnabled(true);
                    clear_password_num.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 清空验证码
     */
    private void clearCode(Object o) throws Exception {
        // Clearing fires the code watcher with length 0, which disables and dims the reset button.
        edit_code.setText("");
    }

    @Override
    protected FindBackPwdPresenter createPresenter() {
        return new FindBackPwdPresenter(this);
    }

    /**
     * 请求验证码
     */
    private void requestValidCode(Object o) throws Exception {
        // The boolean from sendResetCode decides whether loading is shown. When it returns false,
        // nothing visible happens here.
        if (presenter.sendResetCode()) {
            showLoading();
        }
    }

    /**
     * 是否显示密码
     */
    private void togglePasswordVisibility(Object o) throws Exception {
        // Both branches flip the flag, set the icon's selected state (selected while the text is
        // shown in plain form), change the input type, then move the cursor back to the end of the
        // text.
        if (passwordVisible) {
            passwordVisible = !passwordVisible;
            is_show_password.setSelected(true);// 设置该状态的预览图
            edi_user_password.setInputType(InputType.TYPE_CLASS_TEXT);
            edi_user_password.setSelection(edi_user_password.getText().length());
        } else {
            passwordVisible = !passwordVisible;
            is_show_password.setSelected(false);// 设置该状态的预览图
            // Password masking needs the text class combined with the password variation; the
            // variation alone is not a complete input type.
            edi_user_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            edi_user_password.setSelection(edi_user_password.getText().length());
        }
    }

    /**
     * 重置密码
     */
    private void resetPassword(Object o) throws Exception {
        // Loading is hidden in both callbacks. The new password is passed first and the code
        // second.
        showLoading();
        String vcode = edit_code.getText().toString();
        AccountService.resetPassword(edi_user_password.getText().toString(), vcode, new ResponseCallback<HttpResult>(){

            @Override
            public void onNext(HttpResult httpResult) {
                hideLoading();
                Logger.e("恭喜密码重置成功");
                finish();
            }

            @Override
            public void onError(int code, String message) {
                hideLoading();
                // Error code -999 only writes a log line. No error path finishes the screen, so
                // the user stays on it.
                if (code == -999){
                    Logger.e("恭喜密码重置成功");
                }
            }
        });
    }

    @Override
    public void onVerifySuccess() {
        Logger.e("验证码已发送");
    }

    @Override
    public void showCountdown(int surplus) {
        // With surplus 59 the text reads "59s " followed by the again string. The button stays
        // grey and disabled until onCountdownFinished.
        get_validdate_code.setText(surplus + "s " + getString(R.string.again));
        get_validdate_code.setTextColor(ColorUtils.getColor(R.color.colorB2B2B2));
        get_validdate_code.setEnabled(false);
    }

    @Override
    public void onCountdownFinished() {
        // Restores the main color and enables requesting a code again, now labelled with the again
        // string alone.
        get_validdate_code.setText(getString(R.string.again));
        get_validdate_code.setTextColor(ColorUtils.getColor(R.color.main_color));
        get_validdate_code.setEnabled(true);
    }
}
