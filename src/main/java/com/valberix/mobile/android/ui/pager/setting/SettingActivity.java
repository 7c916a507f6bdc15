/*
 * Settings screen. Each row in the layout opens another screen, a web page or the store listing,
 * clears the cache, or logs out. initView fills in the cache size and fetches the account overview
 * into user, which openAccountManager reads later. initListener wires up the rows. Logout goes
 * through SettingPresenter, which calls back onLoggedOut on success. Cache clearing runs on a
 * worker thread and reports back through cacheHandler, which shows the toast and updates the row
 * label.
 */
package com.valberix.mobile.android.ui.pager.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.talnodor.martian.ui.widget.MartianCell;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.PreferenceUtils;
import com.talnodor.martian.utils.rxjava.RxClickUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.login.UserBean;
import com.valberix.mobile.android.bean.mine.PrvicyInfoBean;
import com.valberix.mobile.android.ui.pager.ChoiceID.ChoiceIDActivity;
import com.valberix.mobile.android.ui.pager.accountMannger.AccountManngerActivity;
import com.valberix.mobile.android.ui.pager.maskCompany.MaskCompanyActivity;
import com.valberix.mobile.android.ui.pager.privacysetting.PrivacySettingActivity;
import com.valberix.mobile.android.ui.pager.report.ReportActivity;
import com.valberix.mobile.android.ui.pager.webView.WebActivity;
import com.valberix.mobile.android.utils.AppInfoUtils;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;

import net.norrevo.callback.ResponseCallback;

import app.account.api.AccountService;
import app.mine.api.MineService;
import app.session.AppKeys;
import app.session.UserSession;

/**
 * initView replaces the annotation's title text with the R.string.setting resource.
 */
@NavigationBarStyle(titleText = "设置", titleColor = R.color.color333333, backgroundColor = R.color.white, leftSrc = R.mipmap.image_back_gray_row)
public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingView {

    @BindView(R.id.btn_login_out)
    TextView btn_login_out;

    @BindView(R.id.account_mannger)
    MartianCell account_mannger;

    @BindView(R.id.mine_privacy)
    MartianCell mine_privacy;

    @BindView(R.id.mask_company)
    MartianCell mask_company;

    @BindView(R.id.clear_cache)
    MartianCell clear_cache;

    @BindView(R.id.suggest_feedback)
    MartianCell suggest_feedback;

    @BindView(R.id.about_yiziwang)
    MartianCell about_yiziwang;

    @BindView(R.id.like_yiziwang)
    MartianCell like_yiziwang;

    @BindView(R.id.about_vision)
    MartianCell about_vision;

    /**
     * Mirrors the boolean preference stored under R.string.video_net_warn: initView reads it and
     * the change listener writes it.
     */
    @BindView(R.id.switch_network)
    Switch switchNetwork;

    @BindView(R.id.navigationbar)
    NavigationBar navigationBar;

    @BindView(R.id.language)
    MartianCell language;

    @BindView(R.id.user_agreement)
    MartianCell user_agreement;

    @BindView(R.id.user_secret)
    MartianCell user_secret;

    /**
     * Only the account overview callback in initView sets this. It stays null until that request
     * succeeds, and stays null if the request fails, in which case tapping the account row does
     * nothing.
     */
    private UserBean user;

    @Override
    protected void initListener() {
        switchNetwork.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every toggle, on or off, is written at once, so the stored value follows the
                // switch whenever it changes.
                PreferenceUtils.putBoolean(R.string.video_net_warn, isChecked);
            }
        });
        // RxClickUtils passes the click to the method reference. Each handler below takes the
        // click object without using it and may throw.
        RxClickUtils.onClick(this::logout, btn_login_out);
        RxClickUtils.onClick(this::openAccountManager, account_mannger);
        RxClickUtils.onClick(some -> {
            MaskCompanyActivity.start();
        }, mask_company);
        RxClickUtils.onClick(this::clearCache, clear_cache);
        RxClickUtils.onClick(this::openFeedback, suggest_feedback);
        RxClickUtils.onClick(this::openAboutUs, about_yiziwang);
        RxClickUtils.onClick(some -> LanguageSettingActivity.launch(), language);
        RxClickUtils.onClick(this::openStore, like_yiziwang);
        // mine_privacy is wired through bindClick by id rather than RxClickUtils like the other
        // cells.
        bindClick(R.id.mine_privacy, this::loadPrivacyInfo);
        RxClickUtils.onClick(this::openUserAgreement, user_agreement);
        RxClickUtils.onClick(this::openPrivacyPolicy, user_secret);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting_layout);
        navigationBar.setTitle(getString(R.string.setting));
        // The switch is only set when the stored value is true. When it is false, the switch keeps
        // the state the layout gave it.
        if (PreferenceUtils.getBoolean(R.string.video_net_warn)) {
            switchNetwork.setChecked(true);
        }
        // Measuring the cache can throw. In that case only the stack trace is printed, and the row
        // keeps whatever right-hand text it already had.
        try {
            clear_cache.setTvRightItem(CacheUtils.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // for user type "1" the privacy and company masking entries are hidden
        boolean isLCZ = AppKeys.getUserType().equals("1");
        // The user type here comes from AppKeys, while the agreement and policy handlers read
        // UserSession.getUserType(). These are two separate sources.
        if (isLCZ) {
            mine_privacy.setVisibility(View.GONE);
            mask_company.setVisibility(View.GONE);
        }
        // The version row shows a fixed text and hides its arrow, so the row is display only.
        about_vision.setTvRightItem("V3.5.0");
        about_vision.setNextisShow(false);
        // Both callbacks hide the loading indicator, so it never stays up after the overview
        // request ends, whether it succeeds or fails.
        showLoading();
        AccountService.getOverview(new ResponseCallback<UserBean>() {
            @Override
            public void onNext(UserBean userbean) {
                hideLoading();
                String mobile1 = userbean.getMobile();
                user = userbean;
                // Besides keeping the bean in user, the mobile number and the password flag are
                // written to preferences under R.string.photo_num and R.string.key_haspassword.
                PreferenceUtils.putString(R.string.photo_num, mobile1);
                PreferenceUtils.putInt(R.string.key_haspassword, userbean.getHadPasswd());
            }

            @Override
            public void onError(int code, String message) {
                hideLoading();
            }
        });
    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    public void onLoggedOut() {
        finish();
        UserSession.logout();
        ChoiceIDActivity.launch();
    }

    /**
     * Shows loading and starts the logout request. The local session is cleared right after the
     * request is sent, without waiting for the result, and onLoggedOut clears it again on success.
     * On failure the presenter only hides loading, and this screen stays open.
     */
    private void logout(Object o) throws Exception {
        showLoading();
        presenter.logout();
        UserSession.logout();
    }

    /**
     * Does nothing until the overview callback has filled user. The "hadPasswd" extra is added
     * only when the flag equals 1. For any other value, the started screen receives no such extra.
     */
    private void openAccountManager(Object o) throws Exception {
        if (null != user) {
            Intent intent = new Intent(this, AccountManngerActivity.class);
            intent.putExtra("mobile", user.getMobile());
            if (user.getHadPasswd() == 1) {
                intent.putExtra("hadPasswd", user.getHadPasswd());
            }
            startActivity(intent);
        }
    }

    /**
     * Language type "1" selects the pages without the _en suffix; any other value selects the _en
     * pages. User type "1" then opens altPageUrl, and every other type opens pageUrl. Both fields
     * are assigned before they are read, so nothing from an earlier tap carries over.
     */
    private void openPrivacyPolicy(Object o) throws Exception {
        if (AppInfoUtils.getLanguageType().equals("1")) {
            pageUrl = "http://www.jobportal.example/static/bible/privacypolicies.html";
            altPageUrl = "http://www.jobportal.example/static/bible/privacypolicies.html";
        } else {
            pageUrl = "http://www.jobportal.example/static/bible/privacypolicies_en.html";
            altPageUrl = "http://www.jobportal.example/static/bible/privacypolicies_en.html";
        }
        if ("1".equals(UserSession.getUserType())) {
            WebActivity.start(altPageUrl, getString(R.string.privacy_policy));
        } else {
            WebActivity.start(pageUrl, getString(R.string.privacy_policy));
        }
    }

    private void clearCache(Object o) throws Exception {
        // The work runs on a new thread so that clearing and re-measuring the cache stay off the
        // UI thread. The result comes back through cacheHandler.
        new Thread(new ClearCacheTask()).start();
    }

    private void openFeedback(Object o) throws Exception {
        ReportActivity.start(getString(R.string.idea_fan_kui));
    }

    private void openAboutUs(Object o) throws Exception {
        // This local pageUrl shadows the field of the same name. Language type "1" picks the page
        // without the _en suffix.
        String pageUrl = "";
        if (AppInfoUtils.getLanguageType().equals("1")) {
            pageUrl = "http://www.jobportal.example/static/bible/aboutus.html";
        } else {
            pageUrl = "http://www.jobportal.example/static/bible/aboutus_en.html";
        }
        WebActivity.start(pageUrl, getString(R.string.about_us));

    }

    // opens this app's page in the market app
    private void openStore(Object o) throws Exception {
        // The package name of this app builds the market query, and FLAG_ACTIVITY_NEW_TASK starts
        // the viewer in its own task.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void loadPrivacyInfo(Object o) throws Exception {
        // Fetches the privacy settings first and opens PrivacySettingActivity with them only on
        // success. On error it only hides loading, so no screen opens.
        showLoading();
        MineService.getPrivacy(new ResponseCallback<PrvicyInfoBean>() {
            @Override
            public void onNext(PrvicyInfoBean prvicyInfoBean) {
                hideLoading();
                PrivacySettingActivity.launch(prvicyInfoBean);
            }

            @Override
            public void onError(int code, String message) {
                hideLoading();
            }
        });
    }

    /**
     * Shared by openPrivacyPolicy and openUserAgreement. Each handler overwrites both fields
     * before reading one, so they only hold the choice made by the most recent tap.
     */
    private String altPageUrl;

    private String pageUrl;

    // user type "1" gets the alternative agreement page
    private void openUserAgreement(Object o) throws Exception {
        // Language type "1" picks the pages without the _en suffix, as in openPrivacyPolicy.
        if (AppInfoUtils.getLanguageType().equals("1")) {
            pageUrl = "http://www.jobportal.example/static/bible/useragreement.html";
            altPageUrl = "http://www.jobportal.example/static/bible//useragreementtob.html";
        } else {
            pageUrl = "http://www.jobportal.example/static/bible/useragreement_en.html";
            altPageUrl = "http://www.jobportal.example/static/bible//useragreementtob_en.html";
        }
        if ("1".equals(UserSession.getUserType())) {
            WebActivity.start(altPageUrl, getString(R.string.user_agreement));
        } else {
            WebActivity.start(pageUrl, getString(R.string.user_agreement));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including when the user comes back from a screen opened here, not
        // just when the activity is first shown.
        NavigationBarUtils.setTransparentOffset(this, navigationBar);
        StatusBarUtils.setLightMode(this, true);
    }

    public static void start() {
        ActivityNavigator.startActivity(SettingActivity.class);
    }

    /**
     * Runs on the worker thread started by clearCache. After clearing, it measures the size again
     * and posts message 0 only if the size text starts with "0". For example, "0.0M" posts and no
     * toast follows for "1.2M". Any exception is swallowed, which also means no toast.
     */
    class ClearCacheTask implements Runnable {

        @Override
        public void run() {
            try {
                CacheUtils.clearCache(SettingActivity.this);
                String cacheSize = CacheUtils.getTotalCacheSize(SettingActivity.this);
                if (cacheSize.startsWith("0")) {
                    cacheHandler.sendEmptyMessage(0);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Created with the no-arg constructor while the activity is constructed, so it uses that
     * thread's looper, which lets the worker thread hand over the UI update. On what 0 it shows
     * the completion toast and sets the row to "0.0M" instead of measuring again. Other message
     * codes are ignored.
     */
    private Handler cacheHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Toast.makeText(SettingActivity.this, "清理完成", Toast.LENGTH_SHORT).show();
                try {
                    SettingActivity.this.clear_cache.setTvRightItem("0.0M");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

}
