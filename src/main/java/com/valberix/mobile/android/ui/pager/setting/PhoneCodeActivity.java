/*
 * Verification-code screen for three flows, chosen by intent extras. Type "1" binds a phone
 * number, any other non-empty type rebinds it, and no type, with a third-party type and data map,
 * binds a phone for a third-party login. The time label requests the matching code and runs a
 * 60-second countdown. When the code field is complete, the first two flows call AccountService
 * directly. The third goes through BindMobileNumPresenter, which reports back through the
 * BindMobileNumView methods at the end of the class.
 */
package com.valberix.mobile.android.ui.pager.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.norrevo.callback.ResponseCallback;
import app.account.api.AccountService;
import app.session.UserSession;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.PreferenceUtils;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.ui.pager.BindMobileNum.BindMobileNumPresenter;
import com.valberix.mobile.android.ui.pager.BindMobileNum.BindMobileNumView;
import com.valberix.mobile.android.ui.pager.login.LoginByVerifyActivity;
import com.valberix.mobile.android.ui.pager.setpassword.SetPasswordActivity;
import com.valberix.mobile.android.utils.ActivityStack;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;
import com.valberix.mobile.android.views.PasswordEditText;

import java.io.Serializable;
import java.util.Map;

@NavigationBarStyle(leftSrc = R.mipmap.image_back_gray_row, titleText = "", backgroundColor = R.color.white, titleColor = R.color.color333333)
public class PhoneCodeActivity extends BaseActivity<BindMobileNumPresenter> implements BindMobileNumView {
    /**
     * Keys shared by the launch methods and initView; only launchWithParams sets EXTRA_TYPE.
     */
    private static final String EXTRA_PHONE_NUM = "phoneNum";
    private static final String EXTRA_CITY_CODE = "cityCode";
    private static final String EXTRA_TYPE = "type";

    /**
     * Set only by launchThirdParty, and read straight from the intent in onComplete rather than
     * kept in fields.
     */
    private static final String EXTRA_THIRD_TYPE = "third_type";
    private static final String EXTRA_THIRD_DATE = "third_date";

    @BindView(R.id.navigationbar)
    NavigationBar navigationbar;
    @BindView(R.id.edittext)
    PasswordEditText edittext;
    @BindView(R.id.tv_time)
    TextView tvTime;

    private String phoneNum;
    private String cityCode;
    /**
     * A null or empty type marks the third-party flow throughout the class.
     */
    private String type;

    /**
     * Opens the page without configuring the intent, unlike the two methods below.
     */
    public static void launch() {
        ActivityNavigator.startActivity(PhoneCodeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BindMobileNumPresenter createPresenter() {
        // The presenter gets this activity as its view, so third-party bind results arrive in
        // showError and close.
        return new BindMobileNumPresenter(this);
    }

    /**
     * Same timing as the reset-code page: 60 seconds in one-second ticks, started only after a
     * code is sent.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000,1000) {
        @Override
        public void onFinish() {
            tvTime.setText(ColorUtils.getString(R.string.again));
            tvTime.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            int time = (int) (millisUntilFinished / 1000);
            tvTime.setText(time + "s");
        }
    };

    /**
     * type picks the flow in onComplete and onViewClicked: "1" binds, and any other non-empty
     * value rebinds.
     */
    public static void launchWithParams(final String type, final String phoneNum, final String cityCode) {
        ActivityNavigator.startActivityConfigured(
                PhoneCodeActivity.class,
                new ActivityNavigator.IntentConfigurer() {
                    @Override
                    public void configure(Intent intent) {
                        intent.putExtra(EXTRA_TYPE, type);
                        intent.putExtra(EXTRA_PHONE_NUM, phoneNum);
                        intent.putExtra(EXTRA_CITY_CODE, cityCode);
                    }
                });
    }


    public static void launchThirdParty(final String phoneNum,final String cityCode,final String thirdType,final Map<String, String> thirdDate){
        ActivityNavigator.startActivityConfigured(
                PhoneCodeActivity.class,
                new ActivityNavigator.IntentConfigurer() {
                    @Override
                    public void configure(Intent intent) {
                        intent.putExtra(EXTRA_THIRD_TYPE,thirdType);
                        // The map is cast to Serializable for putExtra. A map type that isn't
                        // Serializable makes this cast throw ClassCastException.
                        intent.putExtra(EXTRA_THIRD_DATE, (Serializable) thirdDate);

                        intent.putExtra(EXTRA_PHONE_NUM, phoneNum);
                        intent.putExtra(EXTRA_CITY_CODE, cityCode);
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        NavigationBarUtils.setTransparentOffset(this,navigationbar );
        StatusBarUtils.setLightMode(this,true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_phone_code);
        // Extras are read once here; a missing extra leaves its field null.
        type = getIntent().getStringExtra( EXTRA_TYPE );
        phoneNum = getIntent().getStringExtra( EXTRA_PHONE_NUM );
        cityCode = getIntent().getStringExtra( EXTRA_CITY_CODE );
        edittext.setOnCompleteListener(new PasswordEditText.OnCompleteListener() {
            @Override
            public void onComplete(String code) {
                // Shown before branching, and each network callback hides it again.
                showLoading();
                if(!TextUtils.isEmpty(type)){
                    if (type.equals( "1" )) {
                        AccountService.bindMobile( phoneNum, code, cityCode, new ResponseCallback<HttpResult>() {
                            @Override
                            public void onNext(HttpResult entity) {
                                hideLoading();
                                // The new number is stored under R.string.photo_num before moving
                                // on.
                                PreferenceUtils.putString( R.string.photo_num, phoneNum );
                                startActivity( new Intent( PhoneCodeActivity.this, SetPasswordActivity.class ) );
                                // Finishing after starting SetPasswordActivity keeps this page off
                                // the back stack.
                                finish();
                            }

                            @Override
                            public void onError(int code, String error) {
                                hideLoading();
                            }
                        } );
                    } else {
                        AccountService.rebindMobile( phoneNum, code, cityCode, new ResponseCallback<HttpResult>() {
                            @Override
                            public void onNext(HttpResult entity) {
                                hideLoading();
                                PreferenceUtils.putString( R.string.photo_num, phoneNum );
                                // A rebind ends the session. Login keys are cleared and every
                                // tracked activity is finished before LoginByVerifyActivity
                                // starts, so the new login screen is not among those closed.
                                UserSession.clearLoginKeys();
                                ActivityStack.finishAllActivities();
                                LoginByVerifyActivity.launch();
                            }

                            @Override
                            public void onError(int code, String error) {
                                hideLoading();
                            }
                        } );
                    }
                }else {
                    // This local type holds the third-party type and hides the field, which is
                    // empty in this branch.
                    Map thirdDates= (Map) getIntent().getSerializableExtra(EXTRA_THIRD_DATE);
                    String type = getIntent().getStringExtra(EXTRA_THIRD_TYPE);
                    // The presenter's boolean tells whether it started a request; only then is
                    // loading shown again.
                    if (presenter.bindMobile(phoneNum,code,cityCode,thirdDates,type)) {
                        showLoading();
                    }
                }
            }
        } );
    }

    @Override
    protected void initData() {

    }

    @OnClick( R.id.tv_time )
    public void onViewClicked() {
        showLoading();
        // The countdown label is tappable in the third-party flow, where type is null. That flow
        // and type "1" both bind in onComplete, so they send the bind code; any other value sends
        // the rebind code.
        if ( TextUtils.isEmpty( type ) || type.equals( "1" ) ) {
            AccountService.sendBindCode( phoneNum, cityCode, new ResponseCallback<HttpResult>() {
                @Override
                public void onNext(HttpResult entity) {
                    hideLoading();
                    countDownTimer.start();
                    // Clickability returns only in onFinish, so the label cannot start another
                    // request during the countdown.
                    tvTime.setClickable(false);
                }

                @Override
                public void onError(int code, String error) {
                    hideLoading();
                }
            } );
        } else {
            // Non-empty types other than "1" come here for the rebind code, matching the
            // rebindMobile call in onComplete.
            AccountService.sendRebindCode( phoneNum, cityCode, new ResponseCallback<HttpResult>() {
                @Override
                public void onNext(HttpResult entity) {
                    hideLoading();
                    countDownTimer.start();
                    tvTime.setClickable(false);
                }

                @Override
                public void onError(int code, String error) {
                    hideLoading();
                }
            } );
        }
    }

    /**
     * Only hides loading; the error text is not shown here.
     */
    @Override
    public void showError(String error) {
        hideLoading();
    }

    /**
     * The presenter's countdown callbacks are left empty, and this page runs its own
     * countDownTimer instead.
     */
    @Override
    public void showCountdown(int surplus) {

    }

    @Override
    public void close() {
        // type is empty in the third-party flow, so in that flow close neither hides loading nor
        // finishes the page.
        if ( !TextUtils.isEmpty( type ) ) {
            hideLoading();
            finish();
        }
    }

    @Override
    public void onCountdownFinished() {

    }

}
