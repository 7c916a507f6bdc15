/*
 * Second step of password recovery. The screen reads the phone number and country code from its
 * launch intent, starts a 60-second resend countdown, and waits for the user to complete the code
 * in the input. A completed code goes to the presenter for validation. On success, the number,
 * code and country code are passed on to the reset-password screen. When the countdown ends, the
 * time label becomes a tappable resend button; a tap sends a new code directly through the account
 * service and restarts the countdown.
 */
package com.valberix.mobile.android.ui.pager.findBackPwd;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.ui.pager.resetPassword.ResetPasswordActivity;
import com.valberix.mobile.android.ui.pager.setting.PhoneCodeActivity;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;
import com.valberix.mobile.android.views.PasswordEditText;

import net.norrevo.callback.ResponseCallback;

import app.account.api.AccountService;

/**
 * 忘记密码，输入
 */
@NavigationBarStyle(leftSrc = R.mipmap.image_back_gray_row, titleText = "", titleColor = R.color.color333333, backgroundColor = R.color.white)
public class FindPassWordCodeActivity extends BaseActivity<FindBackPwdPresenter> implements FindBackPwdView {

    /**
     * The time label shows the countdown and also works as the resend button.
     */
    @BindView(R.id.navigationbar)
    NavigationBar navigationbar;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.edittext)
    PasswordEditText edittext;


    /**
     * Extra keys that launch writes and initView reads back.
     */
    private static final String EXTRA_PHONE_NUM = "phoneNum";

    private static final String EXTRA_CITY_CODE = "cityCode";

    private static final String EXTRA_TYPE = "type";

    /**
     * Opens PhoneCodeActivity without extras, not this screen.
     */
    public static void launchPhoneCode() {
        ActivityNavigator.startActivity(PhoneCodeActivity.class);
    }

    public static void launch(String phoneNum, String city) {
        // Both values are put into the intent, which initView later reads from getIntent.
        ActivityNavigator.startActivityConfigured(FindPassWordCodeActivity.class, new ActivityNavigator.IntentConfigurer() {
            @Override
            public void configure(Intent intent) {
                intent.putExtra(EXTRA_PHONE_NUM, phoneNum);
                intent.putExtra(EXTRA_CITY_CODE, city);
            }
        });
    }

    private String phoneNum;
    private String cityCode;

    @Override
    protected FindBackPwdPresenter createPresenter() {
        return new FindBackPwdPresenter(this);
    }

    /**
     * This activity's own countdown for the resend label, separate from the presenter's timer. The
     * label shows whole seconds left, so for example 42 700 ms remaining is shown as "42s".
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            int rtime = (int) (millisUntilFinished / 1000);
            tvTime.setText(rtime + "s");

        }

        @Override
        public void onFinish() {
            tvTime.setText(ColorUtils.getString(R.string.again));
            // Makes the label tappable again so the next tap can request a new code.
            tvTime.setClickable(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer so that no later tick or finish writes to the label after the activity
        // is destroyed.
        countDownTimer.cancel();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return to this screen from the reset-password
        // screen.
        NavigationBarUtils.setTransparentOffset(this, navigationbar);
        StatusBarUtils.setLightMode(this, true);
    }

    @OnClick(R.id.tv_time)
    public void onViewClicked() {
        // 请求获取验证码
        showLoading();
        // Skips the presenter and calls the account service directly, using the number and country
        // code from the launch intent.
        AccountService.sendLoseCode(phoneNum, cityCode, new ResponseCallback<HttpResult>() {
            @Override
            public void onNext(HttpResult httpResult) {
                // The countdown restarts and the label is locked only after the service confirms
                // the send.
                countDownTimer.start();
                hideLoading();
                tvTime.setClickable(false);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // A failure only hides loading and leaves the label tappable, so the user can try
                // again at once.
                hideLoading();
            }

        });
    }

    /**
     * The last completed code, kept so that onVerifySuccess can pass it on.
     */
    private String inputCode;

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_find_pass_word_code);

        // Read once here. Both values feed the resend request and the verification call.
        phoneNum = getIntent().getStringExtra(EXTRA_PHONE_NUM);
        cityCode = getIntent().getStringExtra(EXTRA_CITY_CODE);
        edittext.setOnCompleteListener(new PasswordEditText.OnCompleteListener() {

            @Override
            public void onComplete(String content) {
                inputCode = content;
                // verifyCode always returns true, so loading is shown for every completed code.
                if (presenter.verifyCode(phoneNum, inputCode, cityCode)) {
                    showLoading();
                }
            }

        });
        // A code was just sent, so resending waits for the countdown to end.
        tvTime.setClickable(false);
        countDownTimer.start();

    }

    @Override
    public void onVerifySuccess() {
        // Runs from the presenter's success callback and passes on the code that the user entered.
        ResetPasswordActivity.start(phoneNum, inputCode, cityCode);
    }

    /**
     * Does nothing here, because this activity runs its own timer and ignores the presenter's
     * countdown callbacks.
     */
    @Override
    public void showCountdown(int seconds) {

    }

    @Override
    public void onCountdownFinished() {

    }

}
