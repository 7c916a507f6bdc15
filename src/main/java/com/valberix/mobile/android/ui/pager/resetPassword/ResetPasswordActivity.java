/*
 * Last step of a password reset. The user enters a new password, which is sent together with the
 * account, verification code and city code carried in the launching intent. On success the entry
 * panel is swapped for a completion panel whose button opens the password login screen. start
 * stores the three values under keys that submitNewPassword reads back. The send button follows
 * the input length, the eye icon toggles masking through passwordHidden, and
 * ResetPasswordPresenter calls showResetSuccess when the reset is accepted.
 */
package com.valberix.mobile.android.ui.pager.resetPassword;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.rxjava.RxClickUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.ui.pager.login.LoginByPasswordActivity;

@NavigationBarStyle(
        titleText = "",
        backgroundColor = R.color.white,
        leftSrc = R.mipmap.image_back_gray_row,
        titleColor = R.color.color333333
)

public class ResetPasswordActivity extends BaseActivity<ResetPasswordPresenter>
        implements ResetPasswordView {

    @BindView(R.id.reset_new_pwd_ll)
    LinearLayout reset_new_pwd_ll;
    @BindView(R.id.edi_user_password)
    EditText edi_user_password;
    @BindView(R.id.clear_password_num)
    ImageView clear_password_num;
    @BindView(R.id.is_show_password)
    ImageView is_show_password;
    @BindView(R.id.btn_reset_new_pwd)
    TextView btn_reset_new_pwd;
    @BindView(R.id.reset_complete)
    LinearLayout reset_complete;
    @BindView(R.id.btn_reset_complete)
    TextView btn_reset_complete;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_warn)
    TextView tv_warn;

    /**
     * Tracks whether the field is masked. It starts true, so the first eye tap reveals the text,
     * and it must stay in step with the icon's selected state.
     */
    private boolean passwordHidden = true;
    private static final String RESET_PWD_MOBILE_KEY = "reset_pwd_mobile";
    private static final String RESET_PWD_CODE_KEY = "reset_pwd_code";

    /**
     * code and mCurrentCode go under separate keys; mCurrentCode is stored under the literal
     * "cityCode", the same key submitNewPassword reads.
     */
    public static void start(String account, String code, String mCurrentCode) {
        ActivityNavigator.startActivityConfigured(ResetPasswordActivity.class, intent -> {
            intent.putExtra(RESET_PWD_MOBILE_KEY, account);
            intent.putExtra(RESET_PWD_CODE_KEY, code);
            intent.putExtra("cityCode", mCurrentCode);

        });
    }

    @Override
    protected ResetPasswordPresenter createPresenter() {
        return new ResetPasswordPresenter(this);
    }


    /**
     * The completion button is enabled here, once the reset has gone through, and it leads to
     * goToLogin.
     */
    @Override
    public void showResetSuccess() {
        reset_new_pwd_ll.setVisibility(View.GONE);
        reset_complete.setVisibility(View.VISIBLE);
        btn_reset_complete.setEnabled(true);
    }

    @Override
    protected void initListener() {
        RxClickUtils.onClick(this::clearPassword, clear_password_num);
        RxClickUtils.onClick(this::togglePasswordVisibility, is_show_password);
        RxClickUtils.onClick(this::submitNewPassword, btn_reset_new_pwd);
        //确定登录
        RxClickUtils.onClick(this::goToLogin, btn_reset_complete);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reset_password_layout);
        title.setText(R.string.change_login_pass);
        edi_user_password.setHint(R.string.enter_new_pass);
        // The warning text starts hidden, and nothing else in this class shows it.
        tv_warn.setVisibility(View.GONE);
        bindPasswordWatcher();
    }

    private void bindPasswordWatcher() {
        edi_user_password.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Counts the untrimmed length. Six or more characters enable the button at full
            // opacity, and fewer disable it at half opacity; for example, deleting the sixth
            // character of "abcdef" disables it again. Until the first edit, the button keeps
            // whatever state the layout gives it.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() >= 6) {
                    btn_reset_new_pwd.setAlpha(1);
                    btn_reset_new_pwd.setEnabled(true);
                } else {
                    btn_reset_new_pwd.setAlpha((float) 0.5);
                    btn_reset_new_pwd.setEnabled(false);
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void clearPassword(Object o) throws Exception {
        // Setting empty text fires the watcher, which disables the send button.
        edi_user_password.setText("");
    }

    private void togglePasswordVisibility(Object o) throws Exception {
        if (passwordHidden) {
            //设置密码可见
            passwordHidden = !passwordHidden;
            is_show_password.setSelected(true);
            // The flag is flipped before the view changes. After each switch of input type, the
            // cursor is put back at the end of the text.
            edi_user_password.setInputType(InputType.TYPE_CLASS_TEXT);
            edi_user_password.setSelection(edi_user_password.getText().length());
        } else {
            //设置密码隐藏
            passwordHidden = !passwordHidden;
            is_show_password.setSelected(false);
            // TYPE_CLASS_TEXT alone shows plain text, and adding TYPE_TEXT_VARIATION_PASSWORD
            // masks it again.
            edi_user_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            edi_user_password.setSelection(edi_user_password.getText().length());
        }
    }

    private void submitNewPassword(Object o) throws Exception {
        // The three extras come from start; any key not set there reads back as null.
        String account = getIntent().getStringExtra(RESET_PWD_MOBILE_KEY);
        String code = getIntent().getStringExtra(RESET_PWD_CODE_KEY);
        String cityCode = getIntent().getStringExtra("cityCode");
        // The new password is trimmed before sending. Loading is shown only when resetPassword
        // returns true, which it does on every call.
        if (presenter.resetPassword(account, code, edi_user_password.getText().toString().trim(), cityCode)) {
            showLoading();
        }
    }

    private void goToLogin(Object o) throws Exception {
        // Opens password login and finishes this screen, so going back does not return to the
        // completed reset.
        LoginByPasswordActivity.start();
        finish();
    }
}
