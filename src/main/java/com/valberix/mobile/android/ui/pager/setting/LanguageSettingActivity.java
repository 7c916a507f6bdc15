/*
 * Lets the user pick Chinese or English for the app. initView highlights the current choice using
 * getLanguageCode, which reads the stored language tag and falls back to the device locale when no
 * known tag is stored. A tap on either label arrives through LanguageSettingActivity_ViewBinding.
 * The tap stores the matching tag in preferences, recolors both labels, posts a
 * SettingLanguageEventBus carrying the tag and launches HomeActivity.
 */
package com.valberix.mobile.android.ui.pager.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.PreferenceUtils;
import com.talnodor.martian.utils.eventbus.EventBusHelper;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.SettingLanguageEventBus;
import com.valberix.mobile.android.ui.pager.home.HomeActivity;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;

import java.util.Locale;

//语言设置页
@NavigationBarStyle(leftSrc = R.mipmap.image_back_gray_row,
        titleText = "语言",
        backgroundColor = R.color.white,
        titleColor = R.color.color333333)
public class LanguageSettingActivity extends BaseActivity {
    @BindView(R.id.navigationbar)
    NavigationBar navigationbar;
    /**
     * The two labels are always recolored as a pair: the selected one takes color007ee4 and the
     * other color333333.
     */
    @BindView(R.id.tv_chinese)
    TextView tvChinese;
    @BindView(R.id.tv_en)
    TextView tvEn;

    /**
     * Returns no presenter, since the page works only through preferences, the event bus and
     * navigation.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_language_setting);
        NavigationBarUtils.setTransparentOffset(this,navigationbar );
        StatusBarUtils.setLightMode(this,true);
        navigationbar
                .setTitle(getString(R.string.app_language));
        // getLanguageCode never returns null, so only its value matters: "2" highlights English
        // and every other code highlights Chinese. For example, a stored "en-GB" yields "2", and
        // English is shown in color007ee4.
        if(getLanguageCode()!=null&&getLanguageCode().equals("2")){
            tvEn.setTextColor(ColorUtils.getColor(R.color.color007ee4));
            tvChinese.setTextColor(ColorUtils.getColor(R.color.color333333));
        }else {
            tvEn.setTextColor(ColorUtils.getColor(R.color.color333333));
            tvChinese.setTextColor(ColorUtils.getColor(R.color.color007ee4));
        }

    }

    @Override
    protected void initData() {

    }

    /**
     * 获取语言
     *
     * @return "1" 中文 ; "2" 英文
     */
    private String getLanguageCode() {
        // onViewClicked writes "zh-CN" or "en-GB" here, and "zh-TW" is also recognised. Each
        // Chinese tag maps to "1" and "en-GB" maps to "2".
        String lang = PreferenceUtils.getString( R.string.language );
        String languageCode = "1";
        if ( "en-GB".equals( lang ) ) {
            languageCode = "2";
        } else if ( "zh-TW".equals( lang ) ) {
            languageCode = "1";
        } else if ( "zh-CN".equals( lang ) ) {
            languageCode = "1";
        } else {
            // Reached when the stored value matches none of the three tags, for example when
            // nothing was ever chosen. Only the locale's language is compared for English, so
            // en_US and en_GB both give "2". Every other locale, including the two Chinese cases
            // below, gives "1".
            Locale locale = getResources().getConfiguration().locale;
            if ( Locale.ENGLISH.getLanguage().equals( locale.getLanguage() ) ) {
                languageCode = "2";
            } else if ( Locale.TRADITIONAL_CHINESE.getLanguage().equals( locale.getLanguage() ) && Locale.TRADITIONAL_CHINESE.getCountry()
                    .equals( locale.getCountry() ) ) {
                languageCode = "1";
            } else if ( TextUtils.equals( locale.getLanguage(), Locale.CHINA.getLanguage() ) && TextUtils.equals( locale.getCountry(), Locale.CHINA.getCountry() ) ) {
                languageCode = "1";
            } else {
                languageCode = "1";
            }
        }

        return languageCode;

    }
    /**
     * Opens this page without configuring the intent; the page reads no extras.
     */
    public static void launch(){
        ActivityNavigator.startActivity(LanguageSettingActivity.class);
    }

    @OnClick({R.id.tv_chinese, R.id.tv_en})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_chinese:
                // Both branches follow the same order: build the event with a tag, store that tag
                // under R.string.language, recolor the labels, post the event and open the home
                // screen. Because the tag is stored first, the preference already holds the new
                // value when subscribers receive the event.
                SettingLanguageEventBus settingLanguageEventBus = new SettingLanguageEventBus();
                settingLanguageEventBus.setLanguage( "zh-CN" );
                String lang = settingLanguageEventBus.getLanguage();
                if ( !TextUtils.isEmpty( lang ) ) {
                    PreferenceUtils.putString(R.string.language,lang );
                }
                tvEn.setTextColor(ColorUtils.getColor(R.color.color333333));
                tvChinese.setTextColor(ColorUtils.getColor(R.color.color007ee4));
                EventBusHelper.post(settingLanguageEventBus);
                HomeActivity.launch();
                break;
            case R.id.tv_en:
                SettingLanguageEventBus settingLanguageEventBusen = new SettingLanguageEventBus();
                // Same steps as the Chinese branch, using the "en-GB" tag, which getLanguageCode
                // maps to "2".
                settingLanguageEventBusen.setLanguage( "en-GB" );
                String langen = settingLanguageEventBusen.getLanguage();
                if ( !TextUtils.isEmpty( langen ) ) {
                    PreferenceUtils.putString(R.string.language,langen );
                }
                tvEn.setTextColor(ColorUtils.getColor(R.color.color007ee4));
                tvChinese.setTextColor(ColorUtils.getColor(R.color.color333333));
                EventBusHelper.post(settingLanguageEventBusen);
                HomeActivity.launch();
                break;
        }
    }
}
