/*
 * Gathers app and device facts: language codes from a stored preference or the system locale,
 * version code and name from the package manager, a market channel from manifest meta-data, screen
 * size, device model and OS release, plus a SharedPreferences slot for a uuid value. Most methods
 * reach the application through MartianApp.getInstance(), so that instance must exist before they
 * are called. The language methods read the same R.string.language preference but map it to
 * different outputs: numeric type codes, locale tags such as "en-GB", or upper-case keys such as
 * "ENGLISH".
 */
package com.valberix.mobile.android.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.talnodor.martian.app.MartianApp;
import com.talnodor.martian.utils.PreferenceUtils;
import com.valberix.mobile.android.R;

import java.util.Arrays;
import java.util.Locale;

public class AppInfoUtils {
    /**
     * Name of the preferences file that getStoredUuid and saveUuid both use, with the value under
     * KEY_UUID.
     */
    private static final String PREFS_NAME = "UUID";
    private static final String KEY_UUID = "uuid";
    public final static String LANG_ZH_CN = "zh-CN";
    public final static String LANG_EN_GB = "en-GB";
    public final static String LANG_ZH_TW = "zh-TW";
    /**
     * getLanguage falls back to the system locale when the stored preference equals this exact
     * string.
     */
    public final static String LANG_DEFAULT = "DEFUALT";

    /**
     * A stored en-GB gives "2", and a stored zh-TW or zh-CN gives "1"; any other stored value
     * falls back to the system locale, where English gives "2" and every other language gives "1".
     */
    public static String getLanguageType() {
        String languageStr = PreferenceUtils.getString(R.string.language);
        if (LANG_EN_GB.equals(languageStr)) {
            return "2";
        } else if (LANG_ZH_TW.equals(languageStr)) {
            return "1";
        } else if (LANG_ZH_CN.equals(languageStr)) {
            return "1";
        } else {
            final Locale current = getCurrentLocale();
            if (Locale.ENGLISH.getLanguage().equals(current.getLanguage())) {
                return "2";
            } else if (Locale.TRADITIONAL_CHINESE.getLanguage().equals(current.getLanguage()) && Locale.TRADITIONAL_CHINESE
                    .getCountry().equals(current.getCountry())) {
                return "1";
            } else if (TextUtils.equals(current.getLanguage(), Locale.CHINA.getLanguage()) && TextUtils.equals(current.getCountry(),
                    Locale.CHINA.getCountry())) {
            }
            return "1";
        }
    }

    /**
     * Returns the installed version code as a decimal string, or "0" when the package lookup
     * fails.
     */
    public static String getVersionCode() {
        int versionCode = 0;
        try {
            Context context = MartianApp.getInstance().getApplicationContext();
            String pkName = context.getPackageName();
            versionCode = context.getPackageManager().getPackageInfo(pkName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode + "";
    }

    /**
     * Unlike getVersionCode, a failed package lookup yields "1" here rather than "0".
     */
    public static String getVersionCodeSafe() {
        String versionCode = "";
        try {
            versionCode = MartianApp.getInstance().getPackageManager().getPackageInfo(MartianApp.getInstance().getPackageName(), 0).versionCode + "";
            if (!TextUtils.isEmpty(versionCode)) {
                return versionCode;
            }
            return "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Log.d("test", "android版本号：没获取着！");
        }
        return "1";
    }

    /**
     * Returns null when the package lookup fails, so callers must handle a missing name.
     */
    public static String getVersionName() {
        String versionName = null;
        try {
            Context context = MartianApp.getInstance().getApplicationContext();
            String pkName = context.getPackageName();
            versionName = context.getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Returns the value saved under KEY_UUID, or the given uuid when nothing has been stored.
     */
    private static String getStoredUuid(Context context, String uuid) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString(KEY_UUID, uuid);
    }


    /**
     * Takes the primary locale (the first entry of the locale list on Android N and later) and
     * maps English to en-GB, Chinese with country TW to zh-TW, any other Chinese to zh-CN, and
     * everything else to en-GB; for example zh_HK gives zh-CN because only TW is checked.
     */
    public static String getLocaleTag(Context context) {
        Locale current = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            current = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            current = context.getResources().getConfiguration().locale;
        }
        if (Locale.ENGLISH.getLanguage().equals(current.getLanguage())) {
            return "en-GB";
        } else if (Locale.TRADITIONAL_CHINESE.getLanguage().equals(current.getLanguage()) && Locale.TRADITIONAL_CHINESE
                .getCountry().equals(current.getCountry())) {
            return "zh-TW";
        } else if (TextUtils.equals(current.getLanguage(), Locale.CHINA.getLanguage())) {
            return "zh-CN";
        }
        return "en-GB";
    }

    /**
     * Compares against upper-case keys rather than the LANG_ constants, so a preference holding
     * "en-GB" falls through to the locale, which maps English to ENGLISH, Chinese with TW to
     * ZH_TW, other Chinese to DEFAULT, and all else to ENGLISH.
     */
    private static String getLocaleKey(Context context) {
        String languageStr = PreferenceUtils.getString(R.string.language);
        if ("ENGLISH".equals(languageStr)) {
            return "ENGLISH";
        } else if ("ZH_TW".equals(languageStr)) {
            return "ZH_TW";
        } else if ("DEFAULT".equals(languageStr)) {
            return "DEFAULT";
        }
        Locale current = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            current = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            current = context.getResources().getConfiguration().locale;
        }
        if (Locale.ENGLISH.getLanguage().equals(current.getLanguage())) {
            return "ENGLISH";
        } else if (Locale.TRADITIONAL_CHINESE.getLanguage().equals(current.getLanguage()) && Locale.TRADITIONAL_CHINESE
                .getCountry().equals(current.getCountry())) {
            return "ZH_TW";
        } else if (TextUtils.equals(current.getLanguage(), Locale.CHINA.getLanguage())) {
            return "DEFAULT";
        }
        return "ENGLISH";
    }


    /**
     * Reads the Market_Channel string from the application's manifest meta-data and returns null
     * if the bundle or the entry is missing or the lookup fails.
     */
    public static String getMarketChannel() {
        Context mContext = MartianApp.getInstance().getApplicationContext();
        String marketChannel = null;

        String pkName = mContext.getPackageName();
        try {
            ApplicationInfo applicationInfo =
                    mContext.getPackageManager()
                            .getApplicationInfo(pkName,
                                    PackageManager.GET_META_DATA);
            if (applicationInfo != null) {
                Bundle metaData = applicationInfo.metaData;
                if (metaData != null) {
                    marketChannel = metaData.getString("Market_Channel");
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return marketChannel;
    }

    /**
     * Puts height before width in pixels, for example "1920*1080" for a display 1080 pixels wide
     * and 1920 high.
     */
    public static String getScreenResolution() {
        DisplayMetrics displayMetrics = MartianApp.getInstance().getResources()
                .getDisplayMetrics();
        return String.valueOf(displayMetrics.heightPixels) + "*"
                + String.valueOf(displayMetrics.widthPixels);
    }

    /**
     * Renders num as eight hex digits, zero-padded on the left and grouped by four from the right:
     * 255 gives "ff", padded to "000000ff", and the loop prepends one digit at a time plus a dash
     * after every fourth, building "-0000-00ff", whose leading dash is cut to give "0000-00ff";
     * negative values already have eight digits, so the padding is empty.
     */
    @SuppressLint("HardwareIds")
    private static String formatHexGroups(int num) {
        String def = "";
        String temp = Integer.toHexString(num);
        int length = 8 - temp.length();
        char[] chars = new char[length];
        Arrays.fill(chars, '0');
        temp = new String(chars) + temp;
        int group = 0;
        for (int i = temp.length() - 1; i >= 0; i--) {
            group++;
            def = temp.substring(i, i + 1) + def;
            if (group == 4) {
                group = 0;
                def = "-" + def;
            }
        }
        return def.startsWith("-") ? def.substring(1, def.length()) : def;
    }

    /**
     * Same primary-locale read as getLocaleTag, but through the application resources;
     * getLanguageType uses it when no known preference is stored.
     */
    @SuppressWarnings("deprecation")
    static Locale getCurrentLocale() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return MartianApp.getInstance().getResources().getConfiguration().locale;
        } else {
            return MartianApp.getInstance().getResources().getConfiguration().getLocales().get(0);
        }
    }

    /**
     * An empty or DEFAULT preference resolves through the system locale, which can also yield
     * "zh-TW". A stored zh-TW returns "zh-TW"; an unknown value returns "en-GB".
     */
    public static String getLanguage() {
        String languageStr = PreferenceUtils.getString(R.string.language);
        if (TextUtils.isEmpty(languageStr) || TextUtils.equals(languageStr, LANG_DEFAULT)) {
            // Only this branch reaches the final return, so the result here is whatever tag
            // getLocaleTag derives from the system locale.
            languageStr = getLocaleTag(MartianApp.getInstance().getApplicationContext());
        } else if (TextUtils.equals(languageStr, LANG_ZH_CN)) {
            return "zh-CN";
        } else if (TextUtils.equals(languageStr, LANG_EN_GB)) {
            return "en-GB";
        } else if (TextUtils.equals(languageStr, LANG_ZH_TW)) {
            return "zh-TW";
        } else {
            return "en-GB";
        }
        return languageStr;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }


    /**
     * Reads the stored value with an empty default and, if it is empty, writes an empty string
     * back; the method returns an empty string whatever is stored.
     */
    public static String initUuid() {
        Context context = MartianApp.getInstance().getApplicationContext();
        String uuid = getStoredUuid(context, "");
        if (TextUtils.isEmpty(uuid)) {
            saveUuid(context, "");
        }
        return "";
    }

    /**
     * commit() writes the preference synchronously, blocking the calling thread until it is saved.
     */
    private static void saveUuid(Context context, String uuid) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_UUID, uuid);
        editor.commit();
    }


}
