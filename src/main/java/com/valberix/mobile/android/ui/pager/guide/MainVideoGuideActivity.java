/*
 * Plays a guide video bundled in the app's assets and moves to the home screen when the video
 * ends. initView sets the layout, the asset path and the player listeners on the bound VideoView.
 * Playback starts once the player is prepared, pauses in onStop and is stopped in onDestroy. The
 * activity has no presenter and sets no click listeners.
 */
package com.valberix.mobile.android.ui.pager.guide;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.VideoView;

import butterknife.BindView;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.utils.ActivityNavigator;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.ui.pager.home.HomeActivity;

public class MainVideoGuideActivity extends BaseActivity implements SurfaceHolder.Callback {

    @BindView(R.id.video)
    VideoView player;
    private View contentView;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;

    /**
     * Starts this activity with an empty intent configuration, so there are no extras to read.
     */
    public static void launch() {
        ActivityNavigator.startActivityConfigured(MainVideoGuideActivity.class, intent -> {
        });
    }
    @Override
    protected void initListener() {

    }

    @Override
    protected MvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // player is nulled by the binding's unbind, so the lifecycle callbacks check for null
        // before touching it.
        if (player != null) {
            player.stopPlayback();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main_video_guide);

        // A file URL under android_asset points into the app's packaged assets folder.
        player.setVideoPath("file:///android_asset/video_show_guide.mp4");
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            }
        });

        // Playback begins only after the player reports that the file is prepared.
        player.setOnPreparedListener(mp -> {
            player.start();
        });

        // When the video ends, playback is stopped and the home screen is launched.
        // HomeActivity.launch clears ActivityStack before starting it.
        player.setOnCompletionListener(mp -> {
            player.stopPlayback();
            HomeActivity.launch();
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

}
