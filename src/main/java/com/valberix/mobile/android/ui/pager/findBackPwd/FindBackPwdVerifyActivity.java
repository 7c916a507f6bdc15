/*
 * First step of password recovery. The user enters a phone number, can pick a country code, and
 * requests a recovery code. Typing shows the clear button and enables the get-code button only
 * while the number field is not empty. A get-code tap calls the presenter, which returns whether a
 * request was sent, and the screen then shows loading. When the presenter reports a countdown,
 * this screen opens the code-entry screen with the entered number and the displayed country code.
 * The country code is chosen in another activity and comes back through onActivityResult.
 */
package com.valberix.mobile.android.ui.pager.findBackPwd;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.rxjava.RxClickUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.ui.pager.login.CountryTelCodeActivity;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;

@NavigationBarStyle(leftSrc = R.mipmap.image_back_gray_row, titleText = "", titleColor = R.color.color333333, backgroundColor = R.color.white)
public class FindBackPwdVerifyActivity extends BaseActivity<FindBackPwdPresenter> implements FindBackPwdView {

    @BindView(R.id.edi_user_account)
    EditText edi_user_account;
    @BindView(R.id.clear_mobile_num)
    ImageView clear_mobile_num;
    @BindView(R.id.get_validdate_code)
    TextView get_validdate_code;

    @BindView(R.id.navigationbar)
    NavigationBar navigationbar;
    @BindView(R.id.edi_user_password)
    EditText edi_user_password;
    @BindView(R.id.clear_code_num)
    ImageView clear_code_num;

    @BindView(R.id.tv_city_code)
    TextView tv_city_code;

    /**
     * Starts this screen without extras.
     */
    public static void launch() {
        ActivityNavigator.startActivity(FindBackPwdVerifyActivity.class);
    }

    /**
     * Uses the bound number field, so initView calls it only after setting the layout.
     */
    private void bindTextWatcher() {

        edi_user_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //判断清除手机号控件是否显示
                if (s.length() > 0) {
                    // Hiding the button with GONE frees its space while there is nothing to clear.
                    clear_mobile_num.setVisibility(View.VISIBLE);
                } else {
                    clear_mobile_num.setVisibility(View.GONE);
                }
                //判断获取验证码按钮是否可用
                if (s.length() > 0) {
                    // Full alpha marks the button as usable. Alpha 0.5 dims it while it is
                    // disabled because the number field is empty.
                    get_validdate_code.setEnabled(true);
                    get_validdate_code.setAlpha(1);
                } else {
                    get_validdate_code.setEnabled(false);
                    get_validdate_code.setAlpha(0.5f);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initListener() {
        //跳转到国家编码选择界面
        RxClickUtils.onClick(this::onCountryCodeClick, tv_city_code);
        //清除手机号
        RxClickUtils.onClick(this::clearAccount, clear_mobile_num);
        // 清除密码
        RxClickUtils.onClick(this::clearPassword, clear_code_num);
        //获取验证码
        RxClickUtils.onClick(this::onGetCodeClick, get_validdate_code);

    }

    /**
     * 获取验证码
     */
    private void onGetCodeClick(Object obj) throws Exception {
        // 走到Presenter层获取验证码的方法
        if (presenter.sendCode(edi_user_account.getText().toString().trim(), tv_city_code.getText().toString())) {
            // Loading is shown only when sendCode returns true, which means the trimmed number was
            // not empty.
            showLoading();
        }
    }

    /**
     * 清除密码
     */
    private void clearPassword(Object obj) throws Exception {
        // Clears only the text. Nothing else on the screen depends on this field.
        edi_user_password.setText("");
    }

    /**
     * 清除账号
     */
    private void clearAccount(Object obj) throws Exception {
        edi_user_account.setText("");
    }

    /**
     * 跳转到国家编码选择界面
     */
    private void onCountryCodeClick(Object obj) throws Exception {
        // Opens the country-code picker, whose answer returns through onActivityResult.
        CountryTelCodeActivity.start(this);
    }

    /**
     * 获取跳转到国家编码选择的返回的国家编码，赋值给tv_city_code
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request or result code leaves the displayed country code unchanged.
        if (requestCode == 100 && resultCode == 100) {
            // The returned intent carries the selected country code under the extra key "code".
            String code = data.getStringExtra("code");
            tv_city_code.setText(code);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the country-code picker.
        NavigationBarUtils.setTransparentOffset(this, navigationbar);
        StatusBarUtils.setLightMode(this, true);
    }

    @Override
    protected FindBackPwdPresenter createPresenter() {
        return new FindBackPwdPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout has to be set before bindTextWatcher uses the views.
        setContentView(R.layout.activity_findback_pwd_getcode_layout);

        // 动态监听输入框的内容是否改变
        bindTextWatcher();
    }

    /**
     * On this screen a countdown signal means the code was sent, so it opens the code-entry
     * screen. It passes the number field's text as shown, without the trim that was applied when
     * sending.
     */
    @Override
    public void showCountdown(int seconds) {
        //跳转页面
        FindPassWordCodeActivity.launch(edi_user_account.getText().toString(), tv_city_code.getText().toString());
    }

    /**
     * Does nothing here, because the resend countdown runs on the code-entry screen.
     */
    @Override
    public void onCountdownFinished() {

    }

    /**
     * Does nothing here, because code verification happens on the code-entry screen.
     */
    @Override
    public void onVerifySuccess() {

    }
}
