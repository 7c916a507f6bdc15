/*
 * Chooses a video codec type and an encoding level from the CPU level, network type, overseas
 * flag, runtime configuration and hardware encoder support. Most levels come from small flags run
 * through mapLevel, where flags 1 to 6 give 2, 4, 5, 6, 10 and 8. selectCodecType and selectLevel
 * may read the shared hwEncodeForced flag. When it is set, they enable the hardware encoder
 * control before asking whether it is supported.
 */
package com.netease.nrtc.video.engine;

import android.content.Context;

import com.netease.nrtc.base.Assertions;
import com.netease.nrtc.utility.CpuUtils;
import com.netease.nrtc.utility.config.ConfigKeys;
import com.netease.nrtc.utility.config.NrtcConfig;
import com.netease.nrtc.utility.network.NetworkUtils;
import com.netease.nrtc.video.codec.CodecCapability;
import com.netease.nrtc.video.codec.CodecMapper;
import com.netease.nrtc.video.codec.HwEncoderControl;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CodecLevelSelector {

    /**
     * When set, both selectors skip their resolution and network checks and rely only on hardware
     * encoder support.
     */
    public static AtomicBoolean hwEncodeForced = new AtomicBoolean(false);
    public static AtomicBoolean hwDecodeForced = new AtomicBoolean(false);

    public static int getResolutionLevel(int width, int height) {
        int value = width * height;
        // The area bounds equal 160x240, 352x288, 480x320, 640x480 and 960x540. For example,
        // 640x480 = 307200 gives 4, and 1280x720 gives 5. A zero or negative area fails the
        // assertion.
        Assertions.check(value > 0);
        if (value <= 38400)
            return 1;
        else if (value <= 101376)
            return 2;
        else if (value <= 153600)
            return 3;
        else if (value <= 307200)
            return 4;
        else if (value <= 518400)
            return 6;
        else
            return 5;
    }

    /**
     * 将级别标志映射为级别，未知标志对应 6
     */
    private static int resolveLevel(int levelFlag) {
        // The switch value only survives as the fallback for mapLevel, so the result equals
        // mapLevel(levelFlag, 6); flag 4 gets its 6 from mapLevel itself.
        int level = 6;
        switch (levelFlag) {
            case 1:
                level = 2;
                break;
            case 2:
                level = 4;
                break;
            case 3:
                level = 5;
                break;
            case 5:
                level = 10;
                break;
            case 6:
                level = 8;
                break;
            default:
                break;
        }
        return mapLevel(levelFlag, level);
    }

    public static int getDefaultLevel(boolean overseas) {
        // Overseas callers get 11 regardless of CPU. Otherwise CPU level 1 gives 2, levels 2 to 3
        // give 4, levels 4 to 5 give 5, and any other level gives 6.
        if (overseas)
            return 11;
        int cpuLevel = CpuUtils.getCpuLevel();
        switch (cpuLevel) {
            case 1:
                return resolveLevel(1);
            case 2:
                // fallthrough
            case 3:
                return resolveLevel(2);
            case 4:
                // fallthrough
            case 5:
                return resolveLevel(3);
            default:
                return resolveLevel(4);
        }
    }

    /**
     * 设置开启或关闭强制开启硬件加速
     */
    public static void setEncodeHwMode(boolean encodeHwMode) {
        // Only toggles the encoder control; hwEncodeForced is left as it was.
        if (encodeHwMode)
            HwEncoderControl.enable();
        else
            HwEncoderControl.disable();
    }

    /**
     * 设置开启或关闭强制开启硬件加速
     */
    public static void setDecodeHwMode(boolean decodeHwMode) {
        if (decodeHwMode)
            CodecCapability.enable();
        else
            CodecCapability.disable();
    }

    public static int selectCodecType(Context context, int initialWidth, int initialHeight, boolean useVpx) {
        // Precedence: a configured encoder wins, then a configured hardware encoder name on a
        // supported device, then the forced flag, then the size heuristic.
        if (NrtcConfig.isSet(ConfigKeys.videoEncoder))
            return CodecMapper.toCodecType((String) NrtcConfig.get(ConfigKeys.videoEncoder));
        if (HwEncoderControl.isSupported() && NrtcConfig.isSet(ConfigKeys.hwEncoderName))
            return 4;
        boolean isHardware;
        if (hwEncodeForced.get()) {
            HwEncoderControl.enable();
            isHardware = HwEncoderControl.isSupported();
        } else {
            long area = initialWidth * initialHeight;
            // Given area > 153600, hardware is tried when the area also reaches 307200, the CPU
            // level is below 7, or the network type is 10. For example, 480x360 (172800) on CPU
            // level 8 with network type 20 stays in software.
            if (area > 153600L && (area <= 153600L || area >= 307200L || CpuUtils.getCpuLevel() < 7
                    || NetworkUtils.getNetworkType(context.getApplicationContext()) == 10)) {
                isHardware = HwEncoderControl.isSupported();
            } else {
                isHardware = false;
            }
        }
        // 4 stands for hardware; software returns 5 when useVpx is set, otherwise 1.
        if (isHardware)
            return 4;
        else
            return useVpx ? 5 : 1;
    }

    /**
     * 选择级别
     */
    public static int selectLevel(Context context, boolean isOverseas) {
        int level;
        final int cpuLevel = CpuUtils.getCpuLevel();
        int networkType;
        boolean isLowLatency;
        // CPU level 1 starts at 2, levels 2 to 5 at 4, levels 6 to 7 and unknown levels at 6, and
        // levels 8 to 10 at 10 only when hardware is usable, otherwise 6.
        switch (cpuLevel) {
            case 1:
                level = resolveLevel(1);
                break;
            case 2:
                // fallthrough
            case 3:
                // fallthrough
            case 4:
                // fallthrough
            case 5:
                level = resolveLevel(2);
                break;
            case 6:
                // fallthrough
            case 7:
                level = resolveLevel(4);
                break;
            case 8:
                // fallthrough
            case 9:
                // fallthrough
            case 10:
                final boolean useHw;
                if (hwEncodeForced.get()) {
                    HwEncoderControl.enable();
                    useHw = HwEncoderControl.isSupported();
                } else {
                    networkType = NetworkUtils.getNetworkType(context.getApplicationContext());
                    isLowLatency = networkType == 20;
                    isLowLatency |= networkType == 10;
                    if (isLowLatency)
                        useHw = HwEncoderControl.isSupported();
                    else
                        useHw = false;
                }
                if (useHw)
                    level = resolveLevel(5);
                else
                    level = resolveLevel(4);
                break;
            default:
                level = resolveLevel(4);
                break;
        }

        networkType = NetworkUtils.getNetworkType(context.getApplicationContext());
        isLowLatency = networkType == 10;
        isLowLatency |= networkType == 20;
        // The network type is read afresh, so this clamp covers every CPU branch. A level above 6
        // is lowered when the type is neither 10 nor 20: to 5 overseas, otherwise to 6. For
        // example, CPU level 9 with forced, supported hardware on network type 30 ends at 6
        // domestically.
        if (level > resolveLevel(4) && !isLowLatency) {
            if (isOverseas)
                level = resolveLevel(3);
            else
                level = resolveLevel(4);
        }

        if (level > resolveLevel(5)) {
            if (isOverseas)
                level = resolveLevel(4);
            else
                level = resolveLevel(5);
        }
        return level;
    }

    /**
     * 判断是硬件编解码还是软件编解码
     */
    public static boolean isHardwareLevel(int level) {
        // 4 is the value selectCodecType returns when it picks hardware.
        return level == 4;
    }

    public static int mapLevel(int levelFlag, int defaultValue) {
        switch (levelFlag) {
            case 1:
                return 2;
            case 2:
                return 4;
            case 3:
                return 5;
            case 4:
                return 6;
            case 5:
                return 10;
            case 6:
                return 8;
            default:
                // Flags outside 1 to 6, including 0, return the caller's default unchanged.
                return defaultValue;
        }
    }
}
