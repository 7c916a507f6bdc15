/*
 * Screen for entering a new password: the submit button is enabled once the field holds six or
 * more characters, and a tap sends the trimmed text to SetPasswordPresenter after PasswordChecker
 * accepts it. On success the presenter calls back onPasswordReset, and the next screen depends on
 * whether the activity was started with an "isLogin" extra. With that extra, the navigation bar
 * gets an extra item and success goes to HomeActivity.checkProfileAndNavigate. Without it, the
 * session keys are cleared and the user is sent back to verification login. The clear and
 * show-password buttons edit the field in place.
 */
package com.valberix.mobile.android.ui.pager.setpassword;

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

import app.session.UserSession;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.rxjava.RxClickUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.ui.pager.home.HomeActivity;
import com.valberix.mobile.android.ui.pager.login.LoginByPasswordActivity;
import com.valberix.mobile.android.ui.pager.login.LoginByVerifyActivity;
import com.valberix.mobile.android.utils.ActivityStack;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;

@NavigationBarStyle(titleText = "",
        backgroundColor = R.color.white, titleColor = R.color.color333333, leftSrc = R.mipmap.image_back_gray_row)
public class SetPasswordActivity extends BaseActivity<SetPasswordPresenter> implements SetPasswordView {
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
    @BindView(R.id.navigationbar)
    NavigationBar navigationbar;

    /**
     * This is true while the field masks its text; each tap on is_show_password flips it, and the
     * icon's selected state follows.
     */
    private boolean passwordHidden = true;

    public static void launch() {
        ActivityNavigator.startActivity(SetPasswordActivity.class);
    }

    /**
     * Only the presence of "isLogin" is checked later, so passing false still takes the login
     * path, while launch() adds no extra at all.
     */
    public static void launchForLogin(boolean isLogin) {
        ActivityNavigator.startActivityConfigured(SetPasswordActivity
                .class, intent -> intent.putExtra("isLogin", isLogin));

    }

    @Override
    protected SetPasswordPresenter createPresenter() {
        return new SetPasswordPresenter(this);
    }

    @Override
    public void onPasswordReset() {
        // After a reset outside the login flow, the stored login keys are cleared and every
        // activity in the stack is finished before verification login opens.
        if (getIntent().hasExtra("isLogin")) {
            HomeActivity.checkProfileAndNavigate();
        } else {
            UserSession.clearLoginKeys();
            ActivityStack.finishAllActivities();
            LoginByVerifyActivity.launch();
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        NavigationBarUtils.setTransparentOffset(this, navigationbar);
        StatusBarUtils.setLightMode(this, true);
    }

    private void addPasswordWatcher() {
        edi_user_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 不需要这个事件

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The raw length counts spaces: with five characters the button stays disabled at
                // half opacity, and a sixth character enables it at full opacity.
                if (s.length() >= 6) {
                    btn_reset_new_pwd.setEnabled(true);
                    btn_reset_new_pwd.setAlpha(1.0f);
                } else {
                    btn_reset_new_pwd.setAlpha(0.5f);
                    btn_reset_new_pwd.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 不需要这个事件
            }
        });

    }

    @Override
    protected void initListener() {
        RxClickUtils.onClick(o -> clearPassword(o), clear_password_num);
        RxClickUtils.onClick(o -> togglePasswordVisibility(o), is_show_password);
        RxClickUtils.onClick(o -> submitPassword(o), btn_reset_new_pwd);
        RxClickUtils.onClick(o -> returnToLogin(o), btn_reset_complete);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reset_password_layout);
        // The watcher needs edi_user_password, which comes from the layout set on the line before,
        // so the order of these two calls matters.
        addPasswordWatcher();
        // The extra item runs the same navigation as a successful reset, which lets the user leave
        // this screen without setting a password.
        if (getIntent().hasExtra("isLogin")) {
            navigationbar.addItem(new NavigationBar.NavigationItem("跳过", ColorUtils.getColor(R
                    .color.color333333)) {
                @Override
                public void onClick(View view) {
                    HomeActivity.checkProfileAndNavigate();
                }

            });
        }

    }

    private void clearPassword(Object o) throws Exception {
        edi_user_password.setText("");
    }

    private void togglePasswordVisibility(Object o) throws Exception {
        if (passwordHidden) {
            passwordHidden = !passwordHidden;
            is_show_password.setSelected(true);
            //设置EditText的显示方式为可见的
            edi_user_password.setInputType(InputType.TYPE_CLASS_TEXT);
            // Changing the input type can move the cursor, so it is put back at the end of the
            // text.
            edi_user_password.setSelection(edi_user_password.getText().length());
        } else {
            passwordHidden = !passwordHidden;
            is_show_password.setSelected(false);
            //设置EditText的显示方式为不可见的
            edi_user_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType
                    .TYPE_TEXT_VARIATION_PASSWORD);
            edi_user_password.setSelection(edi_user_password.getText().length());
        }

    }


    private void submitPassword(Object o) throws Exception {
        // Input is trimmed before the check, so leading or trailing spaces are not part of the
        // password.
        if (PasswordChecker.check(edi_user_password.getText().toString().trim())) {
            // Loading stays visible until the presenter calls hideLoading, on either success or
            // failure.
            showLoading();
            presenter.resetPassword(edi_user_password.getText().toString().trim());
        }
    }

    private void returnToLogin(Object o) throws Exception {
        // Calling finish removes this screen, so pressing back does not return to it.
        LoginByPasswordActivity.start();
        finish();
    }


}
