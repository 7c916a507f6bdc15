/*
 * Receives packed remote video frames, buffers them and paces their decoding and rendering on a
 * per-receiver worker thread. onFrameReceived unpacks each payload into a pooled VideoFrame2
 * according to the protocol version and adds it to the FrameBuffer. It starts the worker lazily,
 * on the first good frame that arrives while a renderer is set. The worker runs RenderLoop, which
 * takes one frame per pass, registers a codec on key frames when flagged, hands the frame to
 * native code and reposts itself after a computed delay. Each piece of shared state has its own
 * small lock, and workerHandler being non-null means the worker is running; stopWorker clears it,
 * and a later frame can start a fresh worker.
 */
package com.netease.nrtc.video.receiver;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.os.SystemClock;

import com.netease.nrtc.base.Trace;
import com.netease.nrtc.base.pool.FrameQueue;
import com.netease.nrtc.base.thread.ThreadHolder;
import com.netease.nrtc.base.thread.ThreadUtils;
import com.netease.nrtc.utility.CpuUtils;
import com.netease.nrtc.utility.config.ConfigKeys;
import com.netease.nrtc.utility.config.NrtcConfig;
import com.netease.nrtc.utility.display.DisplayUtils;
import com.netease.nrtc.video.FrameBuffer;
import com.netease.nrtc.video.RemoteFrameRenderer;
import com.netease.nrtc.video.VideoFrame2;
import com.netease.nrtc.video.VideoNative;
import com.netease.nrtc.video.engine.CodecLevelSelector;
import com.netease.nrtc.video.engine.ReceiverCallback;
import com.netease.nrtc.video.codec.CodecCapability;
import com.netease.nrtc.video.codec.CodecMapper;
import com.netease.nrtc.video.decode.DecoderHolder;
import com.netease.nrtc.video.gl.EglBase;
import com.netease.nrtc.video.render.IVideoRender;
import com.netease.nrtc.video.render.NativeVideoRenderer;
import com.netease.nrtc.video.render.RendererEvents;
import com.netease.nrtc.video.render.VideoRenderView;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class VideoReceiver extends BaseVideoReceiver implements RemoteFrameRenderer.VideoReceiverApi, RendererEvents {
    /**
     * Shared by all receivers so that each worker thread gets a distinct name suffix.
     */
    private static AtomicInteger sessionCounter = new AtomicInteger(0);
    private String tag = "VideoReceiver";
    VideoNative nativeVideo = new VideoNative();
    Context context;
    private ReceiverCallback listener;
    private HandlerThread workerThread;
    private Handler workerHandler;
    private long sessionId = 0;
    private final Object sessionLock = new Object();
    private int deviceOrientation = 0;
    private final Object orientationLock = new Object();
    private boolean autoRotate = true;
    private final Object autoRotateLock = new Object();
    private final Object protocolLock = new Object();
    ThreadHolder renderThreadHolder;
    private boolean receivingEnabled = false;
    private final Object receivingLock = new Object();
    private boolean renderingEnabled = false;
    private final Object renderingLock = new Object();
    private final Object workerLock = new Object();
    private int protocolVersion;
    private FrameBuffer frameBuffer;
    private FrameQueue<VideoFrame2> frameQueue;
    private DecoderHolder.FrameDecoder decoder;
    private boolean firstFrameRendered = false;
    private boolean firstFrameReceived = false;
    private boolean firstIFrameReceived = false;
    private int decodedFrames, renderedFrames;
    private int codecType = 1;
    private int videoCodecType = 5;
    private boolean codecNeedsRegister = true;
    private boolean swCodecForced = false;
    private final Object codecLock = new Object();
    private RenderLoop renderLoop;
    private EglBase.Context sharedEglContext;
    private EglBase eglBase;
    private final Object eglLock = new Object();
    final Object timestampLock = new Object();
    private final Object countLock = new Object();
    private AtomicLong lastFrameTime = new AtomicLong(0);
    long renderTimestamp;
    NativeVideoRenderer nativeRenderer = null;
    IVideoRender renderer = null;
    final Object rendererLock = new Object();
    private boolean mirror;
    private int scalingType;

    private volatile long lastRenderTime = 0;
    private volatile int maxRenderInterval = 0;

    private final int[] frameInfo = new int[3]; // frame width, height and rotation degree

    /**
     * Reschedules itself every 30 seconds while frames keep arriving, and stops the worker once no
     * frame has been received for more than 30 seconds; the next frame with a renderer set starts
     * a new worker.
     */
    private Runnable watchdog = new Runnable() {
        @Override
        public final void run() {
            long now = SystemClock.elapsedRealtime();
            if (now - lastFrameTime.get() > 30 * 1000) {
                Trace.info(tag, getSessionId(), "worker died!");
                stopWorker();
            } else {
                synchronized (workerLock) {
                    if (workerHandler != null) {
                        workerHandler.postDelayed(this, 30 * 1000);
                    }
                }
            }
        }
    };

    /**
     * Relays the event to the listener on the worker thread; when no worker is running the event
     * is dropped.
     */
    @Override
    public final void onRenderStart() {
        synchronized (workerLock) {
            if (workerHandler != null) {
                workerHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onRenderStart(getSessionId());
                        }
                    }
                });
            }
        }
    }

    private boolean isWorkerRunning() {
        synchronized (workerLock) {
            return workerHandler != null;
        }
    }

    final long getSessionId() {
        synchronized (sessionLock) {
            return sessionId;
        }
    }

    private int getDeviceOrientation() {
        synchronized (orientationLock) {
            return deviceOrientation;
        }
    }

    private boolean isAutoRotate() {
        synchronized (autoRotateLock) {
            return autoRotate;
        }
    }

    /**
     * Sets the fields under workerLock so they are published to any thread that later takes that
     * lock. The frame buffer's key-frame requests are forwarded to the listener with the buffer's
     * session id.
     */
    public VideoReceiver(Context context, EglBase.Context sharedEglContext, FrameQueue<VideoFrame2> queue, ReceiverCallback listener, long sessionId, int protocolVersion) {
        synchronized (workerLock) {
            this.context = context;
            this.listener = listener;
            this.sessionId = sessionId;
            this.protocolVersion = protocolVersion;
            this.frameQueue = queue;
            frameBuffer = new FrameBuffer(sessionId, new FrameBuffer.FrameBufferListener() {
                @Override
                public final void onRequestKeyFrame(long sessionId) {
                    if (VideoReceiver.this.listener != null) {
                        VideoReceiver.this.listener.onRequestKeyFrame(sessionId);
                    }
                }
            });
            renderThreadHolder = new ThreadHolder();
            decoder = new DecoderHolder.FrameDecoder();
            this.sharedEglContext = sharedEglContext;
            Trace.info(tag, this.sessionId, "create receiver");
        }
    }

    /**
     * Tears down the worker. It sets the loop's stop flag so RenderLoop does not repost itself,
     * cancels the watchdog, and queues native and EGL cleanup on the worker thread. It then clears
     * workerHandler at once so other methods treat the worker as gone. The codec is flagged for
     * registration so that a later worker registers it again. Finally it waits a bounded time for
     * the cleanup and quits the thread. A second call returns early, which lets dispose and
     * enableReceiving(false) both call it.
     */
    private void stopWorker() {
        Trace.info(tag, getSessionId(), "try stop worker");
        final CountDownLatch latch = new CountDownLatch(1);
        // The thread is taken with its handler, so a worker a new frame starts meanwhile is not
        // the one quit below.
        HandlerThread thread;
        synchronized (workerLock) {
            if (workerHandler == null) {
                Trace.info(tag, sessionId, "worker is already stopped");
                return;
            }
            renderLoop.stopped.set(true);
            workerHandler.removeCallbacks(watchdog);
            ThreadUtils.runOnHandler(workerHandler, new Runnable() {
                @Override
                public final void run() {
                    nativeVideo.setRenderer(0);
                    nativeVideo.release();
                    if (nativeRenderer != null) {
                        nativeRenderer.dispose();
                        nativeRenderer = null;
                    }
                    if (eglBase != null) {
                        eglBase.release();
                        eglBase = null;
                    }
                    renderThreadHolder.thread = null;
                    latch.countDown();
                }
            });
            workerHandler = null;
            thread = workerThread;
        }
        synchronized (codecLock) {
            codecNeedsRegister = true;
        }
        ThreadUtils.await(latch, 200);
        thread.quit();
        Trace.info(tag, getSessionId(), "stop worker done");
    }

    private int getProtocolVersion() {
        synchronized (protocolLock) {
            return protocolVersion;
        }
    }

    @Override
    public final void enableRendering(boolean enable) {
        Trace.info(tag, getSessionId(), "enableRending ->" + enable);
        synchronized (renderingLock) {
            renderingEnabled = enable;
        }
    }

    @Override
    public final void setDeviceOrientation(int orientation) {
        Trace.info(tag, getSessionId(), "setDeviceOrientation ->" + orientation);
        synchronized (orientationLock) {
            deviceOrientation = orientation;
        }
    }

    /**
     * Only has an effect while receiving; the flag stays set until onFrameReceived adds a frame
     * whose frameType is 1.
     */
    @Override
    public final void resetFrameBuffer() {
        if (isReceiving()) {
            frameBuffer.waitForKeyFrame = true;
        }
    }

    /**
     * Returns whether the request was queued. It returns false when not receiving, when rendering
     * is disabled or when no worker is running. The native request runs on the worker after a 10
     * delay.
     */
    @Override
    public final boolean requestKeyFrame() {
        if (isReceiving() && isRenderingEnabled()) {
            synchronized (workerLock) {
                if (workerHandler != null) {
                    return workerHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            nativeVideo.requestKeyFrame();
                        }
                    }, 10);
                }
            }
        }
        return false;
    }

    @Override
    public final boolean isHwDecoding() {
        synchronized (codecLock) {
            return CodecLevelSelector.isHardwareLevel(codecType);
        }
    }

    /**
     * Returns a fresh array {decodedFrames, renderedFrames}, read together under countLock.
     * decodedFrames counts frames added to the buffer and renderedFrames counts frames whose
     * native render call did not fail.
     */
    @Override
    public final int[] getVideoSize() {
        synchronized (countLock) {
            return new int[]{decodedFrames, renderedFrames};
        }
    }

    /**
     * Returns the largest gap between consecutive render passes since the previous call, then
     * resets it. A zero result means fewer than two renders happened. In that case lastRenderTime
     * is also cleared, so the next gap is not measured across the idle period. Example: renders at
     * 1000, 1040 and 1100 give 60; the next call returns 60 and starts over.
     */
    @Override
    public final int consumeMaxRenderInterval() {
        int interval = maxRenderInterval;
        if (interval == 0) {
            lastRenderTime = 0;
        }
        maxRenderInterval = 0;
        return interval;
    }

    /**
     * Returns the live array rather than a copy, so callers see later updates from setFrameSize
     * and setFrameRotation.
     */
    @Override
    public final int[] getFrameInfo() {
        return frameInfo;
    }

    public final boolean isRenderingEnabled() {
        synchronized (renderingLock) {
            return renderingEnabled;
        }
    }

    /**
     * Runs the task on the worker thread and blocks until it finishes. It returns false when no
     * worker exists, when the post fails or when the task throws. It must not be called on the
     * worker thread itself, because it waits for a task queued behind the caller.
     */
    private boolean runOnWorker(final Callable<Boolean> task) {
        final class Result {
            public boolean value;
        }
        final Result result = new Result();
        final CountDownLatch latch = new CountDownLatch(1);
        boolean posted;
        synchronized (workerLock) {
            if (workerHandler == null) {
                return false;
            }
            posted = workerHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        result.value = task.call();
                    } catch (Exception ignored) {
                    }
                    latch.countDown();
                }
            });
        }
        if (posted) {
            ThreadUtils.await(latch);
        }
        return result.value;
    }

    /**
     * Stores the rotation even when no worker is running. The listener is told only when a worker
     * exists, and is called on that thread.
     */
    @Override
    public final void setFrameRotation(int rotation) {
        synchronized (workerLock) {
            frameInfo[2] = rotation;
            if (workerHandler != null) {
                workerHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onFrameRotationChanged(getSessionId(), rotation);
                        }
                    }
                });
            }
        }
    }

    /**
     * Only an actual change flags re-registration, so repeating the current type does not rebuild
     * the codec.
     */
    @Override
    public final void setVideoCodecType(final int type) {
        Trace.info(tag, getSessionId(), "set video codec type -> " + type);
        synchronized (codecLock) {
            if (videoCodecType != type) {
                videoCodecType = type;
                codecNeedsRegister = true;
            }
        }
    }

    @Override
    public final void setAutoRotate(boolean autoRotate) {
        Trace.info(tag, getSessionId(), "set video auto rotate");
        synchronized (autoRotateLock) {
            this.autoRotate = autoRotate;
        }
    }

    /**
     * Stops the worker first, so the native renderer is disposed on the worker before the Java
     * renderer is released. The enableReceiving(false) call then finds the worker already stopped.
     */
    @Override
    public final void dispose() {
        stopWorker();
        enableReceiving(false);
        enableRendering(false);
        synchronized (rendererLock) {
            if (renderer != null) {
                renderer.release();
                renderer = null;
            }
        }
        frameBuffer.clear();
        Trace.info(tag, getSessionId(), "dispose receiver");
    }

    @Override
    public final void refreshVideoCodec() {
        Trace.info(tag, getSessionId(), "refresh video codec");
        synchronized (codecLock) {
            codecNeedsRegister = true;
        }
    }

    /**
     * Disabling also stops the worker. Enabling does not start it; the worker starts on the next
     * frame that arrives while a renderer is set.
     */
    @Override
    public final void enableReceiving(boolean enable) {
        Trace.info(tag, getSessionId(), "enableReceiving ->" + enable);
        synchronized (receivingLock) {
            receivingEnabled = enable;
        }
        if (!enable) {
            stopWorker();
        }
    }

    @Override
    public final boolean isReceiving() {
        synchronized (receivingLock) {
            return receivingEnabled;
        }
    }

    @Override
    public final void setProtocolVersion(int protocolVersion) {
        Trace.info(tag, getSessionId(), "set protocol ver -> " + protocolVersion);
        synchronized (protocolLock) {
            this.protocolVersion = protocolVersion;
        }
    }

    /**
     * Runs on the caller's thread and only unpacks and buffers frames; decoding happens in
     * RenderLoop. Frames are ignored while receiving is disabled or when data is null.
     */
    @Override
    public final void onFrameReceived(int audioTimeStamp, byte[] data, int len) {
        if (!isReceiving()) {
            return;
        }
        if (data == null) {
            return;
        }
        long curTime = SystemClock.elapsedRealtime();
        // Read by the watchdog to decide whether the worker has gone idle.
        lastFrameTime.set(curTime);
        VideoFrame2 frame = frameQueue.obtain(len);
        if (!firstFrameReceived) {
            Trace.info(tag, "onFirstFrameReceived ->" + sessionId);
            firstFrameReceived = true;
        }
        int size;
        DecoderHolder.FrameDecoder decoder = this.decoder;
        // Protocol versions other than 0, 1 and 2 give -1, so the frame is not buffered.
        switch (getProtocolVersion()) {
            case 0:
                size = decoder.unpackV0(data, len, frame);
                break;
            case 1:
                size = decoder.unpackV1(data, len, frame);
                break;
            case 2:
                size = decoder.unpackV2(data, len, frame);
                break;
            default:
                size = -1;
        }
        if (size > 0) {
            frame.audioTimestamp = audioTimeStamp;
            frame.receiveTime = curTime;
            // Version 0 derives the frame type from byte 24: when its low five bits equal 1 the
            // type is 0, otherwise it is 1. keyFrame is then set from type 1.
            if (getProtocolVersion() <= 0) {
                frame.frameType = (byte) (1 == ((int) (data[24] & 31)) ? 0 : 1);
            }
            frame.keyFrame = 1 == frame.frameType;
            if (!firstIFrameReceived && frame.keyFrame) {
                Trace.info(tag, "onFirstIFrameReceived ->" + sessionId);
                firstIFrameReceived = true;
            }
            // The worker is started only while a renderer is set, so frames received without one
            // are buffered but not rendered.
            synchronized (rendererLock) {
                if (renderer != null) {
                    // the worker is only started once; an already running worker is left untouched
                    boolean workerStarted = false;
                    synchronized (workerLock) {
                        if (workerHandler == null) {
                            // Urgent-display priority, because this thread both decodes and
                            // renders.
                            workerThread = new HandlerThread("nrtc_video_receiver_" + sessionCounter.getAndAdd(1), Process.THREAD_PRIORITY_URGENT_DISPLAY);
                            workerThread.start();
                            workerHandler = new Handler(workerThread.getLooper());
                            renderLoop = new RenderLoop();
                            // Runs first on the new thread. It records the thread so the later
                            // checkIsOnThread calls pass. It reads the renderer again under
                            // rendererLock, because it may have changed before this task runs. It
                            // also applies any render timestamp that was set while no worker
                            // existed.
                            ThreadUtils.runOnHandler(workerHandler, new Runnable() {
                                @Override
                                public void run() {
                                    renderThreadHolder.thread = Thread.currentThread();
                                    nativeVideo.init(getSessionId());
                                    nativeVideo.setFrameRenderer(new RemoteFrameRenderer(context, getSessionId(), VideoReceiver.this));
                                    synchronized (rendererLock) {
                                        if (renderer != null) {
                                            nativeRenderer = new NativeVideoRenderer(renderer);
                                            nativeVideo.setRenderer(nativeRenderer.nativePtr);
                                        } else {
                                            nativeVideo.setRenderer(0);
                                            if (nativeRenderer != null) {
                                                nativeRenderer.dispose();
                                                nativeRenderer = null;
                                            }
                                        }
                                    }
                                    synchronized (timestampLock) {
                                        nativeVideo.setRenderTimestamp(renderTimestamp);
                                    }
                                }
                            });
                            workerStarted = true;
                        }
                    }
                    if (workerStarted) {
                        // Frames buffered before the worker existed are dropped, so the current
                        // frame is the first one the loop sees. The render loop first runs after
                        // 10 and the watchdog after 30 seconds.
                        frameBuffer.clear();
                        synchronized (workerLock) {
                            if (workerHandler != null) {
                                workerHandler.postDelayed(renderLoop, 10);
                                workerHandler.postDelayed(watchdog, 30 * 1000);
                            }
                        }
                        Trace.info(tag, getSessionId(), "start worker");
                    }
                }
            }
            if (frame.frameType == 1) {
                frameBuffer.waitForKeyFrame = false;
            }
            frameBuffer.add(frame);
            synchronized (countLock) {
                decodedFrames += 1;
            }
            // At most one expired frame is returned to the pool per call.
            if (frameBuffer.hasExpiredFrame()) {
                frameQueue.recycle(frameBuffer.pollExpiredFrame());
            }
        }
    }

    /**
     * Must run on the worker thread; RenderLoop calls it while holding codecLock, which also
     * guards the write to codecType. When texture decoding is configured, a new EglBase is built
     * from the current shared context on each registration. An explicitly configured decoder wins;
     * otherwise a configured hardware decoder name yields 4, and protocol 0 or a forced software
     * codec yields 2.
     */
    private int registerCodec(int width, int height) {
        renderThreadHolder.checkIsOnThread();
        if (NrtcConfig.getBoolean(ConfigKeys.hwDecoderTexture)) {
            synchronized (eglLock) {
                if (eglBase != null) {
                    Trace.error(tag, "Egl context already set.");
                    eglBase.release();
                    eglBase = null;
                }
                eglBase = EglBase.create(sharedEglContext);
                nativeVideo.setVideoHwAcceleration(nativeVideo.nativeHandle, eglBase.getEglBaseContext());
            }
        }

        int codec;
        boolean forceSw = getProtocolVersion() <= 0 || swCodecForced;
        if (NrtcConfig.isSet(ConfigKeys.videoDecoder)) {
            codec = CodecMapper.toCodecType(NrtcConfig.getString(ConfigKeys.videoDecoder));
        } else if (CodecCapability.isHwDecodeSupported() && NrtcConfig.isSet(ConfigKeys.hwDecoderName)) {
            codec = 4;
        } else {
            if (forceSw) {
                codec = 2;
            } else {
                boolean largeSize;
                if (CodecLevelSelector.hwDecodeForced.get()) {
                    CodecCapability.checkCapability();
                    largeSize = CodecCapability.isHwDecodeSupported();
                } else {
                    // Uses 4 only for larger frames on a device that supports it. Example: 640x480
                    // gives 307200, which exceeds 153600 but not 307200, so it needs fewer than 7
                    // cores. 1280x720 qualifies on any core count, and 320x240 never does.
                    largeSize = width * height > 153600 && (CpuUtils.getCpuCoreCount() < 7 || width * height > 307200);
                    largeSize = largeSize && CodecCapability.isHwDecodeSupported();
                }
                if (largeSize) {
                    codec = 4;
                } else {
                    codec = 1;
                }
            }
        }
        codecType = codec;
        // Returns the native result; RenderLoop treats any non-zero value as failure.
        return nativeVideo.registerReceiveCodec(nativeVideo.nativeHandle, codec, width, height);
    }

    /**
     * Throws if the renderer belongs to another session. A renderer already attached to this
     * session only has its view's mirror and scaling updated; it returns true without replacing
     * the current renderer. An unattached renderer is attached and initialised: a view with the
     * shared EGL context and this object as event sink, an external renderer through initialize().
     * It returns false if attaching or initialising fails. After the swap it returns false only
     * when the switch task could not be posted.
     */
    @Override
    public final boolean setupRenderer(IVideoRender render, boolean mirror, int scalingType) {
        Trace.info(tag, getSessionId(), "setup renderer");
        if (render != null) {
            if (render.isAttachedToSession()) {
                if (render.getAttachedSession() != getSessionId()) {
                    throw new RuntimeException("render session conflict!");
                } else if (!render.isExternalRender()) {
                    VideoRenderView renderView = (VideoRenderView) render;
                    renderView.setMirror(mirror);
                    renderView.setScalingType(DisplayUtils.getScalingType(scalingType));
                    renderView.refreshLayout();
                    Trace.info(tag, getSessionId(), "setup renderer done");
                    return true;
                } else {
                    Trace.info(tag, getSessionId(), "setup renderer done");
                    return true;
                }
            } else if (render.attachToSession(getSessionId())) {
                if (!render.isExternalRender()) {
                    VideoRenderView renderView = (VideoRenderView) render;
                    renderView.init(sharedEglContext, this);
                    renderView.setMirror(mirror);
                    renderView.setScalingType(DisplayUtils.getScalingType(scalingType));
                    renderView.refreshLayout();
                } else {
                    if (!render.initialize()) {
                        Trace.error(tag, getSessionId(), "render init error");
                        return false;
                    }
                }
            } else {
                Trace.error(tag, getSessionId(), "try attachToSession session error");
                return false;
            }
        }
        // The previous renderer is released only once native code is switched to the new one, so
        // a render in progress never uses a released renderer. Passing null detaches rendering and
        // leaves the mirror and scaling settings unchanged.
        IVideoRender previous;
        synchronized (rendererLock) {
            previous = renderer;
            renderer = render;
            if (render != null) {
                this.mirror = mirror;
                this.scalingType = scalingType;
            }
        }
        final CountDownLatch latch = new CountDownLatch(1);
        boolean posted;
        synchronized (workerLock) {
            if (workerHandler == null) {
                if (previous != null) {
                    previous.release();
                }
                return true;
            }
            // Posted at the front of the queue, so the switch happens before any render pass
            // already waiting there.
            posted = workerHandler.postAtFrontOfQueue(new Runnable() {
                @Override
                public void run() {
                    synchronized (rendererLock) {
                        if (nativeRenderer != null) {
                            nativeRenderer.dispose();
                            nativeRenderer = null;
                        }
                        if (renderer != null) {
                            nativeRenderer = new NativeVideoRenderer(renderer);
                            nativeVideo.setRenderer(nativeRenderer.nativePtr);
                        } else {
                            nativeVideo.setRenderer(0);
                        }
                    }
                    latch.countDown();
                }
            });
        }
        if (posted) {
            ThreadUtils.await(latch);
        }
        if (previous != null) {
            previous.release();
        }
        return posted;
    }

    /**
     * The value is kept for any worker started later. With a running worker it is applied
     * synchronously there, and the native result is returned; without one it returns true.
     */
    @Override
    public final boolean setRenderTimestamp(final long timestamp) {
        synchronized (timestampLock) {
            renderTimestamp = timestamp;
        }
        return !isWorkerRunning() || runOnWorker(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return nativeVideo.setRenderTimestamp(timestamp);
            }
        });
    }

    /**
     * Delivered to the listener on the worker thread, and dropped when no worker is running.
     */
    @Override
    public final void notifyEvent(final long id, final boolean success, final String message) {
        synchronized (workerLock) {
            if (workerHandler != null) {
                workerHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onEvent(id, success, message);
                        }
                    }
                });
            }
        }
    }

    /**
     * The width and height are stored even without a worker; orientation is only passed on to the
     * listener.
     */
    @Override
    public final void setFrameSize(final int width, final int height,
                                   final int orientation) {
        synchronized (workerLock) {
            frameInfo[0] = width;
            frameInfo[1] = height;
            if (workerHandler != null) {
                workerHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onFrameSizeChanged(getSessionId(), width, height, orientation);
                        }
                    }
                });
            }
        }
    }

    /**
     * Contexts are compared by reference. On a change, the current renderer is detached and set up
     * again with its saved mirror and scaling. The codec is then flagged so that the next key
     * frame re-registers it, which, when texture decoding is configured, builds the EglBase from
     * the new context. It always returns true.
     */
    @Override
    public final boolean setSharedEglContext(EglBase.Context eglContext) {
        Trace.info(tag, "set shared egl context " + eglContext);
        boolean renderChanged = false;
        boolean codecChanged = false;
        synchronized (eglLock) {
            if (sharedEglContext != eglContext) {
                sharedEglContext = eglContext;
                renderChanged = true;
                codecChanged = true;
            }
        }
        if (renderChanged) {
            IVideoRender current;
            boolean currentMirror;
            int currentScalingType;
            synchronized (rendererLock) {
                current = renderer;
                currentMirror = mirror;
                currentScalingType = scalingType;
            }
            if (current != null) {
                setupRenderer(null, false, 0);
                setupRenderer(current, currentMirror, currentScalingType);
            }
        }
        if (codecChanged) {
            refreshVideoCodec();
        }
        return true;
    }

    /**
     * Each run renders at most one frame, then reposts itself after renderDelay. smoothRenderDelay
     * shifts the playout anchor to absorb jitter: it grows while the buffer runs dry and shrinks
     * while rendering stays steady. All fields except stopped are touched only on the worker
     * thread.
     */
    private final class RenderLoop implements Runnable {
        private int renderResult = -1;
        private long renderDelay = 0;
        private long lastFrameTimestamp = -1;
        private long firstRenderTime = 0;
        private long firstFrameTimestamp = 0;
        private int smoothRenderCount = 0;
        private int idleCount = 0;
        private int smoothRenderDelay = 0;
        AtomicBoolean stopped = new AtomicBoolean(false);

        @Override
        public final void run() {
            VideoFrame2 frame;
            renderThreadHolder.checkIsOnThread();
            int bufferedFrames;
            while (!stopped.get()) {
                FrameBuffer buffer = frameBuffer;
                // Mode 1 takes frames directly; any other mode takes buffered frames and watches
                // for stalls.
                if (buffer.renderMode == 1) {
                    frame = buffer.nextFrame();
                } else {
                    frame = buffer.nextBufferedFrame();
                    long now = SystemClock.elapsedRealtime();
                    long lastOutputTime = buffer.lastOutputTime;
                    if (lastOutputTime != 0 && frame == null) {
                        // nothing to render for over a second: ask for a key frame
                        if (now - lastOutputTime > 1000 && !buffer.keyFrameRequestPaused) {
                            // Resetting the output time limits these key-frame requests to one per
                            // second while the stall lasts.
                            buffer.lastOutputTime = now;
                            FrameBuffer.FrameBufferListener bufferListener = buffer.listener;
                            if (bufferListener != null) {
                                bufferListener.onRequestKeyFrame(buffer.sessionId);
                            }
                            Trace.debug("VideoBuffer", buffer.sessionId,
                                    "#R #reponse request key frame for long time no frame to render");
                        }
                    } else {
                        buffer.lastOutputTime = now;
                    }
                }
                // Sampled after taking a frame; used below to shorten the delay when a backlog
                // builds up.
                bufferedFrames = frameBuffer.size();
                if (frameBuffer.hasExpiredFrame()) {
                    frameQueue.recycle(frameBuffer.pollExpiredFrame());
                }
                // An empty buffer means a retry after 20. Every eighth consecutive empty pass adds
                // 60 to the smoothing delay, capped at 300. Example: 8 empty passes give 60, and
                // 40 reach the cap.
                if (frame == null) {
                    renderDelay = 20;
                    ++idleCount;
                    smoothRenderCount = 0;
                    if (idleCount > 7) {
                        smoothRenderDelay += 60;
                        idleCount = 0;
                        smoothRenderDelay = smoothRenderDelay > 300 ? 300 : smoothRenderDelay;
                        Trace.debug(tag, "smooth render delay increase : " + smoothRenderDelay);
                    }
                    break;
                }
                // Frames older than the last one rendered are returned to the pool, and the same
                // pass moves on to the next frame.
                if (frame.audioTimestamp < lastFrameTimestamp) {
                    frameQueue.recycle(frame);
                    continue;
                }
                lastFrameTimestamp = frame.audioTimestamp;
                // The final % applies only to the screen term. Example: device orientation 90,
                // frame rotation 0 and screen rotation 0 give (270 + 0) % 360 = 270. With
                // auto-rotate off the angle is 0.
                int rotationDegree = isAutoRotate() ? (360 - getDeviceOrientation() + frame.rotation + (360 - DisplayUtils.getScreenRotation(context)) % 360) % 360 : 0;
                if (frame.width * frame.height <= 0) {
                    continue;
                }
                if (!firstFrameRendered) {
                    Trace.info(tag, "onFirstFrameReadyForDecoder ->" + sessionId);
                    if (listener != null) {
                        listener.onFirstFrameReadyForDecoder(getSessionId());
                    }
                    firstFrameRendered = true;
                }
                synchronized (codecLock) {
                    // Registration waits for a key frame. After one failure with a hardware-level
                    // codec, hardware decoding is turned off and registration is tried once more.
                    // The flag is then cleared whatever the outcome.
                    if (codecNeedsRegister && frame.keyFrame) {
                        if (registerCodec(frame.width, frame.height) != 0) {
                            Trace.error(tag, getSessionId(), "register codec failed!");
                            if (CodecLevelSelector.isHardwareLevel(codecType)) {
                                Trace.error(tag, getSessionId(), "codec fallback to sw!");
                                CodecLevelSelector.setDecodeHwMode(false);
                                CodecLevelSelector.hwDecodeForced.set(false);
                                registerCodec(frame.width, frame.height);
                            }
                        }
                        codecNeedsRegister = false;
                    }
                }
                // With rendering disabled the native call is skipped, but the frame still counts
                // as rendered and keeps the pacing going.
                if (isRenderingEnabled()) {
                    renderResult = nativeVideo.onRemoteFrameRending(nativeVideo.nativeHandle, frame.data, frame.dataLen, frame.keyFrame, frame.width, frame.height, rotationDegree, frame.timestamp);
                } else {
                    renderResult = 0;
                }
                long renderTime = SystemClock.elapsedRealtime();
                // Tracks the widest gap between render passes for consumeMaxRenderInterval.
                if (lastRenderTime != 0) {
                    int renderInterval = (int) (renderTime - lastRenderTime);
                    if (renderInterval > maxRenderInterval) {
                        maxRenderInterval = renderInterval;
                    }
                }
                lastRenderTime = renderTime;

                // Error -2000 under hardware decoding switches hardware mode off. Error -2001 with
                // codec 1 forces the software choice (2) in registerCodec. Both cases trigger
                // re-registration on the next key frame, and the failed frame is recycled while
                // the pass tries the next one.
                if (renderResult < 0) {
                    if (isHwDecoding()) {
                        if (renderResult == -2000) {
                            CodecLevelSelector.setDecodeHwMode(false);
                            synchronized (codecLock) {
                                codecNeedsRegister = true;
                            }
                        }
                    } else if (renderResult == -2001) {
                        synchronized (codecLock) {
                            if (codecType == 1) {
                                swCodecForced = true;
                                codecNeedsRegister = true;
                            }
                        }
                    }
                    frameQueue.recycle(frame);
                    continue;
                }

                synchronized (countLock) {
                    renderedFrames += 1;
                }

                // The first successful frame anchors its receive time and timestamp. Each later
                // delay is the media time elapsed since the anchor minus the wall time since the
                // anchor plus smoothRenderDelay, clamped to 10..70, and capped at 25 when 4 or
                // more frames are buffered. Example: anchor 1000 and 0, smoothing 60, now 1500 and
                // timestamp 520 give 520 - 440 = 80, which clamps to 70. While the anchor holds a
                // zero, the anchor is reset and the previous delay is reused.
                if (firstRenderTime > 0 && firstFrameTimestamp > 0) {
                    long renderOffset = SystemClock.elapsedRealtime() - (firstRenderTime + smoothRenderDelay);
                    renderDelay = (frame.timestamp - firstFrameTimestamp) - renderOffset;
                    renderDelay = renderDelay > 70 ? 70 : renderDelay;
                    renderDelay = renderDelay < 10 ? 10 : renderDelay;
                    if (bufferedFrames >= 4) {
                        renderDelay = Math.min(renderDelay, 25);
                    }
                } else {
                    firstRenderTime = frame.receiveTime;
                    firstFrameTimestamp = frame.timestamp;
                }
                frameQueue.recycle(frame);
                smoothRenderCount += 1;
                idleCount = 0;
                // After 61 consecutive successful renders the smoothing delay drops by 10, never
                // below 0.
                if (smoothRenderCount > 60) {
                    smoothRenderDelay -= 10;
                    smoothRenderCount = 0;
                    smoothRenderDelay = smoothRenderDelay > 0 ? smoothRenderDelay : 0;
                    Trace.debug(tag, "smooth render delay decrease : " + smoothRenderDelay);
                }
                break;
            }
            // stopWorker sets the flag before clearing the handler, so a pass that is running when
            // the worker stops does not reschedule itself.
            if (!stopped.get()) {
                synchronized (workerLock) {
                    if (workerHandler != null) {
                        workerHandler.postDelayed(this, renderDelay);
                    }
                }
            }
        }
    }
}
