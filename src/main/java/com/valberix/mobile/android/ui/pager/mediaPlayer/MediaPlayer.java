/*
 * A video view that wraps an AliVcMediaPlayer drawing into its SurfaceView. It adds a cover image,
 * a start button and a control bar with a play/pause button, elapsed and total time, a seek bar
 * and a full-screen button. A tap on start, after an optional mobile-data confirmation, prepares
 * the URL given to setPlayUrl; the prepared callback starts play, and the first-frame callback
 * hides the cover and begins a one-second progress loop on the handler. The flags started,
 * completed and seeking are shared by the click handlers, the handler and the player callbacks to
 * decide what a tap does and whether progress may be redrawn.
 */
package com.valberix.mobile.android.ui.pager.mediaPlayer;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.VcPlayerLog;
import com.talnodor.martian.ui.widget.layout.BaseLayout;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.PreferenceUtils;
import com.talnodor.martian.utils.SizeUtils;
import com.talnodor.martian.utils.image.ImageLoader;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.utils.MobileNetworkDialog;
import com.valberix.mobile.android.utils.NetworkUtils;

import java.lang.ref.WeakReference;

public class MediaPlayer extends BaseLayout {
    private SurfaceView surfaceView;
    private FrameLayout contentLayout;
    private View fullClickView;
    private LinearLayout controlParent;
    private ImageView controlButton;
    private FrameLayout controlLayout;
    private View bottomControlView;
    private ImageView fullScreenButton;
    private FrameLayout fullButtonLayout;
    private TextView currentTimeView;
    private SeekBar progressBar;
    private TextView totalTimeView;
    private ImageView coverView;
    private ImageView startButton;
    /**
     * Created once by initPlayer during initView; destroyPlayer stops and destroys it but does not
     * clear the field.
     */
    private AliVcMediaPlayer player;
    private String playUrl;
    private FullScreenListener fullScreenListener;
    /**
     * Public and also settable through setCover_start_btn; told on each tap of the start button
     * and of the control button.
     */
    public StartClickListener startClickListener;
    private ProgressListener progressListener;
    /**
     * True from a seek request until the seek, the prepare or a shown frame finishes; while set,
     * updateProgress leaves the labels and seek bar alone so the thumb the user dragged is not
     * pulled back.
     */
    private boolean seeking = false;
    /**
     * Set when playback ends or stopPlayback runs; the next control tap then replays from the
     * start instead of resuming, and seekThrottled drops seeks.
     */
    private boolean completed = false;
    /**
     * Time in milliseconds of the last seek actually sent; -1 means none has been sent, so the
     * first one always goes through.
     */
    private long lastSeekTime = -1;
    /**
     * Whether the control bar is shown after a content tap; flipped by onContentClick and by the
     * auto-hide timer.
     */
    private boolean controlsVisible = false;
    /**
     * Set once the user starts playback; until then taps on the video area do not show the
     * controls. stopPlayback clears it.
     */
    private boolean started = false;
    /**
     * Changed only by toggleFullScreen.
     */
    private boolean fullScreen = false;


    public MediaPlayer(Context context) {
        super(context);
    }

    public MediaPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getlyout() {
        return R.layout.wigdget_mediaplayer_layout;
    }

    @Override
    protected void initView(final Context context, AttributeSet attrs) {
        surfaceView = (SurfaceView) viewHolder.getView(R.id.surfaceview);
        fullClickView = (View) viewHolder.getView(R.id.full_click);
        contentLayout = (FrameLayout) viewHolder.getView(R.id.layout_content1);
        controlParent = (LinearLayout) viewHolder.getView(R.id.conture_parent);
        controlButton = (ImageView) viewHolder.getView(R.id.control_btn);
        controlLayout = (FrameLayout) viewHolder.getView(R.id.conntrol);
        bottomControlView = (View) viewHolder.getView(R.id.view_control_bottom);
        currentTimeView = (TextView) viewHolder.getView(R.id.current_time);
        progressBar = (SeekBar) viewHolder.getView(R.id.ProgressBarProgressBar);
        totalTimeView = (TextView) viewHolder.getView(R.id.total_time);
        fullScreenButton = (ImageView) viewHolder.getView(R.id.full_activity_btn);
        fullButtonLayout = (FrameLayout) viewHolder.getView(R.id.full_fl);
        coverView = (ImageView) viewHolder.getView(R.id.video_cover);
        startButton = (ImageView) viewHolder.getView(R.id.start_btn);
        // Gives the control bar its own empty click handler, so taps on it are consumed there.
        controlParent.setOnClickListener(view -> {
        });
        fullButtonLayout.setOnClickListener(view -> onFullButtonClick(view));
        fullClickView.setOnClickListener(view -> onContentClick(view));
        startButton.setOnClickListener(view -> onStartClick(context, view));
        controlLayout.setOnClickListener(view -> onControlClick(context, view));
        // Surface callbacks are registered before the player is built; each of them checks for a
        // null player.
        setupSurface();
        initPlayer();
        // The view starts idle, with the start icon on the control button and the cover and start
        // button visible.
        setControltate(false);
        setisShowcover(true);
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progressListener != null) {
                    progressListener.onProgressChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek is sent only when the finger lifts, not while dragging, and it still
                // passes through the one-second throttle.
                if (player != null) {
                    seekThrottled(seekBar.getProgress());
                }
            }
        });
    }

    // 全屏切换
    private void onFullButtonClick(View view) {
        toggleFullScreen();
    }

    // 展示控制面板
    private void onContentClick(View view) {
        // Before playback has started, taps on the video area do nothing.
        if (!started)
            return;
        // Hiding by hand drops the pending auto-hide messages but leaves hideCountdown at its
        // current count.
        if (controlsVisible) {
            handler.removeMessages(HIDE_CONTROLS_MSG);
            controlParent.setVisibility(View.GONE);
        } else {
            // Starts the auto-hide timer: the handler re-posts this message each second and hides
            // the bar on the sixth tick, about six seconds later.
            handler.sendEmptyMessageDelayed(HIDE_CONTROLS_MSG, 1000);
            controlParent.setVisibility(View.VISIBLE);
        }
        controlsVisible = !controlsVisible;
    }

    /**
     * Counts one-second ticks of the auto-hide timer; reset to 0 only when the limit is passed.
     */
    private int hideCountdown = 0;

    private static final int HIDE_CONTROLS_MSG = 1;

    /**
     * Message 0 drives the one-second progress refresh; HIDE_CONTROLS_MSG drives the auto-hide
     * countdown.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://UPDATE_PROGRESS_MSG
                    updateProgress();
                    break;
                case HIDE_CONTROLS_MSG:
                    hideCountdown++;
                    // Trace: ticks 1 to 5 re-post; on tick 6 the count resets, any queued hide
                    // messages are dropped and the bar is hidden if it is still shown.
                    if (hideCountdown > 5) {
                        hideCountdown = 0;
                        handler.removeMessages(HIDE_CONTROLS_MSG);
                        if (controlsVisible) {
                            controlParent.setVisibility(View.GONE);
                            controlsVisible = !controlsVisible;
                        }
                    } else {
                        handler.sendEmptyMessageDelayed(HIDE_CONTROLS_MSG, 1000);
                    }
                    break;
            }
        }
    };

    // 点击播放按钮
    private void onStartClick(final Context context, View view) {
        // The start button is hidden at once and only re-enabled after 2000 ms, so a second tap in
        // that window does nothing even if it is shown again.
        startButton.setVisibility(GONE);
        startButton.setEnabled(false);
        startButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                startButton.setEnabled(true);
            }
        }, 2000);
        if (startClickListener != null) {
            startClickListener.onStartClick();
        }
        // A fresh start clears completed, so the control button will pause or resume rather than
        // replay.
        completed = false;

        // With the mobile-data warning preference on and no Wi-Fi, playback waits for the dialog;
        // declining shows the start button again and leaves started false.
        if (PreferenceUtils.getBoolean(R.string.video_net_warn)) {
            if (NetworkUtils.isWifiConnected(context)) {
                started = true;
                startPlayback();
            } else {
                new MobileNetworkDialog(context).showDialog(new MobileNetworkDialog.DialogStateListener() {
                    @Override
                    public void onConfirmResult(boolean result) {
                        if (result) {
                            started = true;
                            startPlayback();
                        } else {
                            startButton.setVisibility(VISIBLE);
                        }
                    }
                });
            }
        } else {
            started = true;
            startPlayback();
        }
    }

    /**
     * Toggles playback from the control button: replay after completion, pause while playing,
     * otherwise play. The listener is told before the null check, and started is set before any
     * dialog, so it stays set even if the dialog is declined.
     */
    private void onControlClick(final Context context, View view) {
        if (startClickListener != null) {
            startClickListener.onStartClick();
        }
        if (player == null) {
            return;
        }
        started = true;
        // The same Wi-Fi check as the start button applies, so each toggle on mobile data asks
        // again.
        if (PreferenceUtils.getBoolean(R.string.video_net_warn)) {
            if (NetworkUtils.isWifiConnected(context)) {
                if (completed) {
                    replay();
                    completed = false;
                } else if (player.isPlaying()) {
                    pause();
                } else {
                    play();
                }
            } else {
                new MobileNetworkDialog(context).showDialog(new MobileNetworkDialog.DialogStateListener() {
                    @Override
                    public void onConfirmResult(boolean result) {
                        if (result) {
                            if (completed) {
                                replay();
                                completed = false;
                            } else if (player.isPlaying()) {
                                pause();
                            } else {
                                play();
                            }
                        }
                    }
                });
            }
        } else {
            if (completed) {
                replay();
                completed = false;
            } else if (player.isPlaying()) {
                pause();
            } else {
                play();
            }
        }
    }

    /**
     * Rewinds to 0 before stopping, marks the clip completed so the next control tap replays, and
     * shows the cover and start button again.
     */
    public void stopPlayback() {
        if (player != null) {
            completed = true;
            started = false;
            player.seekTo(0);
            player.stop();
            setisShowcover(true);
        }
    }

    /**
     * updateProgress runs first to show the final position; because it re-posts the refresh,
     * cancelProgressUpdate must follow to end the loop.
     */
    private void onPlayCompleted() {
        completed = true;
        updateProgress();
        cancelProgressUpdate();
        setControltate(false);
    }

    /**
     * Called from the prepared callback; starts play, lifts any seek guard and shows the pause
     * icon.
     */
    private void onPrepareDone() {
        player.play();
        seeking = false;
        setControltate(true);
    }

    private void onSeekDone() {
        seeking = false;
    }

    private void pauseIfPlaying() {
        if (player.isPlaying()) {
            pause();
        }
    }

    /**
     * Uses the duration as the seek bar maximum, so bar progress is in the same units as the
     * player's position and can be passed straight to seekTo.
     */
    private void updateProgress() {
        if (player != null) {
            int curPosition = (int) player.getCurrentPosition();
            int duration = (int) player.getDuration();
            player.getBufferPosition();
            Log.d("dbg0929", "curPosition = " + curPosition + " , duration = " + duration + " ， inSeek = " + seeking);
            // 正在seek时拖动进度条不能刷新
            if (!seeking) {
                currentTimeView.setText(TimeUtils.formatDuration(curPosition));
                totalTimeView.setText(TimeUtils.formatDuration(duration));
                progressBar.setMax(duration);
                progressBar.setProgress(curPosition);
            }
        }
        // Re-posts itself even when the player is null, so once started the refresh keeps running
        // until cancelProgressUpdate or the handler teardown removes it.
        scheduleProgressUpdate();
    }

    /**
     * Only prepares the current playUrl; playback begins in the prepared callback.
     */
    private void startPlayback() {
        Log.e("dbg0929", "VodmodeAtivity start() mPlayer  =  " + player);
        if (player != null) {
            player.prepareToPlay(playUrl);
        }
    }

    private boolean initPlayer() {
        // Built only once; the callbacks that update this view hold it through weak references.
        if (player == null) {
            /*
             * 创建播放器 @param context 传入播放器运行的上下文环境 @param surfaceview
             * 传入用于显示的surfaceView
             */
            player = new AliVcMediaPlayer(getContext(), surfaceView);
            player.setErrorListener(new ErrorListener());
            player.setInfoListener(new InfoListener());
            player.setPreparedListener(new PreparedListener(this));
            player.setCompletedListener(new CompletedListener(this));
            player.setFrameInfoListener(new FrameInfoListener(this));
            player.setSeekCompleteListener(new SeekCompleteListener(this));
            player.setVideoSizeChangeListener(new VideoSizeChangeListener());
            player.setStoppedListener(new StoppedListener());
            // 网络超时
            player.setTimeout(8000);
            // Plays as video on demand, scaled to fill the view with cropping.
            player.setMediaType(com.alivc.player.MediaPlayer.MediaType.Vod);
            //设置屏幕填充模式
            player.setVideoScalingMode(com.alivc.player.MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            player.setDefaultDecoder(1);
            //开启Native日志
            player.enableNativeLog();
        }
        return true;
    }

    /**
     * Resumes without preparing again and shows the pause icon.
     */
    public void play() {
        if (player != null) {
            VcPlayerLog.d("dbg0927", "mPlayer.play");
            player.play();
            setControltate(true);
        }
    }

    public void pause() {
        if (player != null) {
            player.pause();
            setControltate(false);
        }
    }

    /**
     * Restarts from the top by stopping and preparing the URL again; the prepared callback starts
     * play.
     */
    public void replay() {
        Log.d("dbg0929", "VodmodeAtivity replay()");
        player.stop();
        startPlayback();
        setControltate(true);
    }

    /**
     * The seek bar always moves to the requested position, but at most one seek per second reaches
     * the player. Trace: requests at 0, 500 and 1200 ms send the first, drop the second (500 is
     * not above 1000) and send the third (1200 - 0 > 1000). After completion seeks are dropped.
     */
    public void seekThrottled(int position) {
        progressBar.setProgress(position);
        if (player == null) {
            return;
        }

        if (completed) {
            seeking = false;
            return;
        }

        int min = 1000;
        if (lastSeekTime < 0) {
            lastSeekTime = System.currentTimeMillis();
            seeking = true;
            player.seekTo(position);
        } else {
            long now = System.currentTimeMillis();
            if (now - lastSeekTime > min) {
                seeking = true;
                player.seekTo(position);
                lastSeekTime = now;
            }
        }
    }
    /**
     * Seeks at once with no throttle, without touching seeking or the seek bar.
     */
    public void seekTo(int position){
        if (player == null) {
            return;
        }
        player.seekTo(position);
    }

    /**
     * Removing first keeps at most one refresh message queued, so repeated calls do not multiply
     * the loop.
     */
    private void scheduleProgressUpdate() {
        if (handler != null) {
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    private void cancelProgressUpdate() {
        handler.removeMessages(0);
    }

    /**
     * Called from the first-frame callback; clears the seek guard and starts the progress loop.
     */
    public void onFrameShown() {
        seeking = false;
        updateProgress();
    }

    // 判断是否全屏.
    public boolean isFullScreen() {
        return fullScreen;
    }

    public void switchFullScreen() {
        toggleFullScreen();
    }

    // 切换全屏.
    public void toggleFullScreen() {
        if (isFullScreen()) {
            Logger.log("ali  横屏变竖屏");
            fullScreen = false;
            fullScreenButton.setImageResource(R.drawable.video_swi_full);
        } else {
            Logger.log("ali  竖屏变横屏");
            fullScreen = true;
            fullScreenButton.setImageResource(R.drawable.image_full_screen_out);
        }
        if (this.fullScreenListener != null) {
            this.fullScreenListener.onFullScreenChanged(fullScreen);
        }
    }

    // 隐藏 全屏按钮
    public void hideFullButton() {
        fullButtonLayout.setVisibility(GONE);
    }

    /**
     * Shows the bottom bar and removes the control parent's background.
     */
    public void showControls() {
        bottomControlView.setVisibility(View.VISIBLE);
        controlParent.setBackgroundResource(0);
    }

    /**
     * 全屏变化监听
     */
    public interface FullScreenListener {
        /**
         * 全屏变化回调
         *
         * @param fullScreen 变化后的全屏状态
         */
        void onFullScreenChanged(boolean fullScreen);
    }

    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }

    /**
     * stopPlayback runs before destroyPlayer, so the player is rewound and stopped while it still
     * exists; afterward the handler is null, which scheduleProgressUpdate checks for.
     */
    public void release() {
        stopPlayback();
        destroyPlayer();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null); // 先移除全部 再置空
            handler = null;
        }
    }

    /**
     * A multi of 0 gives the full screen height; otherwise height is screen width times multi,
     * e.g. 1080 × 0.5625 = 607.5, truncated to 607. Width always matches the parent. Layout params
     * must already exist, so the view has to be attached to a parent first.
     */
    public void setheight(float multi) {
        ViewGroup.LayoutParams layoutparames = this.getLayoutParams();
        if (multi == 0f) {
            layoutparames.height = SizeUtils.getScreenHeight();
        } else {
            layoutparames.height = (int) (SizeUtils.getScreenWidth() * multi);
        }
        layoutparames.width = ViewGroup.LayoutParams.MATCH_PARENT;
        this.setLayoutParams(layoutparames);
    }

    /**
     * Loads the image with an error placeholder and shows the cover; the start button is not
     * changed.
     */
    public void setCover(String url) {
        ImageLoader.loadImageWithPlaceholder(this.getContext(), url, R.mipmap.image_company_logo_error, coverView);
        coverView.setVisibility(View.VISIBLE);
    }

    /**
     * Hiding removes the start button at once but the cover only after 300 ms.
     */
    public void setisShowcover(boolean isShow) {
        if (isShow) {
            coverView.setVisibility(View.VISIBLE);
            startButton.setVisibility(View.VISIBLE);
        } else {
            coverView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    coverView.setVisibility(View.GONE);
                }
            }, 300);
            startButton.setVisibility(View.GONE);
        }
    }

    /**
     * Empties the handler's queue before dropping it, so no refresh or hide message runs after
     * this.
     */
    public void destroyPlayer() {
        if (player != null) {
            player.stop();
            player.destroy();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null); // 先移除全部 再置空
            handler = null;
        }
    }

    // 设置横屏全屏监听.
    public void setOnisLandscapeFullScreen(FullScreenListener fullScreenListener) {
        this.fullScreenListener = fullScreenListener;
    }

    public void setCover_start_btn(StartClickListener startClickListener) {
        this.startClickListener = startClickListener;
    }

    public interface StartClickListener {
        void onStartClick();
    }

    public void setPlayUrl(String url) {
        playUrl = url;
    }

    public void setProgressListener(ProgressListener progressLitener) {
        progressListener = progressLitener;
    }

    public interface ProgressListener {
        void onProgressChanged(int mProgress);
    }

    public void hideContent() {
        contentLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                contentLayout.setVisibility(GONE);
            }
        }, 300);
    }

    /**
     * True shows the pause icon for playing, false the start icon.
     */
    public void setControltate(boolean isPlay) {
        if (isPlay) {
            controlButton.setImageResource(R.drawable.video_pause);
        } else {
            controlButton.setImageResource(R.drawable.video_start_btn);
        }
    }

    // 设置surfaceView回调
    private void setupSurface() {
        surfaceView.setZOrderOnTop(false);
        // Each newly created surface is handed to the player and size changes are passed on;
        // nothing is done when the surface is destroyed.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
                // Keeps the screen on while this surface is shown.
                surfaceHolder.setKeepScreenOn(true);
                if (player != null) {
                    player.setVideoSurface(surfaceView.getHolder().getSurface());
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
                if (player != null) {
                    player.setSurfaceChanged();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            }
        });
    }

    /**
     * Errors are only logged; the view's flags and controls are left as they are.
     */
    private class ErrorListener implements com.alivc.player.MediaPlayer.MediaPlayerErrorListener {
        @Override
        public void onError(int what, String extra) {
            Logger.e("errCode: " + what + " -错误-" + extra);
        }
    }

    /**
     * Info, stop and size-change events are only logged or ignored; none of them changes the view.
     */
    private class InfoListener implements com.alivc.player.MediaPlayer.MediaPlayerInfoListener {
        @Override
        public void onInfo(int type, int extra) {
            Logger.log("ali  onInfo  what=" + type);
        }
    }

    private class StoppedListener implements com.alivc.player.MediaPlayer.MediaPlayerStoppedListener {
        @Override
        public void onStopped() {
            Logger.log("ali  player stop");
        }
    }

    private class VideoSizeChangeListener implements com.alivc.player.MediaPlayer.MediaPlayerVideoSizeChangeListener {
        @Override
        public void onVideoSizeChange(final int width, final int height) {
        }
    }

    /**
     * Clears the seek guard once the player reports a finished seek.
     */
    private class SeekCompleteListener implements com.alivc.player.MediaPlayer.MediaPlayerSeekCompleteListener {
        private WeakReference<MediaPlayer> playerRef;

        public SeekCompleteListener(MediaPlayer player) {
            playerRef = new WeakReference<MediaPlayer>(player);
        }

        @Override
        public void onSeekCompleted() {
            MediaPlayer player = playerRef.get();
            if (player != null) {
                player.onSeekDone();
            }
        }
    }

    /**
     * 视频正常播放完成时触发
     */
    private class CompletedListener implements com.alivc.player.MediaPlayer.MediaPlayerCompletedListener {

        private WeakReference<MediaPlayer> playerRef;

        public CompletedListener(MediaPlayer player) {
            playerRef = new WeakReference<>(player);
        }

        /**
         * After the view's completion handling, the cover and start button are shown so the user
         * can start again.
         */
        @Override
        public void onCompleted() {
            MediaPlayer player = playerRef.get();
            Logger.log("ali  视频正常播放完成时触发 ");
            if (player != null) {
                player.onPlayCompleted();
            }
            setisShowcover(true);
        }
    }

    private class PreparedListener implements com.alivc.player.MediaPlayer.MediaPlayerPreparedListener {

        private WeakReference<MediaPlayer> playerRef;

        public PreparedListener(MediaPlayer player) {
            playerRef = new WeakReference<>(player);
        }

        @Override
        public void onPrepared() {
            MediaPlayer player = playerRef.get();
            Logger.log("ali  onError  onPrepared 准备完成时触发  ");
            if (player != null) {
                MediaPlayer.this.player.play();
                player.onPrepareDone();

            }
        }
    }

    private class FrameInfoListener implements com.alivc.player.MediaPlayer.MediaPlayerFrameInfoListener {
        private WeakReference<MediaPlayer> playerRef;

        public FrameInfoListener(MediaPlayer player) {
            playerRef = new WeakReference<>(player);
        }

        /**
         * Runs when the first frame is shown: starts the progress loop and hides the cover.
         */
        @Override
        public void onFrameInfoListener() {
            final MediaPlayer player = playerRef.get();
            Logger.log("ali  首帧显示时触发");
            if (playerRef != null) {
                player.onFrameShown();
                setisShowcover(false);
            }
        }
    }
}
