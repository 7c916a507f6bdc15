/*
 * Shows the bound mobile passed in the "mobile" extra and routes the screen's two actions to other
 * screens. The new number typed in the field goes to the SMS-code screen. The password button
 * opens either the code-verified change screen or the first-password screen, depending only on
 * whether the launching intent carries "hadPasswd". No presenter is used, and all state comes from
 * the intent and the views.
 */
package com.valberix.mobile.android.ui.pager.accountMannger;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.rxjava.RxClickUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.ui.pager.setpassword.SetPasswordActivity;
import com.valberix.mobile.android.ui.pager.setting.PassWordCodeActivity;
import com.valberix.mobile.android.ui.pager.setting.PhoneCodeActivity;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;

/**
 * Account management from settings: the bound mobile, rebinding it to a new number by SMS code, and
 * changing the password (or setting a first one when the account has none: no "hadPasswd" extra).
 */
@NavigationBarStyle(titleText = "账号管理", backgroundColor = R.color.white, leftSrc = R.mipmap.image_back_gray_row, titleColor = R.color.color333333)
public class AccountManngerActivity extends BaseActivity {
    /**
     * Bound by findViewById in initView and null until it has run; the click lambdas in
     * initListener read edi_new_mobile when a tap happens.
     */
    NavigationBar navigationbar;
    TextView tv_mobile;
    EditText edi_new_mobile;
    TextView tv_change_mobile;
    TextView tv_change_password;

    @Override
    protected MvpPresenter createPresenter() {
        // This screen has no presenter, since it only reads its intent and starts other screens.
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_account_mannger);
        navigationbar = findViewById(R.id.navigationbar);
        tv_mobile = findViewById(R.id.tv_mobile);
        edi_new_mobile = findViewById(R.id.edi_new_mobile);
        tv_change_mobile = findViewById(R.id.tv_change_mobile);
        tv_change_password = findViewById(R.id.tv_change_password);
        // getStringExtra yields null when the caller passed no "mobile", and the label then shows
        // no text.
        tv_mobile.setText(getIntent().getStringExtra("mobile"));
    }

    @Override
    protected void initListener() {
        RxClickUtils.onClick(o -> {
            // Only surrounding whitespace is removed and the number is not checked further, so any
            // non-blank text, e.g. "12a", is passed on.
            String mobile = edi_new_mobile.getText().toString().trim();
            if (TextUtils.isEmpty(mobile)) {
                Logger.e(ColorUtils.getString(R.string.err_mobile_empty));
            } else {
                // The number goes out with "2" and a fixed "+86" prefix; this screen offers no
                // choice of country code.
                PhoneCodeActivity.launchWithParams("2", mobile, "+86");
            }
        }, tv_change_mobile);
        RxClickUtils.onClick(o -> {
            // Only the presence of the extra is tested, not its value, so an intent carrying
            // "hadPasswd" as false still opens the change flow.
            if (getIntent().hasExtra("hadPasswd")) {
                PassWordCodeActivity.launch();
            } else {
                SetPasswordActivity.launch();
            }
        }, tv_change_password);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both are reapplied on every resume, so the bar offset and light status-bar mode come
        // back after another screen changed them.
        NavigationBarUtils.setTransparentOffset(this, navigationbar);
        StatusBarUtils.setLightMode(this, true);
    }
}
