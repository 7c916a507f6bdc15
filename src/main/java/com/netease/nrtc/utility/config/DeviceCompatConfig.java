/*
 * Builds the SDK's built-in per-device defaults from Build.MANUFACTURER, MODEL and BOARD. Each
 * value goes into a map under a ConfigKeys key string, and a later write to the same key
 * overwrites an earlier one, so a model rule placed after a manufacturer rule wins. Before
 * addValues is called, every entry is passed through ConfigKeys.filterValue and dropped if it
 * comes back null.
 */
package com.netease.nrtc.utility.config;

import android.media.MediaRecorder;
import android.os.Build;

import com.netease.nrtc.base.Trace;
import com.netease.nrtc.utility.compat.BaseCompat;
import com.netease.nrtc.utility.compat.CompatInfo;
import com.netease.nrtc.utility.config.value.ArrayConverter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * SDK内置的设备兼容配置
 */
public final class DeviceCompatConfig extends BaseCompat {

    /**
     * Joins manufacturer, board and model with '#', the same form as the last entry of
     * NrtcConfig's deviceTags.
     */
    private static final String deviceSignature;

    static {
        deviceSignature = Build.MANUFACTURER + "#" + Build.BOARD + "#" + Build.MODEL;
    }

    DeviceCompatConfig(CompatInfo compatInfo) {
        super(compatInfo);
        final Map<String, Object> values = new HashMap<>(16);
        // A String switch is exact and case-sensitive, so only a manufacturer of exactly "samsung"
        // gets false; every other device gets true.
        switch (Build.MANUFACTURER) {
            case "samsung":
                values.put(ConfigKeys.hwAecBlacklist.key, false);
                break;
            default:
                values.put(ConfigKeys.hwAecBlacklist.key, true);
        }

        // Runs after the manufacturer switch, so these models end up true even on a samsung
        // device.
        switch (Build.MODEL) {
            case "D6503":
            case "MotoG3":
            case "ONE A2005":
            case "Lenovo S860e":
                values.put(ConfigKeys.hwAecBlacklist.key, true);
        }

        switch (Build.MANUFACTURER) {
            case "samsung":
                values.put(ConfigKeys.hwNsBlacklist.key, false);
                break;
            default:
                values.put(ConfigKeys.hwNsBlacklist.key, true);
        }

        // Forces hardware NS to true for these models, overriding the samsung default above.
        switch (Build.MODEL) {
            case "ONE A2005":
            case "Nexus 9":
            case "Nexus 10":
            case "Lenovo S860e":
                values.put(ConfigKeys.hwNsBlacklist.key, true);
        }

        values.put(ConfigKeys.hwAgcBlacklist.key, false);

        int audioRecordSource;
        // Uses exact case here, while the HTC check below ignores case; both choose the DEFAULT
        // source.
        if (Build.MODEL.equals("ROB6_QW")) {
            audioRecordSource = MediaRecorder.AudioSource.DEFAULT;
        } else {
            audioRecordSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
        }

        if (Build.MANUFACTURER.equalsIgnoreCase("HTC")
                && Build.MODEL.equalsIgnoreCase("HTC_D820u")) {
            audioRecordSource = MediaRecorder.AudioSource.DEFAULT;
        }
        values.put(ConfigKeys.audioRecorderSource.key, audioRecordSource);

        // The default is written before the switch so that only the listed models change it to
        // true.
        values.put(ConfigKeys.hwEncoderH264Blacklist.key, false);
        switch (Build.MODEL) {
            case "Nexus 4":
            case "Nexus 7":
            case "SAMSUNG-SGH-I337":
            case "MI 2S":
                values.put(ConfigKeys.hwEncoderH264Blacklist.key, true);
                break;
        }

        values.put(ConfigKeys.hwDecoderH264Blacklist.key, false);
        switch (Build.MODEL) {
            case "HTC 802t":
                values.put(ConfigKeys.hwDecoderH264Blacklist.key, true);
                break;
        }

        values.put(ConfigKeys.openSlesBlacklist.key, false);

        // audioDecoderMimeBlacklist is written only for matching devices, so on other devices the
        // key is absent rather than empty.
        switch (Build.MODEL) {
            case "vivo X5V":
                values.put(ConfigKeys.audioDecoderMimeBlacklist.key, ArrayConverter.create(new String[]{
                        "audio/x-ms-wma",
                }, null, String.class));
                break;
        }

        // Matches the full manufacturer#board#model signature, so a different board with the same
        // model does not match.
        switch (deviceSignature) {
            case "HUAWEI#EVA-AL00#EVA-AL00":
                values.put(ConfigKeys.audioDecoderMimeBlacklist.key, ArrayConverter.create(new String[]{
                    "audio/flac",
                }, null, String.class));
                break;
        }

        // Starts at 3 and becomes 2 for the listed devices. Most checks ignore case, so
        // manufacturer "xiaomi" with model "mi 5" still gets 2, but "9070" and "SM701" require
        // exact case.
        int audio_mode = 3;
        if(Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")){
            if(Build.MODEL.equalsIgnoreCase("MI 3C")){
                audio_mode = 2;
            }
            if(Build.MODEL.equalsIgnoreCase("MI 5")){
                audio_mode = 2;
            }
        }

        if(Build.MANUFACTURER.equalsIgnoreCase("HUAWEI")){
            if(Build.MODEL.equalsIgnoreCase("HUAWEI G510-0010")){
                audio_mode = 2;
            }
            if(Build.MODEL.equalsIgnoreCase("HUAWEI A199")){
                audio_mode = 2;
            }

        }
        if(Build.MANUFACTURER.equalsIgnoreCase("LENOVO")){
            if(Build.MODEL.equalsIgnoreCase("Lenovo K910e")){
                audio_mode = 2;
            }

            if(Build.MODEL.equalsIgnoreCase("Lenovo S860e")){
                audio_mode = 2;
            }

            if(Build.MODEL.equalsIgnoreCase("Lenovo A750e")){
                audio_mode = 2;
            }

        }

        if(Build.MANUFACTURER.equalsIgnoreCase("YuLong") && Build.MODEL.equals("9070")){
            audio_mode = 2;
        }
        if(Build.MODEL.equals("SM701")){
            audio_mode = 2;
        }
        if(Build.MODEL.equalsIgnoreCase("A0001")){
            audio_mode = 2;
        }

        if(Build.MODEL.equalsIgnoreCase("XT1058") || Build.MODEL.equalsIgnoreCase("XT1053") || Build.MODEL.equalsIgnoreCase("XT1060")){
            audio_mode = 2;
        }

        if(Build.MANUFACTURER.equalsIgnoreCase("Sony") && Build.MODEL.equalsIgnoreCase("L39h")){
            audio_mode = 2;
        }

        if(Build.MANUFACTURER.equalsIgnoreCase("Meizu") && Build.MODEL.equalsIgnoreCase("MX4 Pro")){
            audio_mode = 2;
        }

        values.put(ConfigKeys.audioMode.key,audio_mode);

        // An explicit Iterator is used because iterator.remove is the only removal allowed during
        // iteration; values.remove here would throw ConcurrentModificationException.
        final Iterator<Map.Entry<String, Object>> iterator = values.entrySet().iterator();
        while (iterator.hasNext()) {
            final Map.Entry<String, Object> entry = iterator.next();
            // The converted result is checked only for null; the original unconverted value stays
            // in the map.
            final Object validValue = ConfigKeys.filterValue(entry.getKey(), entry.getValue());
            if (validValue != null) continue;
            Trace.d("NRTCSDKCompat", "verify fails, discard by key -> " + entry.getKey());
            iterator.remove();
        }
        // Only entries that passed filtering are handed to the base class.
        addValues(values);
    }

}
