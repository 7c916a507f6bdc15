/*
 * Acts as a recorder whose input is PCM pushed through writeAudio rather than captured from a
 * device. writeAudio appends bytes to a 57600-byte buffer guarded by lock. A high-priority thread
 * wakes about every 10 ms, takes one 10 ms chunk, or silence if too little is buffered, and passes
 * it to dataListener. The thread consumes nothing until ready turns true, after more than two
 * writes totalling over 60 ms. A watchdog on the ThreadUtils handler reports an error when reads
 * stop. startRecording must come first: before it and after stopRecording the buffer is null and
 * writes return -100.
 */
package com.netease.nrtc.voice.device.effects;

import android.os.Process;
import android.os.SystemClock;

import com.netease.nrtc.base.ArrayUtils;
import com.netease.nrtc.base.Preconditions;
import com.netease.nrtc.base.Trace;
import com.netease.nrtc.base.thread.ThreadUtils;
import com.netease.nrtc.voice.codec.AudioCodecs;
import com.netease.nrtc.voice.device.AudioRecorder;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MockAudioRecorder extends AudioRecorder {

    private AudioDataListener dataListener;
    private AudioStateListener stateListener;
    private AudioRecordThread audioThread;
    /**
     * Set once by compareAndSet in writeAudio and cleared only by initRecording; until it is true
     * the record thread just sleeps in 10 ms steps.
     */
    private AtomicBoolean ready = new AtomicBoolean(false);

    public MockAudioRecorder(AudioDataListener dataListener, AudioStateListener stateListener) {
        this.dataListener = dataListener;
        this.stateListener = stateListener;
    }

    /**
     * These counters exist only for the summary logged by stopRecording.
     */
    private long writeCount = 0;
    private long waitCount = 0;
    private long droppedCount = 0;
    private long lengthMs = 0;
    private long readCount = 0;
    private long emptyReadCount = 0;

    /**
     * Zeroing sampleRate and channels makes the first writeAudio call adopt its own format. Until
     * then, the record thread computes a chunk length of (0<<1)*(0/100) = 0 and delivers nothing.
     */
    private int initRecording() {
        Trace.a("MockAudioRecorder", "initRecording");
        writeCount = 0;
        droppedCount = 0;
        lengthMs = 0;
        waitCount = 0;
        emptyReadCount = 0;
        readCount = 0;
        ready.set(false);
        synchronized (lock) {
            buffer = new byte[57600];
            readPos = 0;
            bufferedBytes = 0;
            channels = 0;
            sampleRate = 0;
        }
        return 0;
    }

    @Override
    public final boolean startRecording(int sampleRate, int channels, int bytesPerSample) {
        Trace.a("MockAudioRecorder", "startRecording");
        if (audioThread != null) {
            audioThread.stopThread();
            Trace.b("MockAudioRecorder", "audio thread is already running");
        }

        if (stateListener != null) {
            stateListener.onStarting();
        }

        initRecording();

        audioThread = new AudioRecordThread("nrtc_audio_input");
        audioThread.start();

        if (stateListener != null) {
            stateListener.onStarted();
        }

        ThreadUtils.postDelayed(freezeWatchdog, 4000);

        return true;
    }

    @Override
    public final void stopRecording() {
        Trace.a("MockAudioRecorder", "stopRecording");
        // The watchdog is removed before teardown so it cannot report a freeze while the thread is
        // being stopped.
        ThreadUtils.getHandler().removeCallbacks(freezeWatchdog);

        if (audioThread != null) {
            audioThread.stopThread();
            if (!ThreadUtils.joinThread(audioThread)) {
                Trace.b("MockAudioRecorder", "Join of AudioRecordJavaThread timed out");
            }
            audioThread = null;
        }

        synchronized (lock) {
            // With the buffer null, later writeAudio calls return -100 and the record thread would
            // emit only silence.
            buffer = null;
            readPos = 0;
            bufferedBytes = 0;
        }

        Trace.a("MockAudioRecorder", "Write : " + writeCount + ", waited: " + waitCount + ", dropped: " + droppedCount + ",lengthMs:" + lengthMs);
        Trace.a("MockAudioRecorder", "Read : " + readCount + ", empty: " + emptyReadCount);
        // dataListener is set only in the constructor, so after this call no recorder session
        // delivers audio data.
        dataListener = null;

        if (stateListener != null) {
            stateListener.onStopped();
        }
    }

    /**
     * Unread bytes occupy [readPos, readPos + bufferedBytes); writes append after that range and
     * reads consume from readPos.
     */
    private byte[] buffer = null;
    private int readPos = 0;
    private int bufferedBytes = 0;
    /**
     * Guards buffer, readPos, bufferedBytes, sampleRate and channels across the writer and the
     * record thread; writeAudio also waits on it with a timeout.
     */
    private final Object lock = new Object();

    @Override
    public final int writeAudio(byte[] buffer, int numberOfSamples, int sampleRate, int channels, int bytesPerSample, boolean isHighPriority) {
        // Only the rates in AudioCodecs.SAMPLE_RATES, 1 or 2 channels, and 16-bit samples are
        // accepted.
        Preconditions.check(ArrayUtils.contains(AudioCodecs.SAMPLE_RATES, sampleRate), "audio sample rate illegality:" + sampleRate);
        Preconditions.check(ArrayUtils.contains(AudioCodecs.CHANNEL_COUNTS, channels), "audio channel illegality:" + channels);
        Preconditions.check(bytesPerSample == 2, "need pcm 16");


        // A high-priority write may wait once for room; if the buffer is still full after that one
        // timed wait, the write is dropped.
        boolean needWait = isHighPriority;

        int result = 0;

        while (numberOfSamples > 0) {
            synchronized (lock) {
                if (this.buffer == null) {
                    result = -100;
                    break;
                }

                // A change of format throws away all buffered data, because it was laid out for
                // the old rate and channel count.
                if (this.sampleRate != sampleRate || this.channels != channels) {
                    this.sampleRate = sampleRate;
                    this.channels = channels;
                    this.readPos = 0;   // 其实有可能数据不能用了
                    this.bufferedBytes = 0;
                }

                // numberOfSamples counts 16-bit samples across all channels. For example, 960
                // samples at 48000 Hz mono is 1920 bytes and 960*1000/48000 = 20 ms.
                final int bytesToWrite = numberOfSamples << 1;
                final int samplesPerSecond = sampleRate * channels;
                final int durationMs = numberOfSamples * 1000 / samplesPerSecond;

                // When the tail is too short, the unread block moves to the front. For example,
                // length 57600, readPos 50000 and bufferedBytes 4000 leave 3600 bytes; a 3840-byte
                // write triggers the move and then has 53600.
                int availableSpace = this.buffer.length - this.bufferedBytes - this.readPos;
                if (availableSpace < bytesToWrite) {
                    // move the unread data to the front to make room
                    System.arraycopy(this.buffer, this.readPos, this.buffer, 0, this.bufferedBytes);
                    this.readPos = 0;
                }

                availableSpace = this.buffer.length - this.bufferedBytes - this.readPos;
                if (availableSpace >= bytesToWrite) {
                    // Here buffer is the parameter, which shadows the field.
                    System.arraycopy(buffer, 0, this.buffer, this.readPos + this.bufferedBytes, bytesToWrite);

                    this.bufferedBytes += bytesToWrite;

                    writeCount++;
                    lengthMs += durationMs;

                    ready.compareAndSet(false, writeCount > 2 && lengthMs > 60);

                    numberOfSamples = 0;

                } else if (needWait) {
                    try {
                        // The wait is the playback time of the missing bytes plus 100 ms. For
                        // example, 1920 missing bytes at 48000 Hz mono gives 1920*1000/96000 + 100
                        // = 120 ms.
                        int timeout = (bytesToWrite - availableSpace) * 1000 / (samplesPerSecond << 1) + 100;
                        waitCount++;
                        lock.wait(timeout);
                        needWait = false;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                } else {
                    droppedCount++;
                    break;
                }
            }
        }

        // Anything not written, whether dropped, interrupted or written with no buffer, makes the
        // result -100; a complete write returns 0.
        if (numberOfSamples > 0) {
            result = -100;
        }

        return result;
    }

    private static final class RecordState {
        /**
         * Incremented by the record thread under lock for each real chunk; the watchdog reads and
         * resets it without the lock.
         */
        int readyCount = 0;
    }

    private RecordState state = new RecordState();

    /**
     * The same array is reused for each chunk and passed directly to the listener; it is
     * reallocated only when a larger chunk is needed.
     */
    private byte[] readBuffer = null;

    private int sampleRate;
    private int channels;

    private final class AudioRecordThread extends Thread {
        private volatile boolean running;
        private volatile int pendingSleepMs;
        private long lastTickMs;

        AudioRecordThread(String name) {
            super(name);
            running = true;
            pendingSleepMs = 0;
            lastTickMs = 0;
        }

        /**
         * Interrupting breaks any sleep in run, so the thread stops without finishing its current
         * pause.
         */
        void stopThread() {
            Trace.a("MockAudioRecorder", "stopThread");
            running = false;
            interrupt();
        }

        @Override
        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
            Trace.a("MockAudioRecorder", "AudioRecordThread" + ThreadUtils.getThreadInfo());

            while (running) {
                if (!ready.get()) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                    continue;
                }

                if (lastTickMs != 0) {
                    // Each tick aims for 10 ms. pendingSleepMs builds up the leftover time and
                    // goes negative when ticks run late, so later ticks skip sleeping to catch up.
                    // For example, a 13 ms tick gives -3, then a 4 ms tick adds 6, for a 3 ms
                    // sleep.
                    int elapsedMs = 10 - (int) (SystemClock.elapsedRealtime() - lastTickMs);
                    pendingSleepMs += elapsedMs;
                    if (pendingSleepMs > 0) {
                        try {
                            Thread.sleep(pendingSleepMs);
                            pendingSleepMs = 0;
                        } catch (InterruptedException e) {
                            Trace.b("MockAudioRecorder", "interrupted audio record thread!");
                            break;
                        }
                    }
                }
                lastTickMs = SystemClock.elapsedRealtime();

                int length;
                int sr;
                int ch;
                synchronized (lock) {
                    // One chunk is 10 ms of 16-bit audio. For example, 48000 Hz stereo gives 4*480
                    // = 1920 bytes, and 44100 Hz mono gives 2*441 = 882.
                    length = (channels << 1) * (sampleRate / 100);
                    if (readBuffer == null || readBuffer.length < length) {
                        readBuffer = new byte[length];
                    }

                    // On underrun a full chunk of zeros is sent instead of partial data, so the
                    // listener still gets steady 10 ms chunks.
                    if (buffer != null && bufferedBytes >= length) {
                        System.arraycopy(buffer, readPos, readBuffer, 0, length);
                        readPos += length;
                        bufferedBytes -= length;
                        state.readyCount++;
                    } else {
                        Arrays.fill(readBuffer, (byte) 0);
                        emptyReadCount++;
                    }

                    // The format is copied inside the lock, so the listener call below runs
                    // outside the lock with values that match the chunk.
                    sr = sampleRate;
                    ch = channels;
                }
                // The length stays 0 until a first write has set the format.
                if (length > 0 && dataListener != null) {
                    dataListener.onAudioData(readBuffer, length, sr, ch);
                }
            }

            Trace.a("MockAudioRecorder", "audio thread stop");
        }
    }

    /**
     * Runs on the ThreadUtils handler, first 4000 ms after start and then every 2000 ms for as
     * long as it keeps rescheduling itself.
     */
    private final Runnable freezeWatchdog = new Runnable() {

        private int freezed = 0;

        @Override
        public void run() {
            int count = state.readyCount;
            state.readyCount = 0;

            int timeout = 0;
            // Each check with no chunks read adds 2000 to freezed; any read resets it. The totals
            // go 2000, 4000, 6000, then 8000, so the fourth empty check in a row reports the error
            // and stops the watchdog.
            if (count == 0) {
                timeout = 2000;

                freezed += timeout;
                if (freezed > 6000) {
                    Trace.b("MockAudioRecorder", "Recorder freezed.");
                    if (stateListener != null) {
                        stateListener.onError("Recorder freezed.");
                    }
                    return;
                }
            } else {
                freezed = 0;
                timeout = 2000;
            }

            ThreadUtils.postDelayed(this, timeout);
        }
    };
}
