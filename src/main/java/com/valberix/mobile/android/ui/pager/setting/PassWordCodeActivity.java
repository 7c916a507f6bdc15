/*
 * Screen for entering a password-reset code. Tapping the time label requests a code through
 * AccountService.sendResetPasswdCode. On success a 60-second countdown runs, and the label stays
 * unclickable until it ends. When the code field reports a complete entry, ReSetPasswordActivity
 * is started with the code, and a later result code of 200 closes this screen.
 */
package com.valberix.mobile.android.ui.pager.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.norrevo.callback.ResponseCallback;
import app.account.api.AccountService;
import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;
import com.valberix.mobile.android.views.PasswordEditText;

@NavigationBarStyle(
        leftSrc = R.mipmap.image_back_gray_row,
        titleText = "",
        backgroundColor = R.color.white,
        titleColor = R.color.color333333
)
public class PassWordCodeActivity extends BaseActivity {
    /**
     * initView reads phoneNum and cityCode from these extras, but no method in this class puts
     * them on the intent.
     */
    private static final String EXTRA_PHONE_NUM = "phoneNum";
    private static final String EXTRA_CITY_CODE = "cityCode";
    private static final String EXTRA_TYPE = "type";
    @BindView( R.id.navigationbar )
    NavigationBar navigationbar;

    @BindView(R.id.tv_time)
    TextView tvTime;
    private String phoneNum;
    private String cityCode;
    private String type;
    public static void launch(){
        ActivityNavigator.startActivity(PassWordCodeActivity.class);
    }

    @Override
    protected MvpPresenter createPresenter() {
        return null;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancelled child screen, leaves this page open for another
        // attempt.
        if (resultCode == 200){
            finish();
        }
    }

    /**
     * Runs for 60 seconds with one-second ticks. The timer is created with the activity but
     * started only after a code is sent successfully, and onFinish restores the label text and
     * clickability.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000,1000) {
        @Override
        public void onFinish() {
            tvTime.setText(ColorUtils.getString(R.string.again));
            tvTime.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the remaining time, so for example millisUntilFinished=59990 displays "59s".
            int time = (int) (millisUntilFinished / 1000);
            tvTime.setText(time + "s");
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks or onFinish from touching tvTime after the page is gone.
        countDownTimer.cancel();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Applied in onResume, so the bar offset and the light status bar are set again each time
        // the page returns to the foreground.
        NavigationBarUtils.setTransparentOffset(this,navigationbar );
        StatusBarUtils.setLightMode(this,true);
    }
    @OnClick(R.id.tv_time)
    public void onViewClicked() {
        showLoading();
        AccountService.sendResetPasswdCode(new ResponseCallback<HttpResult>() {
            @Override
            public void onNext(HttpResult entity) {
                hideLoading();
                // The label is disabled only after the server accepts the request. On error,
                // loading is hidden and the label stays tappable for a retry.
                countDownTimer.start();
                tvTime.setClickable(false);
            }

            @Override
            public void onError(int code, String error) {
                hideLoading();
            }});}

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pass_word_code);
        phoneNum = getIntent().getStringExtra( EXTRA_PHONE_NUM );
        cityCode = getIntent().getStringExtra( EXTRA_CITY_CODE );
        edittext.setOnCompleteListener(new PasswordEditText.OnCompleteListener() {
            @Override
            public void onComplete(String code) {
                // The entered code is handed on as is, with no check done here.
                ReSetPasswordActivity.start(PassWordCodeActivity.this,code);
            }
        });
    }

    @Override
    protected void initData() {

    }
    @BindView(R.id.edittext)
    PasswordEditText edittext;
}
