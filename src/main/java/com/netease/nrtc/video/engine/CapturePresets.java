/*
 * Maps a preset number from 1 to 11 to a fixed capture format, from 176x144 up to 1920x1080, each
 * at 15 frames per second.
 */
package com.netease.nrtc.video.engine;

import android.util.SparseArray;

public final class CapturePresets {

    private static SparseArray<VideoFormat> presets;

    public static VideoFormat getCapturePreset(int preset) {
        // Runs on every lookup; the synchronized initializer builds the table once, and taking its
        // lock makes the built table visible to the calling thread.
        initPresets();
        // Any number outside 1 to 11, including 0 and negatives, falls back to preset 4, which is
        // 352x288.
        if (preset > 0 && preset <= 11)
            return presets.get(preset);
        return presets.get(4);
    }

    private static synchronized void initPresets() {
        if (presets == null) {
            presets = new SparseArray<>();
            presets.put(1, new VideoFormat(176, 144, 15));
            presets.put(2, new VideoFormat(240, 160, 15));
            presets.put(3, new VideoFormat(320, 240, 15));
            presets.put(4, new VideoFormat(352, 288, 15));
            presets.put(5, new VideoFormat(480, 320, 15));
            presets.put(6, new VideoFormat(640, 480, 15));
            presets.put(7, new VideoFormat(854, 480, 15));
            presets.put(8, new VideoFormat(960, 540, 15));
            presets.put(9, new VideoFormat(960, 720, 15));
            presets.put(10, new VideoFormat(1280, 720, 15));
            presets.put(11, new VideoFormat(1920, 1080, 15));
        }
    }
}
