// Stand-in for the Aliyun player SDK's AliVcMediaPlayer (com.alivc.player): the real one decodes streams with native
// code; here nothing is ever prepared or played, no listener fires and the position stays 0.
package com.alivc.player;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceView;

public class AliVcMediaPlayer implements MediaPlayer {

    public AliVcMediaPlayer(Context context, SurfaceView surfaceView) {
    }

    public void setPreparedListener(MediaPlayerPreparedListener listener) {
    }

    public void setCompletedListener(MediaPlayerCompletedListener listener) {
    }

    public void setErrorListener(MediaPlayerErrorListener listener) {
    }

    public void setInfoListener(MediaPlayerInfoListener listener) {
    }

    public void setStoppedListener(MediaPlayerStoppedListener listener) {
    }

    public void setSeekCompleteListener(MediaPlayerSeekCompleteListener listener) {
    }

    public void setVideoSizeChangeListener(MediaPlayerVideoSizeChangeListener listener) {
    }

    public void setFrameInfoListener(MediaPlayerFrameInfoListener listener) {
    }

    public void setTimeout(int timeout) {
    }

    public void setCirclePlay(boolean circle) {
    }

    public void setMediaType(MediaType type) {
    }

    public void setVideoScalingMode(VideoScalingMode mode) {
    }

    public void setDefaultDecoder(int decoder) {
    }

    public void enableNativeLog() {
    }

    public void setVideoSurface(Surface surface) {
    }

    public void setSurfaceChanged() {
    }

    public void prepareToPlay(String url) {
    }

    public void prepareAndPlay(String url) {
    }

    public void play() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void stop() {
    }

    public void destroy() {
    }

    public void seekTo(int position) {
    }

    public boolean isPlaying() {
        return false;
    }

    public int getCurrentPosition() {
        return 0;
    }

    /**
     * Always 0 in this stub, whereas the Aliyun player gives the length of the prepared stream.
     */
    public int getDuration() {
        return 0;
    }

    public int getBufferPosition() {
        return 0;
    }
}
