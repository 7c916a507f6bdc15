// Stand-in for NetEase's live-streaming SDK lsMediaCapture (com.netease.LSMediaCapture): camera capture, encoding and
// RTMP push, all native in the real SDK. Here there is no camera or encoder: the preview stays empty and nothing is
// sent. initLiveStream takes any stream URL given; starting the stream then tells the message handler, on the main
// thread, that it started (24, as the app's handlers read it: MSG_START_LIVESTREAMING_FINISHED), and stopping a
// started stream that it stopped (25: MSG_STOP_LIVESTREAMING_FINISHED). The other calls do nothing.
package com.netease.LSMediaCapture;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class lsMediaCapture {

    private static final int STARTED = 24, STOPPED = 25;

    private final lsMessageHandler handler;
    private boolean initialised, streaming;

    public lsMediaCapture(lsMessageHandler handler, Context context, int videoWidth, int videoHeight) {
        this.handler = handler;
    }

    private void tell(final int msgType) {
        if (handler != null) new Handler(Looper.getMainLooper()).post(() -> handler.handleMessage(msgType, null));
    }

    public void setTraceLevel(int level, String logPath) {
    }

    public void startVideoPreview(lsSurfaceView view, int cameraPosition) {
    }

    public boolean initLiveStream(String url, LSLiveStreamingParaCtx paraCtx) {
        initialised = url != null && !url.isEmpty();
        return initialised;
    }

    public void startLiveStreaming() {
        if (initialised && !streaming) {
            streaming = true;
            tell(STARTED);
        }
    }

    public void stopLiveStreaming() {
        if (streaming) {
            streaming = false;
            tell(STOPPED);
        }
    }

    public void startVideoLiveStream() {
    }

    public void startAudioLiveStream() {
    }

    public void switchCamera() {
    }

    public void stopVideoPreview() {
    }

    public void resumeVideoPreview() {
    }

    public void destroyVideoPreview() {
    }

    public void stopAudioRecord() {
    }

    public void stopAudioEncode() {
    }

    public void resumeAudioEncode() {
    }

    public void stopVideoEncode() {
    }

    public void resumeVideoEncode() {
    }

    /** The streaming settings, filled in by the caller. */
    public class LSLiveStreamingParaCtx {
        public HardWareEncEnable eHaraWareEncType;
        public OutputFormatType eOutFormatType;
        public OutputStreamType eOutStreamType;
        public LSAudioParaCtx sLSAudioParaCtx;
        public LSVideoParaCtx sLSVideoParaCtx;

        public class HardWareEncEnable {
            public boolean hardWareEncEnable;
        }

        public class OutputFormatType {
            public int outputFormatType;
        }

        public class OutputStreamType {
            public int outputStreamType;
        }

        public class LSAudioParaCtx {
            public int samplerate;
            public int bitrate;
            public int frameSize;
            public int audioEncoding;
            public int channelConfig;
            public LSAudioCodecType codec;

            public class LSAudioCodecType {
                public int audioCODECType;
            }
        }

        public class LSVideoParaCtx {
            public int fps;
            public int bitrate;
            public int width;
            public int height;
            public LSVideoCodecType codec;
            public CameraPosition cameraPosition;
            public CameraOrientation interfaceOrientation;

            public class LSVideoCodecType {
                public int videoCODECType;
            }

            public class CameraPosition {
                public int cameraPosition;
            }

            public class CameraOrientation {
                public int interfaceOrientation;
            }
        }
    }
}
