// Stand-in for the Aliyun player SDK's MediaPlayer (com.alivc.player): the player's listener and setting types.
package com.alivc.player;

public interface MediaPlayer {

    enum MediaType { Vod }

    enum VideoScalingMode { VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING }

    interface MediaPlayerPreparedListener {
        void onPrepared();
    }

    interface MediaPlayerCompletedListener {
        void onCompleted();
    }

    interface MediaPlayerErrorListener {
        void onError(int what, String extra);
    }

    interface MediaPlayerInfoListener {
        void onInfo(int what, int extra);
    }

    interface MediaPlayerStoppedListener {
        void onStopped();
    }

    interface MediaPlayerSeekCompleteListener {
        void onSeekCompleted();
    }

    interface MediaPlayerVideoSizeChangeListener {
        void onVideoSizeChange(int width, int height);
    }

    interface MediaPlayerFrameInfoListener {
        void onFrameInfoListener();
    }
}
