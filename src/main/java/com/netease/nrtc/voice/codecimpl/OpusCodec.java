/*
 * Opus bitrate follows the sample rate: 64000 above 16 kHz, else 20000. Frame samples are
 * frameSize*sampleRate/1000, so 60 ms at 16000 Hz gives 960. chenCount goes to codecChannels while
 * channels stays 1.
 */
package com.netease.nrtc.voice.codecimpl;

public final class OpusCodec extends CodecInst {
    public OpusCodec(int sampleRate, int chenCount, int frameSize) {
        this.codecType = 4;
        this.sampleRate = sampleRate;

        this.channels = 1;
        if (sampleRate > 16000) {
            this.bitrate = 64000; // default OPUS BR based on sample rate
        } else {
            this.bitrate = 20000;
        }
        this.frameSamples = (short) (frameSize * sampleRate / 1000);
        this.complexity = 5;

        this.codecChannels = chenCount;
        this.dtx = false;

        this.enabled = true;
        this.outputSampleRate = sampleRate;
        this.fec = true;
    }
}
