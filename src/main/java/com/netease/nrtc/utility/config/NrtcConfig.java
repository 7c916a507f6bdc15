/*
 * Static, synchronized front end over a single ConfigStore. init builds the store once from three
 * sources: an optional nrtc.cfg in the external config directory, an optional remote JSON and the
 * SDK's DeviceCompatConfig. loadRemote and loadInline add sources only after init. Every getter
 * reads by the key's string and returns null, false or the caller's default when no store exists.
 * reset drops the store so the next init rebuilds it.
 */
package com.netease.nrtc.utility.config;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.netease.nrtc.utility.compat.CompatFactory;
import com.netease.nrtc.utility.compat.CompatInfo;
import com.netease.nrtc.utility.config.filter.ConfigParser;
import com.netease.nrtc.utility.config.filter.ListValueFilter;
import com.netease.nrtc.utility.config.value.ConfigStore;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public final class NrtcConfig {

    // 四个配置来源
    private static final CompatInfo localSource;        // 来自APP内配置文件
    private static final CompatInfo remoteNrtcSource;   // 来自NRTC服务器下发的文件
    private static final CompatInfo remoteCustomSource; // 来自用户自定义的下载源
    private static final CompatInfo sdkSource;          // 来自sdk内置配置

    // 允许作用的Device类型
    private static final String[] deviceTags;
    /**
     * Shared by the three loaded sources; sdkSource gets null because DeviceCompatConfig already
     * filters its own values.
     */
    private static final ConfigParser deviceFilter;

    static {
        // "common" plus every combination of manufacturer, model and board joined with '#'.
        deviceTags = new String[]{
                "common",
                Build.MANUFACTURER,
                Build.MODEL,
                Build.BOARD,
                Build.MANUFACTURER + "#" + Build.MODEL,
                Build.MANUFACTURER + "#" + Build.BOARD,
                Build.BOARD + "#" + Build.MODEL,
                Build.MANUFACTURER + "#" + Build.BOARD + "#" + Build.MODEL
        };
        // Pairs the tag list with ConfigKeys.valueFilter, so loaded sources are also checked
        // against the key registry.
        deviceFilter = new ListValueFilter(Arrays.asList(deviceTags), ConfigKeys.valueFilter);
        localSource = new CompatInfo("local", 0, deviceFilter);
        remoteCustomSource = new CompatInfo("remote.custom", 1, deviceFilter);
        remoteNrtcSource = new CompatInfo("remote.nrtc", 2, deviceFilter);
        sdkSource = new CompatInfo("sdk", 3, null);
    }

    /**
     * Null until init and again after reset; every accessor checks it.
     */
    private static ConfigStore store = null;

    /**
     * After the first call this does nothing, so a later call with different JSON is ignored until
     * reset.
     */
    public static synchronized void init(Context context, String json) {
        if (store == null) {
            store = new ConfigStore();
            String inlineFilePath = null;
            // getExternalFilesDir can return null, for example when external storage is
            // unavailable; in that case no local file is added.
            File externalDir = context.getExternalFilesDir("config");
            if (externalDir != null) {
                File file = new File(externalDir, "nrtc.cfg");
                // A directory named nrtc.cfg is not used because isFile must also be true.
                if (file.exists() && file.isFile()) {
                    inlineFilePath = file.getAbsolutePath();
                }
            }
            if (!TextUtils.isEmpty(inlineFilePath)) {
                store.add(CompatFactory.createFileCompat(inlineFilePath, localSource));
            }
            if (!TextUtils.isEmpty(json)) {
                store.add(CompatFactory.createRemoteCompat(json, getConfigDir(context), remoteNrtcSource));
            }
            store.add(new DeviceCompatConfig(sdkSource));
        }
    }

    public static synchronized void loadRemote(Context context, String url) {
        // Any string beginning with "http" passes, which already covers "https"; the call is
        // ignored before init.
        if (!TextUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("https"))) {
            if (store != null) {
                store.add(CompatFactory.createRemoteCompat(url, getConfigDir(context), remoteCustomSource));
            }
        }
    }

    /**
     * The cast is unchecked, so a type mismatch surfaces as ClassCastException at the caller's
     * assignment, not here.
     */
    public static synchronized <T> T get(ConfigKeys.Key key) {
        if (store != null) {
            return (T) store.get(key.key);
        }
        return null;
    }

    public static synchronized <T> List<T> getList(ConfigKeys.Key key) {
        if (store != null) {
            return (List<T>) store.getList(key.key);
        }
        return null;
    }

    public static synchronized boolean getBoolean(ConfigKeys.Key key) {
        if (store != null) {
            Boolean value = store.get(key.key);
            // A missing key and a missing store both read as false.
            return value != null ? value : false;
        }
        return false;
    }

    /**
     * Uses the same local source descriptor as the nrtc.cfg file found during init.
     */
    public static synchronized void loadInline(String filename) {
        if (TextUtils.isEmpty(filename)) {
            return;
        }
        if (store != null) {
            store.add(CompatFactory.createFileCompat(filename, localSource));
        }
    }

    public static synchronized boolean isSet(ConfigKeys.Key key) {
        return store != null && store.contains(key.key);
    }

    public static synchronized int getInt(ConfigKeys.Key key, int defaultValue) {
        if (store != null) {
            Integer value = store.get(key.key);
            return value != null ? value : defaultValue;
        }
        return defaultValue;
    }

    /**
     * Every added source, including remote ones, is lost; the getters return defaults until init
     * runs again.
     */
    public static synchronized void reset() {
        store = null;
    }

    /**
     * Falls back to the app cache directory when external storage gives no directory.
     */
    private static String getConfigDir(Context context) {
        File externalDir = context.getExternalFilesDir("config");
        File resultDir;
        if (externalDir != null) {
            resultDir = externalDir;
        } else {
            // use cache directory instead
            resultDir = context.getCacheDir();
        }
        return resultDir.getAbsolutePath();
    }

}
