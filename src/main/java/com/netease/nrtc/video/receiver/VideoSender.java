/*
 * Takes raw frames from a camera or external capturer, copies each into one of two reusable slots,
 * and hands it to a single worker HandlerThread. On the worker, a frame-rate controller decides
 * whether to drop the frame; kept frames are cropped, rotated, optionally passed to the listener's
 * filter, then encoded and/or rendered by the native layer. Encoded output returns through
 * onEncoded on the same worker, gets a protocol-dependent header and goes to the data callback
 * with a priority. Setters called from other threads record values and dirty flags under
 * configLock, and the worker applies them at the next kept frame. The constructor starts the
 * worker and initializes native state; dispose tears them down and stops capture.
 */
package com.netease.nrtc.video.receiver;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.netease.nrtc.base.Checks;
import com.netease.nrtc.base.Resolution;
import com.netease.nrtc.base.Trace;
import com.netease.nrtc.base.threading.ThreadHolder;
import com.netease.nrtc.base.threading.ThreadUtils;
import com.netease.nrtc.engine.core.DataCallback;
import com.netease.nrtc.engine.core.EngineConfig;
import com.netease.nrtc.sdk.common.IVideoCapturer;
import com.netease.nrtc.sdk.common.VideoFrame;
import com.netease.nrtc.stats.ApiStats;
import com.netease.nrtc.utility.NetworkUtils;
import com.netease.nrtc.utility.control.ControllerProfile;
import com.netease.nrtc.utility.control.QosController;
import com.netease.nrtc.utility.display.DisplayUtils;
import com.netease.nrtc.video.FrameEncodedCallback;
import com.netease.nrtc.video.FrameRateController;
import com.netease.nrtc.video.RemoteFrameRenderer;
import com.netease.nrtc.video.VideoFrame2;
import com.netease.nrtc.video.VideoNative;
import com.netease.nrtc.video.capture.CameraCapturer;
import com.netease.nrtc.video.capture.CapturerObserver;
import com.netease.nrtc.video.codec.EncoderConfig;
import com.netease.nrtc.video.core.CodecSelector;
import com.netease.nrtc.video.engine.ReceiverCallback;
import com.netease.nrtc.video.core.VideoProfile;
import com.netease.nrtc.video.gl.EglBase;
import com.netease.nrtc.video.packet.VideoPacket.PacketBuffer;
import com.netease.nrtc.video.render.IVideoRender;
import com.netease.nrtc.video.render.NativeVideoRenderer;
import com.netease.nrtc.video.render.RendererEvents;
import com.netease.nrtc.video.render.VideoRenderView;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class VideoSender extends BaseVideoSender implements FrameEncodedCallback, RemoteFrameRenderer.VideoReceiverApi, RendererEvents {
    private static final String TAG = "VideoSender";

    /**
     * Requested profile from setVideoProfile or startCapture, guarded by profileLock;
     * getCaptureParams falls back to it while no encoded size is known yet.
     */
    private int profileWidth;
    private int profileHeight;
    private int profileFrameRate;
    /**
     * Last capture size, rotation and capturer-reported frame rate seen on the worker, guarded by
     * frameRateLock; a change in size or rotation forces the crop to be recomputed, and
     * maxFrameRate caps getTargetFrameRate.
     */
    private int lastWidth;
    private int lastHeight;
    private int lastRotation;
    private int maxFrameRate;
    /**
     * Size the encoder was last set up for, guarded by configLock; a change marks codecDirty so
     * the next sent frame re-registers the codec.
     */
    private int encodedWidth;
    private int encodedHeight;
    /**
     * Pending changes from updateEncoderProfile, applied on the worker: bitrate and frame rate
     * before a kept frame is processed, scale when the codec is re-registered; registerCodec
     * clears all three.
     */
    private boolean needBitrateUpdate;
    private boolean needFrameRateUpdate;
    private boolean needScaleUpdate;
    /**
     * Crop size actually fed to native capture, always even when a fixed ratio is active because
     * it is built by doubling half-sizes.
     */
    private int cropWidth;
    private int cropHeight;
    /**
     * Output buffers handed to the filter, sized for a max-by-max square so the frame fits after
     * any 90-degree rotation; both grow together and are never shrunk.
     */
    private byte[] dataBuffer;
    private byte[] mirrorDataBuffer;
    private byte[] encodedBuffer;
    private long channelId;
    private IVideoCapturer capturer;
    private byte[] sendBuffer;
    private String cameraId;
    private boolean mirror;
    private int scaleType;
    private int logCounter = 0;
    private AtomicInteger trackedFrames = new AtomicInteger(0);
    private boolean externalCapturer = true;
    private final Object capturerLock = new Object();
    private AtomicBoolean frameFilterEnabled = new AtomicBoolean(false);
    private AtomicInteger frameFilterFormat = new AtomicInteger(13);
    private byte frameCounter = 0;
    private long sentCount = 0;
    private ReceiverCallback listener = null;
    private final Object cameraLock = new Object();
    /**
     * Two capture slots used round-robin between the capture thread and the worker; bufferFree
     * marks which slot can be written, guarded by bufferLock, and each slot is freed by the worker
     * once its frame is done.
     */
    private byte[][] captureBuffers = new byte[2][];
    private boolean[] bufferFree = new boolean[2];
    private final Object bufferLock = new Object();
    private NativeVideoRenderer nativeRenderer = null;
    private IVideoRender renderer = null;
    private final Object rendererLock = new Object();
    private final Object initLock = new Object();
    private final Object profileLock = new Object();
    private final Object frameRateLock = new Object();
    /**
     * Crop ratio code chosen by setFixedCropRatio (0 keeps the full frame); cropDirty makes the
     * worker recompute the crop on its next kept frame.
     */
    private int fixedCropRatio = 0;
    private boolean cropDirty = true;
    private int protocolVersion = 2;
    private boolean codecDirty = true;
    private int frameSkipDisabledRound = 5;
    private int keyFrameFlags = 0;
    private int codecType = 1;
    private boolean frameSkipDisabled = false;
    private int targetBitrate = 0;
    private float scaleRatio = 1.0f;
    private final Object configLock = new Object();
    private VideoFrame filterFrame = new VideoFrame();
    private boolean firstFrameReported = false;
    private boolean firstFilterReported = false;
    /**
     * Count of leading frames that are processed but not encoded; it is decremented once per frame
     * that reaches the encode step while sending.
     */
    private int skipFrames = 2;
    private VideoFrame2 encodedFrame = new VideoFrame2();
    private boolean sending = false;
    private final Object sendingLock = new Object();
    private boolean rendering = false;
    private final Object renderingLock = new Object();
    private final Object channelLock = new Object();
    private int deviceOrientation = 0;
    private final Object deviceOrientationLock = new Object();
    private int captureOrientation = 0;
    private AtomicBoolean capturing = new AtomicBoolean(false);
    private EglBase.Context sharedEglContext = null;
    private final Object sharedEglLock = new Object();
    private AtomicBoolean frameFilterFlag = new AtomicBoolean(false);
    private AtomicBoolean frameFilterFlag2 = new AtomicBoolean(false);
    /**
     * Capture statistics, guarded by statsLock: counters of input and dropped frames plus the
     * start of the current logging period, whose length is statsPeriodMultiplier times twenty
     * seconds.
     */
    private int statsPeriodMultiplier = 1;
    private int statsRound = 0;
    private long statsStartTime = 0;
    private long cameraInputCount = 0;
    private long dropByBufferCount = 0;
    private long dropByFpsCount = 0;
    private final Object statsLock = new Object();
    /**
     * Written from any thread and read per frame on the worker; each combines with the capturer's
     * flip flag to decide whether the native side or the filter handles mirroring.
     */
    private volatile boolean frameSkipAllowed = true;
    private volatile boolean frameFilterAllowed = false;

    private CapturerObserver capturerObserver = new CapturerObserver() {

        // Validates a captured frame, copies it into a free slot and posts the processing to the
        // worker, returning 0 on success. Error codes: -1 bad data length, -2 size over 1920x1080
        // pixels or a length that does not match the format's buffer size, -3 rotation not a
        // multiple of 90, -4 non-positive frame rate, -5 a format other than the two accepted
        // codes, -10 no free slot or the worker could not take the task.
        @Override
        public final int onByteBufferFrameCaptured(byte[] data, final int length, int width,
                                                   int height, int rotation, int frameRate, int format, long timestamp, boolean isFlip) {
            if (data == null || length <= 0 || data.length < length) {
                Trace.error(TAG, "Illegal data length!");
                return -1;
            }
            // The pixel cap is 2073600; for example 2560x1440 (3686400 pixels) is rejected even if
            // its length matches.
            if (width * height > (1920 * 1080) || DisplayUtils.getFrameBufferSize(format, width, height) != length) {
                Trace.error(TAG, "Illegal width or height!");
                return -2;
            }
            if ((rotation % 90) != 0) {
                Trace.error(TAG, "Illegal rotation value, must be times of 90!");
                return -3;
            }
            if (frameRate <= 0) {
                Trace.error(TAG, "Illegal frameRate, must greater than 0!");
                return -4;
            }
            if (format != 13 && format != 1) {
                Trace.error(TAG, "Unknown image format!");
                return -5;
            }

            synchronized (statsLock) {
                cameraInputCount += 1;
            }
            // With both slots still owned by the worker, the frame is dropped and counted as
            // dropByBuffer rather than waiting for a slot.
            final int index = acquireBufferIndex();
            if (index != -1) {
                byte[] captureBuffer = captureBuffers[index];
                // The slot grows to the caller's array size and is reused afterwards, so
                // steady-state frames allocate nothing.
                if (captureBuffer == null || captureBuffer.length < data.length) {
                    captureBuffer = new byte[data.length];
                    captureBuffers[index] = captureBuffer;
                }
                // The copy lets the worker read the frame after this method returns, independent
                // of what the capturer does with its own array.
                System.arraycopy(data, 0, captureBuffer, 0, length);
            } else {
                synchronized (statsLock) {
                    dropByBufferCount += 1;
                    return -10;
                }
            }

            final int finalWidth = width;
            final int finalHeight = height;
            final int finalRotation = rotation % 360;
            final int finalFrameRate = frameRate;
            final int finalFormat = format;
            final boolean finalFlip = isFlip;
            final long finalTimestamp = timestamp;

            // If the handler is gone (after dispose) or refuses the task, the slot would otherwise
            // stay busy forever, so it is released here.
            if (!postToWorker(new Runnable() {
                @Override
                public final void run() {
                    workerThreadChecker.checkIsOnThread();
                    // Converts the capture timestamp to one relative to the engine's time base; it
                    // is later handed to the encoder with the frame.
                    long captureRelatedTimestamp = finalTimestamp - EngineConfig.timeBase;

                    byte[] captureBuffer = captureBuffers[index];

                    FrameRateController controller = rateController;
                    long now = SystemClock.elapsedRealtime();
                    // Shifts the arrival-time history one place so index 0 holds the newest time;
                    // the shift is skipped while the first entry is still 0, so the very first
                    // frame only fills index 0.
                    long[] frameTimestamps = controller.frameTimestamps;
                    if (frameTimestamps[0] != 0L) {
                        System.arraycopy(frameTimestamps, 0, frameTimestamps, 1, 89);
                    }
                    controller.frameTimestamps[0] = now;
                    controller.updateInputFrameRate(now);

                    // decide whether this frame is dropped to keep the input rate near the target rate
                    boolean drop;
                    // Drop decision. No rate estimate yet keeps the frame; a target of 0 or less
                    // drops everything. Example 30 fps in, 15 target: excess 15 is not under half
                    // of 30, so dropInterval is 15/15=1 and frames alternate drop and keep.
                    // Example 30 in, 25 target: excess 5 is small, keepInterval is 30/5=6, so
                    // about one frame in six is dropped.
                    float inputRate = controller.inputFrameRate;
                    if (!(inputRate <= 0.0F)) {
                        int inputFps = (int) (inputRate + 0.5F);
                        int targetFps = controller.targetFrameRate.get();
                        if (targetFps > 0) {
                            if (inputFps <= targetFps) {
                                drop = false;
                            } else {
                                // excessFrames carries the leftover from earlier rounds; a
                                // negative sum is reset to 0 so the carry cannot make the
                                // controller keep more than the input.
                                int excess = controller.excessFrames + (inputFps - targetFps);
                                if (excess < 0) {
                                    controller.excessFrames = 0;
                                    excess = 0;
                                }
                                if (excess != 0 && excess * 2 < inputFps) {
                                    if (controller.dropCount != 0) {
                                        controller.dropCount = 0;
                                        drop = true;
                                    } else {
                                        int keepInterval = inputFps / excess;
                                        int kept = controller.keepCount;
                                        if (kept < keepInterval) {
                                            controller.keepCount = kept + 1;
                                            drop = false;
                                        } else {
                                            // After a drop, the remainder of inputFps over excess,
                                            // divided by 3 and negated, is carried forward; for 30
                                            // and 5 the remainder is 0 so nothing is carried.
                                            controller.excessFrames = -(inputFps % excess) / 3;
                                            controller.keepCount = 1;
                                            drop = true;
                                        }
                                    }
                                } else {
                                    controller.keepCount = 0;
                                    int dropInterval = excess / targetFps;
                                    int dropped = controller.dropCount;
                                    if (dropped >= dropInterval) {
                                        // Leftover excess modulo the target is carried to the next
                                        // round, so uneven ratios still average out over several
                                        // frames.
                                        controller.excessFrames = excess % targetFps;
                                        controller.dropCount = 0;
                                        drop = false;
                                    } else {
                                        controller.dropCount = dropped + 1;
                                        drop = true;
                                    }
                                }
                            }
                        } else {
                            drop = true;
                        }
                    } else {
                        drop = false;
                    }

                    if (drop) {
                        synchronized (statsLock) {
                            dropByFpsCount += 1;
                        }
                    } else {
                        // Pending rate and bitrate changes are pushed to native only for kept
                        // frames, on the worker, because the native setters are checked to run on
                        // that thread.
                        synchronized (configLock) {
                            if (needFrameRateUpdate) {
                                updateFrameRate();
                                needFrameRateUpdate = false;
                            }
                            if (needBitrateUpdate) {
                                int targetBitrate = VideoSender.this.targetBitrate;
                                workerThreadChecker.checkIsOnThread();
                                synchronized (configLock) {
                                    videoNative.setBitrate(videoNative.nativeHandle, targetBitrate);
                                }
                                needBitrateUpdate = false;
                            }
                        }

                        final int deviceOrientation = getDeviceOrientation();
                        final int captureOrientation = getCaptureOrientation();
                        boolean profileChanged;
                        boolean frameRateChanged;
                        int rotation;
                        synchronized (frameRateLock) {
                            // Compared under frameRateLock against the frame's own size and
                            // rotation; any change sets profileChanged so the crop below is
                            // recomputed.
                            if (lastWidth != finalWidth
                                    || lastHeight != finalHeight
                                    || lastRotation != finalRotation) {
                                profileChanged = true;
                                lastWidth = finalWidth;
                                lastHeight = finalHeight;
                                lastRotation = finalRotation;
                            } else {
                                profileChanged = false;
                            }
                            if (maxFrameRate != finalFrameRate) {
                                maxFrameRate = finalFrameRate;
                                frameRateChanged = true;
                            } else {
                                frameRateChanged = false;
                            }
                            // Flipped frames subtract the device orientation, others add it.
                            // Example rotation 270 and device 90: flipped gives 270+360-90=540,
                            // reduced to 180 below; unflipped gives 360, reduced to 0.
                            rotation = finalFlip
                                    ? finalRotation + 360 - deviceOrientation
                                    : deviceOrientation + finalRotation;
                        }

                        rotation = rotation % 360;
                        // libMirror means the native path mirrors, filterMirror means the filter
                        // path does; canMirror needs both, and maybeDualInput is true when exactly
                        // one of them is set.
                        boolean libMirror = finalFlip && frameSkipAllowed;
                        boolean filterMirror = finalFlip && frameFilterAllowed;
                        boolean canMirror = libMirror && filterMirror;
                        boolean maybeDualInput = libMirror != filterMirror; // either true
                        boolean gFilter = frameFilterEnabled.get();
                        int fFormat = frameFilterFormat.get();

                        // The crop is recomputed only when the input geometry changed or
                        // setFixedCropRatio marked it dirty, so a steady stream reuses cropWidth
                        // and cropHeight.
                        boolean shouldUpdateCrop = profileChanged;
                        synchronized (configLock) {
                            if (cropDirty) {
                                shouldUpdateCrop = true;
                            }
                        }

                        if (shouldUpdateCrop) {
                            int cropX = finalWidth;
                            int cropY = finalHeight;
                            int rw = 0;
                            int rh = 0;
                            // Ratio codes 1 to 5 pick a width:height pair that follows the frame's
                            // orientation; an unknown code leaves rw and rh at 0, skips the
                            // fitting, and yields the full frame rounded down to even sizes.
                            if (fixedCropRatio != 0) {
                                int halfWidth = finalWidth / 2;
                                int halfHeight = finalHeight / 2;
                                boolean isPortrait = halfHeight >= halfWidth;
                                switch (fixedCropRatio) {
                                    case 1:     // 9:16
                                        rw = isPortrait ? 9 : 16;
                                        rh = isPortrait ? 16 : 9;
                                        break;
                                    case 2:     // 3:4
                                        rw = isPortrait ? 3 : 4;
                                        rh = isPortrait ? 4 : 3;
                                        break;
                                    case 3:     // 2:3
                                        rw = isPortrait ? 2 : 3;
                                        rh = isPortrait ? 3 : 2;
                                        break;
                                    case 4:     // 1:1
                                        rw = 1;
                                        rh = 1;
                                        break;
                                    case 5:     // 1:1.6
                                        rw = isPortrait ? 10 : 16;
                                        rh = isPortrait ? 16 : 10;
                                        break;
                                }
                                // Fits the largest ratio-shaped box inside the half-size. Example
                                // 1280x720 with code 4: halves 640 and 360, divided by 1 and 1,
                                // the smaller unit 360 gives 360x360, doubled to a 720x720 crop;
                                // with code 1 the 16:9 units are 40 and 40, giving back 1280x720.
                                if (rw * rh != 0) {
                                    halfWidth /= rw;
                                    halfHeight /= rh;
                                    halfHeight = Math.min(halfWidth, halfHeight);
                                    halfWidth = rw * halfHeight;
                                    halfHeight = rh * halfHeight;
                                }
                                cropWidth = halfWidth << 1;
                                cropHeight = halfHeight << 1;
                                int dim = cropWidth * cropHeight;
                                // A frame too small for even one ratio unit gives a zero crop, so
                                // the full input size is used instead and logged as 1:1.
                                if (dim == 0) {
                                    cropWidth = cropX;
                                    cropHeight = cropY;
                                    rw = 1;
                                    rh = 1;
                                }
                            } else {
                                cropWidth = cropX;
                                cropHeight = cropY;
                                rw = 0;
                                rh = 0;
                            }

                            Trace.info(
                                    TAG, "video crop size ("
                                            + cropX + "x" + cropY + "->"
                                            + cropWidth + "x" + cropHeight + "@"
                                            + rw + ":" + rh + ")");
                            cropDirty = false;
                        }

                        // Extra rotation applied by native when the frame is sideways: 90 when
                        // both sides mirror, 270 otherwise; upright frames get none.
                        int filterS;
                        if (rotation == 90 || rotation == 270) {
                            filterS = canMirror ? 90 : 270;
                        } else {
                            filterS = 0;
                        }

                        int width = cropWidth;
                        int height = cropHeight;
                        int max = Math.max(width, height);
                        int bufferSize = DisplayUtils.getFrameBufferSize(fFormat, max, max);
                        if (dataBuffer == null || bufferSize > dataBuffer.length) {
                            dataBuffer = new byte[bufferSize];
                            mirrorDataBuffer = new byte[bufferSize];
                        }
                        // The native capture step crops, rotates and mirrors into the filter
                        // buffer only when filtering is enabled; a non-zero result skips all later
                        // steps but the slot is still freed at the end.
                        int rotate = (rotation + filterS) % 360;
                        if (videoNative.onFrameCaptured(videoNative.nativeHandle, captureBuffer, length, finalFormat,
                                finalWidth, finalHeight, rotate, canMirror, width, height,
                                gFilter ? dataBuffer : (byte[]) null, fFormat) == 0) {
                            // The first frame that native accepts is reported once per sender.
                            if (!firstFrameReported) {
                                ReceiverCallback callback = listener;
                                if (callback != null) {
                                    callback.onFirstFrameAvailable(channelId);
                                }
                                firstFrameReported = true;
                                Trace.info(TAG, channelId, "onFirstFrameAvailable.");
                            }

                            // do filter
                            if (!canMirror) {
                                // Without mirroring the filter is told the opposite turn, so 270
                                // becomes 90 and 90 becomes 270, while 0 stays 0.
                                filterS = (360 - filterS) % 360;
                            }
                            // Without a filter, format code 1 is used when telling native about
                            // the skipped filter step.
                            int ff = gFilter ? fFormat : 1;
                            boolean isDualInput;
                            boolean isFlipAgain;
                            // callback may modify filterFrame
                            if (gFilter) {
                                // The listener may rewrite size, length, rotation, format and
                                // dualInput in filterFrame; on success those values drive
                                // onFilterDone, which gets the mirror buffer only when the filter
                                // reports dual input.
                                ReceiverCallback callback = listener;
                                if (callback != null) {
                                    filterFrame.data = dataBuffer;
                                    filterFrame.dataMirror = mirrorDataBuffer;
                                    filterFrame.dualInput = false;
                                    filterFrame.width = width;
                                    filterFrame.height = height;
                                    filterFrame.dataLen = bufferSize;
                                    filterFrame.rotation = filterS;
                                    filterFrame.format = ff;

                                    boolean succ = callback.onFrameFilter(filterFrame, maybeDualInput);
                                    if (!firstFilterReported) {
                                        firstFilterReported = true;
                                        Trace.info(TAG, channelId, "report first frame filter[maybeDualInput: "
                                                + maybeDualInput + ", dualInput:" + filterFrame.dualInput + "]");
                                    }

                                    if (succ) {
                                        int filteredLength = filterFrame.dataLen;
                                        width = filterFrame.width;
                                        height = filterFrame.height;
                                        filterS = filterFrame.rotation;
                                        isDualInput = filterFrame.dualInput;
                                        isFlipAgain = !isDualInput;
                                        succ = (videoNative.onFilterDone(dataBuffer, (isFlipAgain ? null : mirrorDataBuffer), filterFrame.format, filteredLength, width, height, false, filterS) == 0);
                                    } else {
                                        isFlipAgain = maybeDualInput;
                                        isDualInput = false;
                                    }
                                    // A refused or failed filter drops the frame before encoding
                                    // and rendering, so the slot must be freed here, since the
                                    // final release is not reached.
                                    if (!succ) {
                                        markBufferFree(index);
                                        return;
                                    }
                                } else {
                                    isFlipAgain = maybeDualInput;
                                    isDualInput = false;
                                }
                            } else {
                                // With no filter, native is still told the filter step finished so
                                // it can continue with its own buffer and the computed rotation.
                                if (videoNative.onFilterDone(null, null, 0, 0, 0, 0, true, filterS) != 0) {
                                    markBufferFree(index);
                                    return;
                                }
                                isFlipAgain = maybeDualInput;
                                isDualInput = false;
                            }

                            // localRotation combines the capture and device orientations and
                            // renderRotation undoes it. Example capture 90, device 0: local 90,
                            // render 270, and a filter rotation of 90 gives frameRotation 180.
                            final int localRotation = (captureOrientation + deviceOrientation) % 360;
                            final int renderRotation = (360 - localRotation) % 360;
                            final int frameRotation = (filterS + localRotation) % 360;
                            // Together with the swapped assignment below this keeps the filtered
                            // size as encoder size for upright frames (0 or 180) and swaps it for
                            // sideways frames (90 or 270).
                            if (frameRotation != 90 && frameRotation != 270) {
                                int temp = width;
                                width = height;
                                height = temp;
                            }
                            // prepare to encode
                            boolean needResetEncoder;
                            boolean scaleChanged;
                            synchronized (configLock) {
                                // A new encoded size marks the codec dirty; the dirty flag and
                                // pending scale flag are read together under configLock so both
                                // come from one consistent state.
                                if (encodedWidth != height
                                        || encodedHeight != width) {
                                    codecDirty = true;
                                    encodedWidth = height;
                                    encodedHeight = width;
                                }
                                needResetEncoder = codecDirty;
                                if (needScaleUpdate) {
                                    needScaleUpdate = false;
                                    scaleChanged = true;
                                } else {
                                    scaleChanged = false;
                                }
                            }

                            // Only one reconfiguration runs per frame: a full re-registration
                            // wins, then a QoS scale re-registration that keeps scaleRatio, then a
                            // plain frame-rate update.
                            if (isSending()) {
                                if (needResetEncoder) {
                                    registerCodecWithFallback(false);
                                    synchronized (configLock) {
                                        codecDirty = false;
                                    }
                                } else if (scaleChanged) {
                                    registerCodecWithFallback(true);
                                } else if (frameRateChanged) {
                                    updateFrameRate();
                                }

                                // Once the leading skip count is used up, a set frameFilterFlag
                                // swallows exactly one frame and clears itself, while a set
                                // frameFilterFlag2 blocks encoding for as long as it stays set.
                                int remaining = skipFrames;
                                if (remaining <= 0) {
                                    if (frameFilterFlag.get()) {
                                        frameFilterFlag.set(false);
                                    } else if (!frameFilterFlag2.get()) {
                                        boolean encodeFlip = filterMirror && maybeDualInput && isFlipAgain;
                                        boolean encodeDualInput = filterMirror && maybeDualInput && isDualInput;
                                        videoNative.encodeCaptureFrame(videoNative.nativeHandle, encodeDualInput, captureRelatedTimestamp, localRotation, renderRotation, encodeFlip);
                                    }
                                } else {
                                    skipFrames = remaining - 1;
                                }
                            }

                            // The local preview uses the screen rotation instead of the capture
                            // orientation, so it follows the display and not the encoded stream.
                            if (isRendering()) {
                                int screenRotation = DisplayUtils.getScreenRotation(context);
                                int localRotationForRender = (screenRotation + deviceOrientation) % 360;
                                localRotationForRender = (360 - localRotationForRender) % 360;
                                boolean renderFlip = libMirror && maybeDualInput && isFlipAgain;
                                boolean renderDualInput = libMirror && maybeDualInput && isDualInput;
                                videoNative.renderCaptureFrame(videoNative.nativeHandle, renderDualInput, localRotationForRender, renderFlip);
                            }
                        }
                    }

                    // Every path that reaches the end of the task releases the slot, including
                    // dropped frames and frames native refused.
                    markBufferFree(index);
                }
            })) {
                markBufferFree(index);
                return -10;
            }

            // check log
            synchronized (statsLock) {
                // Logs capture statistics once per period. Periods run 20s, 20s, 40s, 40s, 60s and
                // so on, since the multiplier grows every second round. Example: 600 frames in
                // 20000 ms gives (600000+10000)/20000 = 30 fps, rounded to nearest.
                long elapsed = SystemClock.elapsedRealtime() - statsStartTime;
                if (elapsed >= statsPeriodMultiplier * 20000) {
                    int reqHz;
                    synchronized (profileLock) {
                        reqHz = profileFrameRate;
                    }
                    int realHz = (int) (((cameraInputCount * 1000L + elapsed / 2) / elapsed));
                    FrameRateController controller = rateController;
                    controller.updateInputFrameRate(SystemClock.elapsedRealtime());
                    int drc = (int) (controller.inputFrameRate + 0.5F);
                    int drcOut = rateController.getOutputFrameRate();
                    Trace.info(TAG, "Camera input:" + cameraInputCount
                            + ", dropByBuffer:" + dropByBufferCount + ", dropByFPS:" + dropByFpsCount);
                    Trace.info(TAG, "Camera Fps:" + realHz + ", Controller In:" + drc + ", Controller Out:" + drcOut);
                    Trace.info(TAG, "Request Fps:" + reqHz + ", Target Fps:" + getTargetFrameRate());
                    if (++statsRound % 2 == 0) {
                        statsPeriodMultiplier += 1;
                    }
                    // Counters and the period start are reset only after a log round, so each
                    // logged figure covers exactly one period.
                    cameraInputCount = 0;
                    dropByFpsCount = 0;
                    dropByBufferCount = 0;
                    statsStartTime = SystemClock.elapsedRealtime();
                }
            }
            return 0;
        }

        // Records whether the capturer started and forwards the result, so setCapturer and
        // startCapture refuse changes while capture is running.
        @Override
        public void onCapturerStarted(boolean success) {
            capturing.set(success);
            Trace.info(TAG, "onCapturerStarted -> " + success);
            if (listener != null) {
                listener.onCapturerStarted(success);
            }
        }

        @Override
        public void onCapturerStopped() {
            capturing.set(false);
            Trace.info(TAG, "onCapturerStopped");
            if (listener != null) {
                listener.onCapturerStopped();
            }
        }
    };

    /**
     * Forwards camera events to the listener as numeric event codes with the message or camera id;
     * the opening event also stores the camera id, which startCapture later uses to choose the
     * facing.
     */
    private CameraCapturer.CameraEventsHandler cameraObserver = new CameraCapturer.CameraEventsHandler() {
        @Override
        public final void onCameraError(String message) {
            Trace.info(TAG, "onCamera Error :" + message);
            if (listener != null) {
                listener.onCameraEvent(getChannelId(), 2, message);
            }
        }

        @Override
        public final void onCameraFreezed(String message) {
            Trace.info(TAG, "onCameraFreezed :" + message);
            if (listener != null) {
                listener.onCameraEvent(getChannelId(), 3, message);
            }
        }

        @Override
        public final void onCameraOpening(String camera) {
            synchronized (cameraLock) {
                cameraId = camera;
            }
            Trace.info(TAG, "onCameraOpening :" + camera);
            if (listener != null) {
                listener.onCameraEvent(getChannelId(), 1, camera);
            }
        }

        @Override
        public final void onCameraOpened() {
            if (listener != null) {
                listener.onCameraEvent(getChannelId(), 5, "open success");
            }
        }

        @Override
        public final void onCameraClosed() {
            Trace.info(TAG, "onCameraClosed");
            if (listener != null) {
                listener.onCameraEvent(getChannelId(), 4, "");
            }
        }
    };

    /**
     * Forwards the outcome of a camera switch, passing the facing as the strings "true" or "false"
     * on success.
     */
    private CameraCapturer.CameraSwitchHandler cameraSwitchObserver = new CameraCapturer.CameraSwitchHandler() {
        @Override
        public final void onCameraSwitchDone(boolean front) {
            Trace.info(TAG, "onCameraSwitchDone :front=" + front);
            if (listener != null) {
                listener.onCameraEvent(getChannelId(), 10, Boolean.toString(front));
            }
        }

        @Override
        public final void onCameraSwitchError(String message) {
            Trace.info(TAG, "onCameraSwitchError :" + message);
            if (listener != null) {
                listener.onCameraEvent(getChannelId(), 11, message);
            }
        }
    };

    /**
     * Set once in the constructor; workerThreadChecker learns the worker thread during native
     * initialization, which lets checkIsOnThread guard the methods that must run there.
     */
    private Context context;
    private DataCallback codecListener;
    private FrameRateController rateController;
    private PacketBuffer frameFilterFactory;
    private Handler workerHandler;
    private ThreadHolder workerThreadChecker;
    private VideoNative videoNative;

    /**
     * Must run on the worker; pushes the lower of the controller target and the capturer rate to
     * native. Example capturer 30 and target 15 sends 15.
     */
    private void updateFrameRate() {
        workerThreadChecker.checkIsOnThread();
        int frameRate = getTargetFrameRate();
        synchronized (configLock) {
            videoNative.setFrameRate(videoNative.nativeHandle, frameRate);
        }
    }

    /**
     * Codec type 5 is the one registerCodec logs as x264; the fallback path uses this to decide
     * whether to disable that codec.
     */
    private boolean isX264Codec() {
        synchronized (configLock) {
            return codecType == 5;
        }
    }

    /**
     * Capped by the capturer-reported maxFrameRate, which starts at 0 until the first kept frame
     * records a rate.
     */
    private int getTargetFrameRate() {
        int controlRate = rateController.targetFrameRate.get();
        synchronized (frameRateLock) {
            return Math.min(maxFrameRate, controlRate);
        }
    }

    /**
     * Claims the first free slot of two and marks it busy in the same lock, so two capture
     * callbacks cannot take the same slot; -1 means both are busy.
     */
    private int acquireBufferIndex() {
        synchronized (bufferLock) {
            int result = -1;
            for (int i = 0; i < 2; i++) {
                if (bufferFree[i]) {
                    bufferFree[i] = false;
                    result = i;
                    break;
                }
            }
            return result;
        }
    }

    private int getDeviceOrientation() {
        synchronized (deviceOrientationLock) {
            return deviceOrientation;
        }
    }

    private int getCaptureOrientation() {
        synchronized (configLock) {
            return captureOrientation;
        }
    }

    /**
     * get the session/channel id of sender
     *
     * @return the id
     */
    private long getChannelId() {
        synchronized (channelLock) {
            return channelId;
        }
    }

    @Override
    public final void setCaptureOrientation(int orientation) {
        synchronized (configLock) {
            captureOrientation = orientation;
            Trace.info(TAG, "set capture orientation->" + captureOrientation);
        }
    }

    /**
     * Reports the size the encoder is sending at, scaled by scaleRatio and rounded down to even,
     * or the requested profile before any frame is encoded. Example 1280x720 at scale 0.33 gives
     * 422.4 and 237.6, rounded to 422x236. The frame rate is the controller's output rate.
     */
    @Override
    public final VideoProfile getCaptureParams() {
        int w;
        int h;
        synchronized (configLock) {
            if (encodedWidth * encodedHeight > 0) {
                w = roundToEven(encodedWidth * scaleRatio);
                h = roundToEven(encodedHeight * scaleRatio);
            } else {
                w = 0;
                h = 0;
            }
        }
        if (w * h == 0) {
            synchronized (profileLock) {
                w = profileWidth;
                h = profileHeight;
            }
        }
        int fps = rateController.getOutputFrameRate();
        VideoProfile captureParams = new VideoProfile(w, h, fps);
        return captureParams;
    }

    /**
     * Runs on the worker when native finishes encoding a frame: copies it out, numbers and
     * prioritizes it, adds the header chosen by protocolVersion and passes it to the data
     * callback.
     */
    @Override
    public final int onEncoded(final ByteBuffer data, final int length, final int width, final int height,
                               final byte type, final byte layers, final long timestamp, final long timestamp_diff, final int rotation) {
        workerThreadChecker.checkIsOnThread();

        // encodedBuffer and sendBuffer only grow; sendBuffer keeps 24 spare bytes for the largest
        // header.
        if (encodedBuffer == null || encodedBuffer.length < length) {
            encodedBuffer = new byte[length];
        }

        ((Buffer) data).rewind();
        ((Buffer) data).limit(length);
        // The position is rewound and the limit set before the copy, so exactly length bytes are
        // read from the start of the native buffer.
        data.get(encodedBuffer, 0, length);
        encodedFrame.width = width;
        encodedFrame.height = height;
        encodedFrame.dataLen = length;
        encodedFrame.data = encodedBuffer;
        encodedFrame.frameType = type;
        encodedFrame.layer = layers;
        encodedFrame.timestamp = timestamp;
        encodedFrame.rotation = rotation;

        long encodeTime = SystemClock.elapsedRealtime();
        if (isSending()) {
            workerThreadChecker.checkIsOnThread();
            // frameIndex advances only on frames of type 1 and wraps from 126 to 0, so it fits the
            // single header byte.
            if (encodedFrame.frameType == 1 && ++frameCounter == 127) {
                frameCounter = 0;
            }
            encodedFrame.frameIndex = frameCounter;

            encodedFrame.flags = keyFrameFlags;
            encodedFrame.highPriority = false;
            // Type 1 frames are always high priority; other frames are high priority only with a
            // non-zero protocol, flag bit 1 set and layer 0 or 1.
            if (encodedFrame.frameType == 1) {
                encodedFrame.highPriority = true;
            } else {
                if (protocolVersion > 0) {
                    int flag = encodedFrame.flags;
                    if ((flag & 1) != 0) {
                        byte layer = encodedFrame.layer;
                        if (layer == 0 || layer == 1) {
                            encodedFrame.highPriority = true;
                        }
                    }
                }
            }

            if (sendBuffer == null || sendBuffer.length < encodedFrame.dataLen + 24) {
                sendBuffer = new byte[encodedFrame.dataLen + 24];
            }

            int dataLength;
            PacketBuffer packet = frameFilterFactory;
            byte[] sendArray = sendBuffer;
            int len;
            // Header layouts: version 0 is 20 bytes (length, timestamp, width, height); versions 1
            // and 2 are 24 bytes (24, timestamp, 16-bit width and height, index, type, layer, one
            // byte, flags), where version 2 puts the rotation code in that byte. Any other version
            // yields a length of -1.
            switch (protocolVersion) {
                case 0:
                    len = encodedFrame.dataLen + 20;
                    if (packet.data.length < len) {
                        packet.data = new byte[len];
                    }
                    packet.reader.wrap(packet.data);
                    packet.reader.putInt(encodedFrame.dataLen).putLong(encodedFrame.timestamp);
                    packet.reader.putInt(encodedFrame.width).putInt(encodedFrame.height);
                    packet.reader.putBytes(encodedFrame.data, encodedFrame.dataLen);
                    dataLength = packet.reader.copyTo(sendArray);
                    break;
                case 1:
                    len = encodedFrame.dataLen + 24;
                    if (packet.data.length < len) {
                        packet.data = new byte[len];
                    }
                    packet.reader.wrap(packet.data);
                    packet.reader.putInt(24).putLong(encodedFrame.timestamp);
                    packet.reader.putShort((short) encodedFrame.width).putShort((short) encodedFrame.height);
                    packet.reader.putByte(encodedFrame.frameIndex).putByte(encodedFrame.frameType);
                    packet.reader.putByte(encodedFrame.layer).putByte((byte) 0);
                    packet.reader.putInt(encodedFrame.flags);
                    packet.reader.putBytes(encodedFrame.data, encodedFrame.dataLen);
                    dataLength = packet.reader.copyTo(sendArray);
                    break;
                case 2:
                    len = encodedFrame.dataLen + 24;
                    if (packet.data.length < len) {
                        packet.data = new byte[len];
                    }
                    packet.reader.wrap(packet.data);
                    packet.reader.putInt(24).putLong(encodedFrame.timestamp);
                    packet.reader.putShort((short) encodedFrame.width).putShort((short) encodedFrame.height);
                    packet.reader.putByte(encodedFrame.frameIndex).putByte(encodedFrame.frameType);
                    packet.reader.putByte(encodedFrame.layer);
                    // rotation is packed as quarter turns
                    int rotationCode;
                    // Rotation is packed in quarter turns, so 90, 180 and 270 become 1, 2 and 3
                    // and any other value becomes 0.
                    if (encodedFrame.rotation == 90) {
                        rotationCode = 1;
                    } else if (encodedFrame.rotation == 180) {
                        rotationCode = 2;
                    } else if (encodedFrame.rotation == 270) {
                        rotationCode = 3;
                    } else {
                        rotationCode = 0;
                    }
                    packet.reader.putByte((byte) rotationCode);
                    packet.reader.putInt(encodedFrame.flags);
                    packet.reader.putBytes(encodedFrame.data, encodedFrame.dataLen);
                    dataLength = packet.reader.copyTo(sendArray);
                    break;
                default:
                    dataLength = -1;
                    break;
            }

            // The callback receives priority 2 for high-priority frames and 0 otherwise; sentCount
            // only counts frames handed to a callback.
            DataCallback callback = codecListener;
            if (callback != null) {
                callback.onReceive(sendBuffer, dataLength, encodedFrame.highPriority ? 2 : 0);
                sentCount++;
            }
        }

        // Logs delay figures for every 25th encoded frame until ten have been logged;
        // checkCodecChange and setVideoProfile reset that count.
        if (trackedFrames.get() < 10 && (logCounter++ % 25 == 0)) {
            final long sendTimestamp = SystemClock.elapsedRealtime();
            long captureTimestamp = sendTimestamp - timestamp - EngineConfig.timeBase;
            Trace.info(TAG, "tracking frame to send:" + captureTimestamp
                    + " encTime:" + timestamp_diff
                    + " sendTime:" + (sendTimestamp - encodeTime)
                    + " keyFrame:" + (type == 1));
            trackedFrames.incrementAndGet();
        }
        return 0;
    }

    /**
     * Posting under initLock means a post either reaches a live handler or fails cleanly once
     * dispose has cleared it.
     */
    private boolean postToWorker(Runnable runnable) {
        synchronized (initLock) {
            return workerHandler != null && workerHandler.post(runnable);
        }
    }

    /**
     * Must run on the worker. On failure it retries once in software mode if the current codec
     * type is hardware-level, then once more with x264 disabled if codec type 5 still fails. Both
     * fallbacks change global selector settings, so later registrations keep the downgraded
     * choice.
     */
    private void registerCodecWithFallback(final boolean fromQos) {
        Trace.info(TAG, "register codec safe");
        int result = registerCodec(fromQos);
        if (result != 0) {
            if (isHwCodecSupported()) {
                Trace.error(TAG, "register codec failed, fallback to sw!");
                CodecSelector.setEncodeHwMode(false);
                CodecSelector.hwEncodeForced.set(false);
                result = registerCodec(fromQos);
                if (result != 0) {
                    Trace.error(TAG, "register codec failed again!");
                }
            }
            if (result != 0 && isX264Codec()) {
                EngineConfig.x264Enabled = false;
                result = registerCodec(fromQos);
                if (result != 0) {
                    Trace.error(TAG, "register codec failed again!");
                }
            }
        }
    }

    /**
     * reset tracked frame count
     */
    private void resetTrackedFrames() {
        trackedFrames.set(0);
    }

    private boolean isRendering() {
        synchronized (renderingLock) {
            return rendering;
        }
    }

    @Override
    public final boolean isSending() {
        synchronized (sendingLock) {
            return sending;
        }
    }

    @Override
    public void setFrameSkipAllowed(boolean allow) {
        frameSkipAllowed = allow;
    }

    @Override
    public void setFixedCropRatio(int ratio) {
        synchronized (configLock) {
            if (fixedCropRatio != ratio) {
                fixedCropRatio = ratio;
                cropDirty = true;
                Trace.info(TAG, "set fixed crop ratio : " + fixedCropRatio);
            }
        }
    }

    @Override
    public final boolean isHwCodecSupported() {
        synchronized (configLock) {
            return CodecSelector.isHardwareLevel(codecType);
        }
    }

    @Override
    public final boolean resetEncoder() {
        // Returns false without posting unless local rendering is enabled; otherwise the result
        // says whether the reset was queued on the worker.
        if (!isRendering()) {
            return false;
        }
        return postToWorker(new Runnable() {
            @Override
            public final void run() {
                videoNative.resetEncoder();
            }
        });
    }

    /**
     * get the request video profile
     *
     * @return the profile appointed by user
     */
    @Override
    public final VideoProfile getProfile() {
        synchronized (profileLock) {
            return new VideoProfile(profileWidth, profileHeight, profileFrameRate);
        }
    }

    /**
     * @return true if sender is capturing video frame
     */
    @Override
    public final boolean isCapturing() {
        return capturing.get();
    }

    /**
     * @return true if frame filter is enabled
     */
    @Override
    public boolean isFrameFilterEnabled() {
        return frameFilterEnabled.get();
    }

    @Override
    public final void resetCodecFrameSkip() {
        synchronized (configLock) {
            Trace.info(TAG, "set codec frame skip -> false");
            frameSkipDisabled = false;
        }
    }

    @Override
    public boolean isFrameSkipAllowed() {
        return frameSkipAllowed;
    }

    @Override
    public boolean isFrameFilterAllowed() {
        return frameFilterAllowed;
    }

    @Override
    public int getFrameFilterFormat() {
        return frameFilterFormat.get();
    }

    /**
     * Stops a camera capturer, then tells any capturer it stopped and detaches the observer, so no
     * further frames reach this sender; a camera stop error is logged and the remaining steps
     * still run.
     */
    @Override
    public void stop() {
        Trace.info(TAG, "stop");
        synchronized (capturerLock) {
            if (capturer == null) {
                Trace.error(TAG, "stopSend : capturer is null, may not set or has stopped");
            } else {
                if (capturer instanceof CameraCapturer) {
                    try {
                        ((CameraCapturer) capturer).stopCapture();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Trace.error(TAG, "stop video capture error: " + e.getMessage());
                    }
                }
                capturer.onStop();
                capturer.registerObserver(null);
            }
            // Clears the capturing flag even when there was no capturer, so a new capturer can be
            // set afterwards.
            capturing.compareAndSet(true, false);
        }
    }

    /**
     * Must run on the worker. A QoS call scales the stored encoded size by scaleRatio; otherwise
     * the scale is reset to 1, the QoS profile gets the new rate and size, and the bitrate is
     * taken from it. The codec type is then chosen for the final size and registered with native.
     */
    private int registerCodec(boolean fromQos) {
        workerThreadChecker.checkIsOnThread();
        Trace.info(TAG, "register codec, from qos: " + fromQos);
        int targetFps = getTargetFrameRate();
        int result;
        synchronized (configLock) {
            int targetWidth = encodedWidth;
            int targetHeight = encodedHeight;

            if (fromQos) {
                targetWidth = roundToEven(targetWidth * scaleRatio);
                targetHeight = roundToEven(targetHeight * scaleRatio);
            } else {
                scaleRatio = 1.0f;

                QosController con = QosController.getInstance();
                Trace.info("Controller", "update video profile:" + targetWidth + "x" + targetHeight + "@" + targetFps);
                Trace.info("Controller", "update video frame rate:" + targetFps);
                ControllerProfile rateProfile = con.profile;
                // Preconditions checked here: a positive target frame rate and a non-empty encoded
                // size, so registering before any frame has fixed the size fails the check.
                Checks.checkTrue(targetFps > 0);
                rateProfile.frameRate = targetFps;
                Trace.info("Controller", "update video resolution:" + targetWidth + "x" + targetHeight);
                Resolution first = con.profile.getResolution();
                ControllerProfile sizeProfile = con.profile;
                Checks.checkTrue(targetWidth * targetHeight > 0);
                sizeProfile.width = targetWidth;
                sizeProfile.height = targetHeight;
                // QoS changes are applied only when the resolution differs from the profile's
                // previous one.
                if (first.width != targetWidth || first.height != targetHeight) {
                    con.applyChanges(false, false, true);
                }

                targetBitrate = QosController.getInstance().profile.bitrate;
            }

            codecType = CodecSelector.selectCodecType(context, targetWidth, targetHeight, EngineConfig.x264Enabled);
            int netQuality;
            // Network types 1 and 2 map to 0, types 3 and 4 to 1, and anything else to 2 before
            // being passed to native.
            switch (NetworkUtils.getNetworkType()) {
                case 1:
                case 2:
                    netQuality = 0;
                    break;
                case 3:
                case 4:
                    netQuality = 1;
                    break;
                default:
                    netQuality = 2;
                    break;
            }

            String encConfig = "";
            // An encoder option string is built only for codec type 1 with a non-zero protocol;
            // frame skipping is requested only when frameSkipDisabled is set and the resolution
            // level is 4 or higher.
            if (protocolVersion > 0 && codecType == 1) {
                EncoderConfig con = new EncoderConfig();
                con.layers = 1;
                con.frameRate = targetFps;
                con.keyFrameInterval = -1;
                con.frameSkip = frameSkipDisabled && (CodecSelector.getResolutionLevel(targetWidth, targetHeight) >= 4);
                encConfig = con.toConfigString();
            }
            Trace.info(TAG, "register codec:"
                    + (codecType == 1 ? "openh264" :
                    codecType == 2 ? "ffmpeg" :
                            codecType == 3 ? "i420" :
                                    codecType == 4 ? "hw_h264" :
                                            codecType == 5 ? "x264" : "unknown")
                    + "@" + targetWidth + "x" + targetHeight
                    + "@" + targetFps + "@" + (targetBitrate / 1000) + "kbps@" + netQuality);

            result = videoNative.registerSendCodec(videoNative.nativeHandle, codecType, targetWidth, targetHeight, targetFps, targetBitrate, 5242880, netQuality, encConfig);

            // The registration carries the current bitrate, rate and scale, so the pending flags
            // are cleared to avoid applying them again on the next frame.
            needBitrateUpdate = false;
            needFrameRateUpdate = false;
            needScaleUpdate = false;
        }
        ReceiverCallback callback = listener;
        if (callback != null) {
            callback.onCodecTypeChanged(codecType);
        }
        return result;
    }

    @Override
    public final void onCodecReady() {
        ReceiverCallback callback = listener;
        if (callback != null) {
            callback.onCodecReady(getChannelId());
        }
    }

    /**
     * Marks the codec dirty when the selector would now choose a different type for the current
     * encoded size; the change takes effect on the next sent frame.
     */
    @Override
    public final void checkCodecChange() {
        synchronized (configLock) {
            if (codecType != CodecSelector.selectCodecType(context, encodedWidth, encodedHeight, EngineConfig.x264Enabled)) {
                codecDirty = true;
                Trace.info(TAG, "reset video codec");
            }
        }
        // reset tracked frame count
        resetTrackedFrames();
    }

    @Override
    public final void setDeviceOrientation(int deviceOrientation) {
        synchronized (deviceOrientationLock) {
            this.deviceOrientation = deviceOrientation;
            Trace.info(TAG, "device orientation->" + deviceOrientation);
        }
    }

    /**
     * Blocks the caller until the task has run on the worker, or returns at once if the post
     * fails. Calling it from the worker itself would wait forever, since the posted task could
     * never run.
     */
    private void runOnWorkerBlocking(final Runnable task) {
        final CountDownLatch done = new CountDownLatch(1);
        synchronized (initLock) {
            boolean success = workerHandler != null && workerHandler.post(new Runnable() {
                @Override
                public final void run() {
                    task.run();
                    done.countDown();
                }
            });
            if (!success) {
                Trace.error(TAG, "runOnWorkerThreadBlocking failed!");
                done.countDown();
            }
        }
        ThreadUtils.awaitUninterruptibly(done);
    }

    /**
     * set sender encode video profile
     *
     * @param width video width
     * @param height video height
     * @param frameRate max frame rate
     */
    @Override
    public final void setVideoProfile(final int width, final int height, final int frameRate) {
        // A built-in camera is asked to change its capture format as well; the controller target
        // is updated at once, and native is told about a new frame rate only if the rate actually
        // changed.
        Trace.notice(TAG, "setVideoProfile " + width + "x" + height + "@" + frameRate);
        boolean hasFrameRateChange;
        synchronized (profileLock) {
            if (!isExternalCapturer()) {
                synchronized (capturerLock) {
                    if (capturer == null) {
                        Trace.error(TAG, "changeCaptureFormat : Capturer is null!");
                    } else if (capturer instanceof CameraCapturer) {
                        ((CameraCapturer) capturer).changeCaptureFormat(width, height, frameRate);
                    }
                }
            }

            hasFrameRateChange = frameRate != profileFrameRate;
            profileWidth = width;
            profileHeight = height;
            profileFrameRate = frameRate;
        }
        rateController.setTargetFrameRate(frameRate);
        if (hasFrameRateChange) {
            postToWorker(new Runnable() {
                @Override
                public final void run() {
                    updateFrameRate();
                }
            });
        }

        // reset stats state
        synchronized (statsLock) {
            // Starts statistics logging again at the shortest period after a profile change.
            statsPeriodMultiplier = 1;
        }

        // reset tracked frame count
        resetTrackedFrames();
    }

    @Override
    public final void setFrameFilter(boolean enabled) {
        Trace.info(TAG, "set frame filter " + enabled);
        frameFilterEnabled.set(enabled);
    }

    @Override
    public void setFrameFilterAllowed(boolean allow) {
        frameFilterAllowed = allow;
    }

    @Override
    public final boolean isExternalCapturer() {
        synchronized (capturerLock) {
            return externalCapturer;
        }
    }

    /**
     * Stores the value and marks the codec dirty only when it differs, so repeating the same value
     * does not re-register the encoder.
     */
    @Override
    public final void setFormat(int format) {
        synchronized (configLock) {
            if (frameSkipDisabledRound != format) {
                frameSkipDisabledRound = format;
                codecDirty = true;
            }
            Trace.info(TAG, "set format -> " + format);
        }
    }

    /**
     * stop sending/capture
     * release all resources of sender
     */
    @Override
    public void dispose() {
        // Order matters: native renderer and state are released on the worker first, while the
        // handler still works. Then the looper quit is posted behind any queued tasks, and the
        // handler is cleared so later posts fail. Renderers are released next and capture stops
        // last.
        Trace.info(TAG, "dispose");
        runOnWorkerBlocking(new Runnable() {
            @Override
            public final void run() {
                videoNative.setLocalRenderer(0L);
                videoNative.dispose();
            }
        });

        synchronized (initLock) {
            final Handler handlerToRelease = workerHandler;
            if (handlerToRelease != null) {
                try {
                    // stop the worker looper
                    handlerToRelease.post(new Runnable() {
                        @Override
                        public void run() {
                            handlerToRelease.getLooper().quit();
                        }
                    });
                } catch (Exception e) {
                    // ignore
                }
            }
            workerHandler = null;
        }

        synchronized (rendererLock) {
            if (nativeRenderer != null) {
                nativeRenderer.dispose();
                nativeRenderer = null;
            }
            if (renderer != null) {
                renderer.release();
                renderer = null;
            }
        }

        stop();

        Trace.info(TAG, "statistics -> (send:" + sentCount + ")");
    }

    /**
     * Like runOnWorkerBlocking but returns the task's result; an exception from the task, or a
     * failed post, yields false.
     */
    private boolean runOnWorkerBlockingResult(final Callable<Boolean> task) {
        final class BooleanHolder {
            public boolean value = false;
        }
        final BooleanHolder result = new BooleanHolder();
        final CountDownLatch done = new CountDownLatch(1);

        synchronized (initLock) {
            boolean success = workerHandler != null && workerHandler.post(new Runnable() {
                @Override
                public final void run() {
                    try {
                        result.value = task.call();
                    } catch (Exception e) {
                    }
                    done.countDown();
                }
            });

            if (!success) {
                Trace.error(TAG, "runOnWorkerThreadBlocking failed!");
                done.countDown();
            }
        }

        ThreadUtils.awaitUninterruptibly(done);
        return result.value;
    }

    @Override
    public final void onFrameDropped(int reason) {
        ReceiverCallback callback = listener;
        if (callback != null) {
            callback.onFrameDropped(getChannelId(), reason);
        }
    }

    @Override
    public void setRendering(boolean enabled) {
        synchronized (renderingLock) {
            Trace.info(TAG, " enable rending -> " + enabled);
            rendering = enabled;
        }
    }

    /**
     * set sender session/channel id of sender
     *
     * @param channelId the id to set
     */
    @Override
    public void setChannelId(long channelId) {
        // A renderer set while the channel id was 0 is attached to the session once an id arrives.
        Trace.info(TAG, "setChannelId->" + channelId);
        synchronized (channelLock) {
            this.channelId = channelId;
        }
        synchronized (rendererLock) {
            if (renderer != null && !renderer.isAttachedToSession()) {
                renderer.attachToSession(channelId);
            }
        }
    }

    @Override
    public boolean setMirrorRender(final long channelId) {
        // Blocks until the worker has run the native call and returns its result, or false if the
        // worker is gone.
        return runOnWorkerBlockingResult(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return videoNative.setMirrorRender(channelId);
            }
        });
    }

    @Override
    public final void requestKeyFrame() {
        postToWorker(new Runnable() {
            @Override
            public final void run() {
                videoNative.requestKeyFrame(videoNative.nativeHandle);
            }
        });
    }

    @Override
    public void setProtocolVersion(int protocolVersion) {
        synchronized (configLock) {
            Trace.info(TAG, "set protocol ver -> " + protocolVersion);
            this.protocolVersion = protocolVersion;
        }
    }

    @Override
    public void setSending(boolean enabled) {
        synchronized (sendingLock) {
            Trace.info(TAG, " enable sending -> " + enabled);
            sending = enabled;
        }
    }

    /**
     * Only the two accepted format codes, 1 and 13, are stored; any other value returns -1 and
     * leaves the format unchanged.
     */
    @Override
    public int setFrameFilterFormat(int format) {
        Trace.info(TAG, "set frame filter format " + format);
        if (format == 1 || format == 13) {
            frameFilterFormat.set(format);
            return 0;
        }
        return -1;
    }

    /**
     * @param context         application context
     * @param codecListener   receives the packed encoded frames
     * @param listener        use to callback camera event
     */
    private VideoSender(Context context, DataCallback codecListener,
                        ReceiverCallback listener) {
        // Starts the worker thread, marks both capture slots free, then blocks until native
        // initialization has run on the worker. That step records the worker thread, so any method
        // that checks the thread must not run before construction completes.
        synchronized (initLock) {
            // set members
            this.context = context;
            this.codecListener = codecListener;
            this.listener = listener;
            this.rateController = new FrameRateController();
            this.frameFilterFactory = new PacketBuffer();

            // set up worker thread
            HandlerThread handlerThread = new HandlerThread(
                    "nrtc_video_tx",
                    -8);
            handlerThread.start();
            workerHandler = new Handler(handlerThread.getLooper());
            workerThreadChecker = new ThreadHolder();

            Arrays.fill(bufferFree, true);

            videoNative = new VideoNative();
            runOnWorkerBlocking(new Runnable() {
                @Override
                public final void run() {
                    videoNative.initialize(0L);
                    videoNative.registerSender(videoNative.nativeHandle, VideoSender.this);
                    videoNative.setCallback(new RemoteFrameRenderer(VideoSender.this.context, 0L, VideoSender.this));
                    workerThreadChecker.thread = Thread.currentThread();
                }
            });
        }
    }

    public static VideoSender newInstance(Context context, DataCallback codecListener,
                                          ReceiverCallback listener) {
        return new VideoSender(context, codecListener, listener);
    }

    /**
     * choose the video capturer
     *
     * @param capturer to use in preview and finally for sending
     * @return 0 if set capturer successfully
     * -1 if the capturer is null or a capturer is capturing now.
     */
    @Override
    public final int setCapturer(IVideoCapturer capturer) {
        // Refuses a null capturer or any change while capture is running, returning -1; any
        // capturer that is not a CameraCapturer counts as external.
        synchronized (capturerLock) {
            if (!capturing.get() && capturer != null) {
                this.capturer = capturer;
                capturer.registerObserver(capturerObserver);
                externalCapturer = !CameraCapturer.class.isInstance(capturer);
                if (externalCapturer) {
                    ApiStats.record(ApiStats.EXTERNAL_VIDEO_CAPTURER);
                }
                return 0;
            } else {
                Trace.error(TAG, "A videocapturer is capturing, please stop preview before set a new one!");
                return -1;
            }
        }
    }

    /**
     * start video preview and capture
     *
     * @param width the video profile width
     * @param height the video profile height
     * @param frameRate the video profile frame rate
     */
    @Override
    public final void startCapture(boolean front, int width, int height, int frameRate) {
        // Always starts the capturer. Only a built-in camera gets the rest: it refuses if already
        // capturing, and reuses the facing of the last opened camera if there was one. It then
        // records the profile, initializes and starts the camera, and sets the controller target.
        // A failed start is reported through onCapturerStarted(false).
        if (capturer == null) {
            Trace.error(TAG, "start failed, capturer has not set yet!");
            return;
        }
        capturer.registerObserver(capturerObserver);
        capturer.onStart();

        if (!isExternalCapturer()) {
            CameraCapturer tempCapturer = null;
            synchronized (capturerLock) {
                if (capturer instanceof CameraCapturer) {
                    tempCapturer = (CameraCapturer) capturer;
                }
                if (tempCapturer != null && capturing.get()) {
                    Trace.error(TAG, "startSend : Capturer is running!");
                    return;
                }
            }
            String lastCameraId = cameraId;
            if (lastCameraId != null && tempCapturer != null) {
                front = tempCapturer.isFrontCamera(lastCameraId);
            }
            Trace.info(TAG, "start : " + (front ? "front" : "back") + width + "x" + height + "@" + frameRate);
            synchronized (profileLock) {
                profileWidth = width;
                profileHeight = height;
                profileFrameRate = frameRate;
            }

            synchronized (capturerLock) {
                boolean success = true;
                if (tempCapturer != null) {
                    try {
                        tempCapturer.initialize(context, front, cameraObserver, cameraSwitchObserver);
                        tempCapturer.startCapture(width, height, frameRate);
                    } catch (Exception e) {
                        tempCapturer.onStop();
                        success = false;
                        Trace.error(TAG, e.getMessage());
                    }
                }
                if (!success) {
                    if (listener != null) {
                        listener.onCapturerStarted(false);
                    }
                    return;
                }
            }

            rateController.setTargetFrameRate(frameRate);
            synchronized (statsLock) {
                statsStartTime = SystemClock.elapsedRealtime();
            }
        }
    }

    /**
     * Indexes outside 0 and 1, such as the -1 for a missing slot, are ignored.
     */
    private void markBufferFree(int index) {
        synchronized (bufferLock) {
            if (index >= 0 && index < 2) {
                bufferFree[index] = true;
            }
        }
    }

    @Override
    public final void onBitrateInfo(int bitrate, int fps, int pktLoss) {
        ReceiverCallback callback = listener;
        if (callback != null) {
            callback.onBitrateInfo(getChannelId(), bitrate, fps, pktLoss);
        }
    }

    /**
     * set the local view
     *
     * @param newRenderer   to show
     * @param isMirror      render view is mirror
     * @param realRotation  scaling type of the render view
     * @return true if success.
     */
    @Override
    public final boolean setRenderer(final IVideoRender newRenderer, boolean isMirror, int realRotation) {
        // A null renderer skips the checks and, on the worker, detaches and releases the current
        // renderers. A renderer already attached to this session only gets its mirror and scaling
        // updated. One attached elsewhere throws. Otherwise it is attached, or left unattached
        // while the channel id is 0, and replaces the old renderer. The worker then wraps the
        // current renderer for native use.
        Trace.info(TAG, "setup renderer");
        synchronized (rendererLock) {
            if (newRenderer == null) {
                // ignored here
            } else {
                mirror = isMirror;
                scaleType = realRotation;
                if (newRenderer.isAttachedToSession()) {
                    if (renderer == null) {
                        Trace.info(TAG, "setup renderer error: the renderer already attached a user");
                        throw new RuntimeException("the renderer already attached a user");
                    }
                    if (newRenderer.getAttachedSession() == getChannelId()) {
                        if (!newRenderer.isExternalRender()) {
                            VideoRenderView realRenderer = (VideoRenderView) newRenderer;
                            realRenderer.setMirror(isMirror);
                            realRenderer.setScalingType(DisplayUtils.toScalingType(realRotation));
                            realRenderer.refreshLayout();
                        }
                        Trace.info(TAG, "setup renderer done");
                        return true;
                    }
                    Trace.info(TAG, "setup renderer error: a renderer already exists");
                    throw new RuntimeException("A renderer already exists");
                }

                // It is also possible that a session is not started yet
                if (getChannelId() == 0 || newRenderer.attachToSession(getChannelId())) {
                    if (newRenderer != renderer) {
                        if (!newRenderer.isExternalRender()) {
                            if (renderer != null) {
                                renderer.release();
                                renderer = null;
                            }
                            VideoRenderView realRenderer = (VideoRenderView) newRenderer;
                            realRenderer.init(sharedEglContext, this);
                            realRenderer.setMirror(isMirror);
                            realRenderer.setScalingType(DisplayUtils.toScalingType(realRotation));
                            realRenderer.refreshLayout();
                        } else if (!newRenderer.initialize()) {
                            Trace.error(TAG, getChannelId(), "renderer init error");
                            return false;
                        } else if (renderer != null) {
                            renderer.release();
                            renderer = null;
                        }
                        renderer = newRenderer;
                    } else if (newRenderer.isExternalRender()) {
                        Trace.info(TAG, "setup renderer done");
                        return true;
                    } else {
                        ((VideoRenderView) renderer).setMirror(isMirror);
                        ((VideoRenderView) renderer).setScalingType(DisplayUtils.toScalingType(realRotation));
                        ((VideoRenderView) renderer).refreshLayout();
                    }
                } else {
                    Trace.error(TAG, getChannelId(), "try attachToSession id error");
                    return false;
                }
            }
        }
        // Runs on the worker so native never renders into a renderer being swapped; the new native
        // wrapper is installed before the previous one is disposed.
        runOnWorkerBlocking(new Runnable() {
            @Override
            public final void run() {
                synchronized (rendererLock) {
                    // close previous renderer first
                    if (newRenderer == null) {
                        videoNative.setLocalRenderer(0L);
                        if (renderer != null) {
                            renderer.release();
                            renderer = null;
                        }
                        if (nativeRenderer != null) {
                            nativeRenderer.dispose();
                            nativeRenderer = null;
                        }
                    }

                    // native renderer to internal renderer
                    if (renderer != null) {
                        NativeVideoRenderer previous = nativeRenderer;
                        nativeRenderer = new NativeVideoRenderer(renderer);
                        videoNative.setLocalRenderer(nativeRenderer.nativeHandle);
                        if (previous != null) {
                            previous.dispose();
                        }
                    }

                    Trace.info(TAG, getChannelId(), "setup renderer on sender thread done");
                }
            }
        });
        return true;
    }

    @Override
    public final void onSendStatus(final long channelId, boolean success, String track) {
        ReceiverCallback callback = listener;
        if (callback != null) {
            callback.onSendStatus(getChannelId(), success, track);
        }
    }

    /**
     * Type 0 sets a flag that skips one encoded frame and then clears itself; type 1 sets a flag
     * that suppresses encoding until it is cleared. A flag value of 1 means set, and other types
     * are ignored.
     */
    @Override
    public void setFilterFlag(int flag, int type) {
        if (type == 0) {
            frameFilterFlag.set(flag == 1);
        } else if (type == 1) {
            frameFilterFlag2.set(flag == 1);
        }
    }

    /**
     * Only records the changes under configLock; the worker applies them on its next kept frame. A
     * scale outside (0, 1] becomes 1.0 and frame rates above 30 are capped; non-positive bitrate
     * or frame rate values are ignored. A new frame rate changes the drop controller at once,
     * before native is told.
     */
    @Override
    public final void updateEncoderProfile(int bitrate, int frameRate, float scaleFactor) {
        Trace.notice(TAG, "update video encoder profile:" + bitrate + " bps, fps:" + frameRate + ", scale:" + scaleFactor);

        if (scaleFactor > 1.0f || scaleFactor <= 0) {
            scaleFactor = 1.0f;
        }
        if (frameRate > 30) {
            frameRate = 30;
        }

        synchronized (configLock) {
            if (bitrate > 0 && bitrate != targetBitrate) {
                targetBitrate = bitrate;
                needBitrateUpdate = true;
            }
            if (frameRate > 0 && frameRate != getTargetFrameRate()) {
                rateController.setTargetFrameRate(frameRate);
                needFrameRateUpdate = true;
            }
            if (scaleFactor != scaleRatio) {
                scaleRatio = scaleFactor;
                needScaleUpdate = true;
            }
        }
    }

    /**
     * When the shared EGL context changes and a renderer exists, the renderer is removed and set
     * again with its saved mirror and scale type, so it is set up again against the new context.
     */
    @Override
    public boolean setSharedEglContext(EglBase.Context context) {
        Trace.info(TAG, "set shared egl context " + context);
        boolean differ;
        synchronized (sharedEglLock) {
            if (sharedEglContext != context) {
                sharedEglContext = context;
                differ = true;
            } else {
                differ = false;
            }
        }
        if (differ) {
            IVideoRender renderer;
            boolean isMirror;
            int type;
            synchronized (rendererLock) {
                renderer = this.renderer;
                isMirror = mirror;
                type = scaleType;
            }
            if (renderer != null) {
                setRenderer(null, false, 0);
                setRenderer(renderer, isMirror, type);
            }
        }
        return true;
    }

    /**
     * Rounds down to an even number, for example 237.6 becomes 236, because the sizes it produces
     * go to the encoder and must stay even.
     */
    private static int roundToEven(double d) {
        return ((int) Math.floor(d / 2.0)) * 2;
    }
}
