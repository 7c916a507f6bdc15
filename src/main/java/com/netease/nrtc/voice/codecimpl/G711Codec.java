/*
 * Sets fixed G.711 parameters: 8 kHz mono with 60 ms frames, so 8000*60/1000 = 480 samples per
 * frame.
 */
package com.netease.nrtc.voice.codecimpl;

public final class G711Codec extends CodecInst {
    @SuppressWarnings({"SuspiciousNameCombination", "PointlessArithmeticExpression"})
    public G711Codec() {
        this.codecType = 2;
        this.sampleRate = 8000;
        this.channels = 1;
        this.bitrate = 0;
        this.frameSamples = (short) (8000 * 60 / 1000);
    }
}
