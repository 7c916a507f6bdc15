/*
 * Gives static access to audio-processing switches and picks and builds audio codecs. The AEC, AGC
 * and NS getters and setters only forward to DeviceConfig. chooseCodecId prefers a configured
 * codec name and otherwise chooses by CPU level. createCodec builds a CodecInst for id 4 (Opus), 5
 * (iLBC) or 2 (G.711), then applies bitrate, FEC and a complexity that also depends on CPU level.
 */
package com.netease.nrtc.voice.codec;

import com.netease.nrtc.base.Trace;
import com.netease.nrtc.utility.CpuUtils;
import com.netease.nrtc.utility.config.ConfigKeys;
import com.netease.nrtc.utility.config.NrtcConfig;
import com.netease.nrtc.voice.codecimpl.CodecInst;
import com.netease.nrtc.voice.codecimpl.G711Codec;
import com.netease.nrtc.voice.codecimpl.ILBCCodec;
import com.netease.nrtc.voice.codecimpl.OpusCodec;
import com.netease.nrtc.voice.device.DeviceConfig;

public final class AudioCodecs {

    /**
     * Used as the whitelist for sample rate and channel count checks, for example in
     * MockAudioRecorder.writeAudio.
     */
    public static final int SAMPLE_RATES[] = {
            8000, 16000, 32000, 44100, 48000
    };
    public static final int CHANNEL_COUNTS[] = {
            1, 2
    };

    public static boolean isAecSupported() {
        return DeviceConfig.isAecSupported();
    }

    public static boolean isAgcSupported() {
        return DeviceConfig.isAgcSupported();
    }

    public static boolean isNsSupported() {
        return DeviceConfig.isNsSupported();
    }

    public static boolean isAecEnabled() {
        return DeviceConfig.isAecEnabled();
    }

    public static boolean isAgcEnabled() {
        return DeviceConfig.isAgcEnabled();
    }

    public static boolean isNsEnabled() {
        return DeviceConfig.isNsEnabled();
    }

    public static boolean isAutoGainEnabled() {
        return DeviceConfig.isAutoGainEnabled();
    }

    /**
     * A configured audioCodec name wins: opus, ilbc and g711 map to 4, 5 and 2, and any other name
     * gives -1. Without one, full band picks 2 at CPU level 1, 5 at levels 2 and 3, and 4
     * otherwise. The other branch returns 25, 52 or 452, which createCodec does not match, so they
     * would fall back to iLBC there.
     */
    public static int chooseCodecId(boolean isFullBand){
        if (NrtcConfig.isSet(ConfigKeys.audioCodec)) {
            switch ((String)NrtcConfig.get(ConfigKeys.audioCodec)) {
                case "opus":
                    return 4;
                case "ilbc":
                    return 5;
                case "g711":
                    return 2;
                default:
                    return -1;
            }
        }
        if (isFullBand) {
            switch (CpuUtils.getLevel()){
                case 1:
                    return 2;
                case 2:
                case 3:
                    return 5;
                default:
                    return 4;
            }

        } else {
            switch (CpuUtils.getLevel()){
                case 1:
                    return Integer.parseInt("25");
                case 2:
                    return Integer.parseInt("52");
                default:
                    return Integer.parseInt("452");
            }
        }
    }

    public static int passThrough(int i) {
        return i;
    }

    public static void setAecEnabled(boolean enabled) {
        DeviceConfig.setAecEnabled(enabled);
    }

    public static void setAgcEnabled(boolean enabled) {
        DeviceConfig.setAgcEnabled(enabled);
    }

    public static void setNsEnabled(boolean enabled) {
        DeviceConfig.setNsEnabled(enabled);
    }

    public static void setAecUserEnabled(boolean enabled){
        DeviceConfig.setAecUserEnabled(enabled);
    }

    public static void setAgcUserEnabled(boolean enabled){
        DeviceConfig.setAgcUserEnabled(enabled);
    }

    public static void setNsUserEnabled(boolean enabled){
        DeviceConfig.setNsUserEnabled(enabled);
    }

    public static void setAutoGainUserEnabled(boolean enabled){
        DeviceConfig.setAutoGainUserEnabled(enabled);
    }

    /**
     * Opus in high-quality mode uses 20 ms frames with 2 codec channels, otherwise 60 ms with 1.
     * highSample picks 48000 over 16000 Hz. Any unmatched codecType ends up as iLBC through the
     * null check below.
     */
    public static CodecInst createCodec(int codecType, int bitrate, boolean highSample, boolean isHighQuality, boolean isFec) {
        CodecInst codec = null;

        switch (codecType) {
            case 4:
                if (isHighQuality) {
                    Trace.a("CodecOpusInst", "create codec 20ms, high quality:true");
                    codec = new OpusCodec(highSample ? 48000 : 16000, 2, 20);
                } else {
                    Trace.a("CodecOpusInst", "create codec 60ms, high quality:false");
                    codec = new OpusCodec(highSample ? 48000 : 16000, 1, 60);
                }
                break;
            case 5:
                codec = ILBCCodec.create();
                break;
            case 2:
                Trace.a("CodecG711Inst_J", "create codec 60ms");
                codec = new G711Codec();
                break;
        }

        if (codec == null) {
            codec = ILBCCodec.create();
        }

        // These assignments replace values set by the codec constructors, including Opus's default
        // bitrate, its FEC setting and complexity 5.
        codec.bitrate = bitrate;
        codec.fec = isFec;
        codec.enabled = true;
        // CPU level 1 gives complexity 0, level 2 gives 1, levels 3 to 5 give 3, and any other
        // level, including 0 or above 5, gives 5.
        switch (CpuUtils.getLevel()) {
            case 1:
                codec.complexity = 0;
                break;
            case 2:
                codec.complexity = 1;
                break;
            case 3:
            case 4:
            case 5:
                codec.complexity = 3;
                break;
            default:
                codec.complexity = 5;
                break;
        }
        return codec;
    }
}
