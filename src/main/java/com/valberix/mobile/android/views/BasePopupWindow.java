/*
 * A full-screen popup base that inflates the subclass's layout, wraps it in a ViewHolderHelper,
 * sets up the window, applies the app's chosen locale to the activity's resources, and then lets
 * the subclass wire its views. The constructor fixes that order, so getLayoutId and initViews run
 * before any subclass constructor body. Showing the popup dims the host activity window to 0.4
 * alpha and shifts y down by the status bar height. The popup registers itself as its own dismiss
 * listener, so dismissing sets the alpha back to 1.
 */
package com.valberix.mobile.android.views;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import app.adapter.ViewHolderHelper;

import com.talnodor.martian.mvp.MartianActivity;
import com.talnodor.martian.utils.DensityUtils;
import com.talnodor.martian.utils.PreferenceUtils;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.R;

import java.util.Locale;

public abstract class BasePopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {

    protected MartianActivity activity;
    protected ViewHolderHelper viewHolder;
    private final View contentView;

    public BasePopupWindow(MartianActivity activity) {
        super(activity);
        this.activity = activity;

        // getLayoutId is called from the base constructor, before subclass field initializers run,
        // so it should return a constant resource id.
        contentView = View.inflate(activity, getLayoutId(), null);
        viewHolder = new ViewHolderHelper(contentView);

        initWindow();
        // PopupWindow keeps a single dismiss listener, so setting another one elsewhere would
        // replace this one and the alpha would not be restored on dismiss.
        setOnDismissListener(this);
        updateLocale();
        // initViews runs last, once viewHolder exists and the resource configuration carries the
        // chosen locale.
        initViews();
    }

    private void initWindow() {
        setOutsideTouchable(true);
        setContentView(contentView);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // The backdrop is black at alpha 0x33, which is 51/255, or about 20%.
        ColorDrawable dw = new ColorDrawable(0x33000000);
        setBackgroundDrawable(dw);
    }

    /**
     * 设置窗口透明
     */
    public void setWindowAlpha(float bgAlpha) {
        //获取窗口属性
        WindowManager.LayoutParams params =
                activity.getWindow().getAttributes();
        //设置透明度
        params.alpha = bgAlpha;
        //设置窗口属性
        activity.getWindow().setAttributes(params);
    }

    /**
     * If no language is saved, one of three tags is derived from the current locale and stored;
     * the saved tag is then mapped to a Locale. For example, a zh_TW device with no saved value
     * stores "zh-TW" and gets TRADITIONAL_CHINESE. A fr_FR device stores nothing, matches no
     * branch and keeps fr_FR.
     */
    protected void updateLocale() {
        String language = null;
        Locale locale = getLocale();
        if (TextUtils.isEmpty(PreferenceUtils.getString(R.string.language))) {
            if (Locale.ENGLISH.getLanguage().equals(locale.getLanguage())) {
                PreferenceUtils.putString(R.string.language, "en-GB");
            } else if (Locale.TRADITIONAL_CHINESE.getLanguage().equals(locale.getLanguage()) && Locale.TRADITIONAL_CHINESE.getCountry().equals(locale.getCountry())) {
                PreferenceUtils.putString(R.string.language, "zh-TW");
            } else if (TextUtils.equals(locale.getLanguage(), Locale.CHINA.getLanguage()) && TextUtils.equals(locale.getCountry(), Locale.CHINA.getCountry())) {
                PreferenceUtils.putString(R.string.language, "zh-CN");
            }
        }
        language = PreferenceUtils.getString(R.string.language);
        if ("en-GB".equals(language)) {
            locale = Locale.ENGLISH;
        } else if ("zh-TW".equals(language)) {
            locale = Locale.TRADITIONAL_CHINESE;
        } else if ("zh-CN".equals(language)) {
            locale = Locale.CHINA;
        } else {
            if (Locale.ENGLISH.getLanguage().equals(locale.getLanguage())) {
                locale = Locale.ENGLISH;
            } else if (Locale.TRADITIONAL_CHINESE.getLanguage().equals(locale.getLanguage()) && Locale.TRADITIONAL_CHINESE.getCountry().equals(locale.getCountry())) {
                locale = Locale.TRADITIONAL_CHINESE;
            } else if (TextUtils.equals(locale.getLanguage(), Locale.CHINA.getLanguage()) && TextUtils.equals(locale.getCountry(), Locale.CHINA.getCountry())) {
                locale = Locale.SIMPLIFIED_CHINESE;
            }
        }
        Resources resources = activity.getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        config.setLocale(locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
        } else {
            config.locale = locale;
        }
        // This only affects resources resolved after the call, such as text that initViews loads.
        resources.updateConfiguration(config, dm);
    }

    /**
     * On Android N and later, the first entry of the locale list is the primary locale; older
     * versions expose a single locale field instead.
     */
    public Locale getLocale() {
        Locale locale = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            locale = activity.getResources().getConfiguration().locale;
        } else {
            locale = activity.getResources().getConfiguration().getLocales().get(0);
        }
        return locale;
    }

    /**
     * The height is given in dp and converted to pixels, which replaces the MATCH_PARENT height
     * set in initWindow.
     */
    public void setPopupHeight(int height) {
        setHeight(DensityUtils.dpToPx(height));
    }

    @Override
    public void onDismiss() {
        setWindowAlpha(1f);//一定要把背景设置回来
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Showing a window over a finishing activity can throw a BadTokenException, so the popup
        // is only shown while the activity is alive.
        if (!activity.isFinishing()) {

            // offset by the status bar height
            super.showAtLocation(parent, gravity, x, y + NavigationBarUtils.getStatusBarHeight(activity));
        }
        // The dimming runs after the check, so it applies whether or not the popup was shown.
        setWindowAlpha(0.4f);
    }

    protected abstract void initViews();

    protected abstract int getLayoutId();

}
