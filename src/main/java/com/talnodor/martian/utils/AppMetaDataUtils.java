/*
 * Reads string values from the application's manifest meta-data and computes a hash of this app's
 * signing signature. getMetaDataByResId resolves a string resource to use as the key and defers to
 * getMetaData. getMetaData reads through the MartianApp application context and returns null when
 * the package manager, the application info, the meta-data bundle or the key is missing.
 */
package com.talnodor.martian.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.talnodor.martian.app.MartianApp;

import java.util.List;

/*
 * Android Manifest中设置的<Application>下的Meta-Data.Name属性获取方法.
 */
public class AppMetaDataUtils {

    public static String getMetaDataByResId(@StringRes int stringResId) {
        return getMetaData(MartianApp.getInstance().getString(stringResId));
    }

    public static String getMetaData(String key) {
        // An empty or null key throws instead of returning null, so a bad key can be told apart
        // from an absent entry.
        if (TextUtils.isEmpty(key)) {
            throw new NullPointerException("key == null!!!");
        }
        String value = null;
        Context context = MartianApp.getInstance();
        ApplicationInfo info;
        try {
            PackageManager manager = context.getPackageManager();
            if (manager != null) {
                info = manager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (info != null) {
                    Bundle bundle = info.metaData;
                    if (bundle != null) {
                        // Bundle.getString returns null for values stored as a non-string type, so
                        // a numeric meta-data entry reads as null here.
                        value = bundle.getString(key);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for this app's own package name; on failure the exception is printed
            // and null is returned.
            e.printStackTrace();
        }
        return value;
    }

    public static int getSignatureHashCode(Context context) {
        PackageManager pm = context.getPackageManager();
        // Scans every installed package for the one matching this app's name and hashes its first
        // signature; 0 is returned if no package matches.
        List<PackageInfo> infos = pm.getInstalledPackages(PackageManager.GET_SIGNATURES);
        for (PackageInfo info : infos) {
            if (info.packageName.equals(context.getPackageName())) {
                return info.signatures[0].hashCode();
            }
        }
        return 0;
    }
}
