// Stand-in for NetEase's live-streaming SDK lsMediaCapture (com.netease.LSMediaCapture): camera capture, encoding and
// RTMP push, all native in the real SDK. Here there is no camera or encoder: the preview stays empty, initLiveStream
// answers false (streaming cannot start) and the other calls do nothing.
package com.netease.LSMediaCapture;

import android.content.Context;

public class lsMediaCapture {

    public lsMediaCapture(lsMessageHandler handler, Context context, int videoWidth, int videoHeight) {
    }

    public void setTraceLevel(int level, String logPath) {
    }

    public void startVideoPreview(lsSurfaceView view, int cameraPosition) {
    }

    public boolean initLiveStream(String url, LSLiveStreamingParaCtx paraCtx) {
        return false;
    }

    public void startLiveStreaming() {
    }

    public void stopLiveStreaming() {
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
