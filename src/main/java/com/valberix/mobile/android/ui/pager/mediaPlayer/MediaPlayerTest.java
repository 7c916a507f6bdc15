/*
 * A test activity that hosts one MediaPlayer view bound through ButterKnife, gives it a fixed
 * video URL and resizes it when the device rotates. It has no presenter and no listeners, and
 * logClassTag opens it.
 */
package com.valberix.mobile.android.ui.pager.mediaPlayer;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.Logger;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;

public class MediaPlayerTest extends BaseActivity {

    @BindView(R.id.test_mediaplayer)
    MediaPlayer test_mediaplayer;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.test_activity_mediaplayer_layout);
        // Only the URL is set here; playback waits for the user to tap start.
        test_mediaplayer.setPlayUrl("http://video.example/media/0x3e/0x2e/1261083/0/u1261083c0v148089/u1261083c0v148089vs.mp4");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        // Orientation 1 is portrait and 2 is landscape, the values of
        // Configuration.ORIENTATION_PORTRAIT and ORIENTATION_LANDSCAPE.
        int orientation = this.getResources().getConfiguration().orientation;
        Logger.log("player  orientation=" + orientation);
        //视频滑动翻转
        if (orientation == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            test_mediaplayer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

            ViewGroup.LayoutParams params = test_mediaplayer.getLayoutParams();
            //竖屏时，应用宽占满屏幕
            //通过控件大小缩放视频
            params.height = (int) (getScreenWidth(MediaPlayerTest.this) * 9.0f / 16.0f);
            params.width = -1;
            Logger.log("player   竖屏height=" + (int) (getScreenWidth(MediaPlayerTest.this) * 9.0f / 16.0f) + "--screenheigh=" + getScreenWidth(MediaPlayerTest.this));
            test_mediaplayer.setLayoutParams(params);

        } else if (orientation == 2) {
            // Landscape hides the status and navigation bars and lets the view fill the window
            // both ways.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            test_mediaplayer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            //横屏时，应用高宽占满屏幕
            //通过控件大小缩放视频
            ViewGroup.LayoutParams params = test_mediaplayer.getLayoutParams();
            params.height = -1;
            params.width = -1;
            Logger.log("player   横屏screenheight=" + getScreenWidth(MediaPlayerTest.this));
            test_mediaplayer.setLayoutParams(params);

        }
    }

    public static void logClassTag() {
        // 跳转Demo.
        ActivityNavigator.startActivity(MediaPlayerTest.class);
    }

    /**
     * The context must be an Activity, since it is cast to reach the window manager; returns the
     * display width in pixels.
     */
    public static int getScreenWidth(Context mContext) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
}
