/*
 * Identifies the device's vendor system build by reading system properties with getprop, falling
 * back to Build fields, and caches the name and version in static fields. The first isRom call
 * does the detection. getRomName and getRomVersion trigger it with an empty name when nothing is
 * cached. Each isXxxRom helper compares against one constant.
 */
package com.valberix.mobile.android.utils;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * rom信息判断工具类
 */
public class RomUtils {
    private static final String TAG = "Rom";

    // 各大版本rom的键名
    public static final String ROM_MIUI = "MIUI";
    public static final String ROM_EMUI = "EMUI";
    public static final String ROM_FLYME = "FLYME";
    public static final String ROM_OPPO = "OPPO";
    public static final String ROM_SMARTISAN = "SMARTISAN";
    public static final String ROM_VIVO = "VIVO";
    public static final String ROM_QIKU = "QIKU";

    // rom版本信息
    private static final String PROP_MIUI_VERSION = "ro.miui.ui.version.name";
    private static final String PROP_EMUI_VERSION = "ro.build.version.emui";
    private static final String PROP_OPPO_VERSION = "ro.build.version.opporom";
    private static final String PROP_SMARTISAN_VERSION = "ro.smartisan.version";
    private static final String PROP_VIVO_VERSION = "ro.vivo.os.version";

    /**
     * Both fields stay null until the first isRom call and then hold one fixed answer for the life
     * of the process.
     */
    private static String romName;
    private static String romVersion;

    public static boolean isRom(String rom) {
        if (romName != null) {
            return romName.equals(rom);
        }

        // Properties are probed in a fixed order (MIUI, EMUI, OPPO, VIVO, Smartisan), and the
        // first non-empty value wins. Each probe overwrites romVersion, so after a miss it holds
        // that null or empty value until a later branch sets it.
        if (!TextUtils.isEmpty(romVersion = getSystemProperty(PROP_MIUI_VERSION))) {
            romName = ROM_MIUI;
        } else if (!TextUtils.isEmpty(romVersion = getSystemProperty(PROP_EMUI_VERSION))) {
            romName = ROM_EMUI;
        } else if (!TextUtils.isEmpty(romVersion = getSystemProperty(PROP_OPPO_VERSION))) {
            romName = ROM_OPPO;
        } else if (!TextUtils.isEmpty(romVersion = getSystemProperty(PROP_VIVO_VERSION))) {
            romName = ROM_VIVO;
        } else if (!TextUtils.isEmpty(romVersion = getSystemProperty(PROP_SMARTISAN_VERSION))) {
            romName = ROM_SMARTISAN;
        } else {
            romVersion = Build.DISPLAY;
            // Flyme has no probed property here and is recognised by its name in Build.DISPLAY,
            // whose full text becomes the version.
            if (romVersion.toUpperCase().contains(ROM_FLYME)) {
                romName = ROM_FLYME;
            } else {
                // With no match, the version is Build.UNKNOWN and the name is the upper-cased
                // manufacturer, so QIKU or 360 can only match through this branch.
                romVersion = Build.UNKNOWN;
                romName = Build.MANUFACTURER.toUpperCase();
            }
        }
        return romName.equals(rom);
    }

    public static String getRomName() {
        if (romName == null) {
            // The empty argument only forces detection; the boolean result is ignored.
            isRom("");
        }
        return romName;
    }

    public static String getSystemProperty(String propName) {
        BufferedReader input = null;
        try {
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            // Only the first output line is returned; an IOException returns null, which isRom
            // treats like an empty value.
            String line = input.readLine();
            input.close();
            return line;
        } catch (IOException ex) {
            Log.e(TAG, "Unable to read prop " + propName, ex);
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String getRomVersion() {
        if (romVersion == null) {
            isRom("");
        }
        return romVersion;
    }

    public static boolean isQikuRom() {
        return isRom(ROM_QIKU) || isRom("360");
    }

    public static boolean isEmuiRom() {
        return isRom(ROM_EMUI);
    }

    public static boolean isFlymeRom() {
        return isRom(ROM_FLYME);
    }

    public static boolean isMiuiRom() {
        return isRom(ROM_MIUI);
    }

    public static boolean isOppoRom() {
        return isRom(ROM_OPPO);
    }

    public static boolean isSmartisanRom() {
        return isRom(ROM_SMARTISAN);
    }

    public static boolean isVivoRom() {
        return isRom(ROM_VIVO);
    }

}
