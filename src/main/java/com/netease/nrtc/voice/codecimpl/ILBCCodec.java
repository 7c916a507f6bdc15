/*
 * Sets fixed iLBC parameters: 8 kHz mono with 60 ms frames of 480 samples. The constructor is
 * private, so instances come only from create, which logs each one.
 */
package com.netease.nrtc.voice.codecimpl;

import com.netease.nrtc.base.Trace;

public final class ILBCCodec extends CodecInst {
    private ILBCCodec() {
        this.codecType = 5;
        this.sampleRate = 8000;
        this.channels = 1;
        this.bitrate = 0;
        this.frameSamples = (short) (8000 * 60 / 1000);
    }

    /**
     * ilbc编码器实例，采样率 8k，60ms编码
     * @return 编码器实例
     */
    public static ILBCCodec create() {
        Trace.a("CodecILBCInst_J", "create codec 60ms");
        return new ILBCCodec();
    }
}
