/*
 * Screen for binding a phone number to a third-party login, where the user types a number, picks a
 * country code and asks for an SMS code. startWithThirdInfo stores the third-party profile map and
 * type as intent extras. requestVerifyCode hands the number to the presenter, which calls
 * showCountdown once the code is sent; that callback opens PhoneCodeActivity with the number, the
 * country code and those extras. A text watcher keeps the clear icon and the request button in
 * step with whether the number field is empty, and a country picker result fills in the country
 * code.
 */
package com.valberix.mobile.android.ui.pager.BindMobileNum;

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
import com.valberix.mobile.android.ui.pager.setting.PhoneCodeActivity;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;

import java.io.Serializable;
import java.util.Map;

@NavigationBarStyle(
        backgroundColor = R.color.white,
        leftSrc = R.mipmap.image_back_gray_row,
        titleText = "绑定手机",
        titleColor = R.color.color333333
)
public class BindMobileNumActivty extends BaseActivity<BindMobileNumPresenter> implements BindMobileNumView {

    @BindView(R.id.navigationbar)
    NavigationBar navigationBar;

    @BindView(R.id.edi_user_account)
    EditText  edi_user_account;

    @BindView(R.id.clear_mobile_num)
    ImageView clear_mobile_num;

    @BindView(R.id.tv_city_code)
    TextView  tv_city_code;

    @BindView(R.id.edi_user_password)
    EditText  edi_user_password;

    @BindView(R.id.clear_code_num)
    ImageView clear_code_num;

    @BindView(R.id.get_validdate_code)
    TextView  get_validdate_code;

    /**
     * Extra keys shared by startWithThirdInfo, which writes them, and showCountdown, which reads
     * them back, so both sides must use these same constants.
     */
    private static final String thirdDateKey = "third_date";
    private static final String thirdTypeKey = "third_type";

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout is set first because setupAccountWatcher reads edi_user_account right after.
        setContentView(R.layout.activity_bind_mobile_layout);
        setupAccountWatcher();
    }

    private void setupAccountWatcher() {
        edi_user_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both checks test the raw length, so "  " counts as input: the icon shows and the
                // button is enabled, but requestVerifyCode trims it to "" and the presenter
                // rejects it. GONE also frees the icon's space.
                if(s.length()>0){ //输入文字大于0 显示清除
                    clear_mobile_num.setVisibility(View.VISIBLE);
                }else{
                    clear_mobile_num.setVisibility(View.GONE);
                }
                if(s.length()>0){ //输入文字大于0 文字变亮 可点击
                    get_validdate_code.setEnabled(true);
                    get_validdate_code.setAlpha(1f);
                }else{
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
        // Each handler takes an Object and declares Exception so it fits the RxClickUtils
        // callback.
        RxClickUtils.onClick(this::clearAccount,clear_mobile_num);
        RxClickUtils.onClick(this::clearPassword,clear_code_num);
        RxClickUtils.onClick(this::requestVerifyCode,get_validdate_code);
        RxClickUtils.onClick(this::openCountryPicker,tv_city_code);
    }
    private void clearAccount(Object o) throws Exception {
        edi_user_account.setText("");
    }
    private void clearPassword(Object o) throws Exception {
        edi_user_password.setText("");
    }

    private void requestVerifyCode(Object o) throws Exception {
        // Loading is shown only when the presenter accepts the trimmed number; the country code is
        // sent as displayed, without trimming.
        if(presenter.sendMobileCode(edi_user_account.getText().toString().trim(),tv_city_code.getText().toString())) {
            showLoading();
        }
    }

    /**
     * The presenter calls this with 60 after a send succeeds or fails with 20005. remainSeconds is
     * not used here. The unchecked cast gives null when the screen was opened without the map
     * extra, and the number is passed untrimmed.
     */
    @Override
    public void showCountdown(int remainSeconds) {
        // 携带第三方登录信息进入验证码页面
        Map<String,String> map= (Map<String, String>) getIntent().getSerializableExtra(thirdDateKey);
        String type=getIntent().getStringExtra(thirdTypeKey);
        PhoneCodeActivity.launchThirdParty(edi_user_account.getText().toString(),tv_city_code.getText().toString(),type,map);
    }

    @Override
    public void onCountdownFinished() {
    }
    /**
     * Receives the error text from a failed bind; nothing is displayed.
     */
    @Override
    public void showError(String msg) {
    }

    public static void startWithThirdInfo(Map<String, String> third_date, String type){
        ActivityNavigator.startActivityConfigured(BindMobileNumActivty.class, (Intent intent) -> {
            // The cast throws ClassCastException if the caller's map type is not Serializable.
            intent.putExtra(thirdDateKey,(Serializable)third_date);
            intent.putExtra(thirdTypeKey,type);
        });
    }
    @Override
    public void close() {
        // The presenter calls this after an IM login attempt succeeds or fails.
        finish();
    }
    @Override
    protected BindMobileNumPresenter createPresenter() {
        return new BindMobileNumPresenter(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with both codes equal to 100 is used; its "code" extra becomes the country
        // code sent with the next request.
        if(requestCode==100&& resultCode==100){
            String code=data.getStringExtra("code");
            tv_city_code.setText(code);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the bar offset and light status bar are applied again after
        // returning from the country picker.
        NavigationBarUtils.setTransparentOffset(this,navigationBar);
        StatusBarUtils.setLightMode(this, true);
    }
    private void openCountryPicker(Object o) throws Exception {
        // The chosen code comes back through onActivityResult.
        CountryTelCodeActivity.start(this);
    }
}
