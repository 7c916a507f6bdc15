/*
 * Plays a résumé video passed in the intent as a serialized VideoBean. The player's full-screen
 * callback and the system configuration-change callback both set the player's height ratio: 9/16
 * in portrait and 0 in landscape. applyOrientation also hides or shows the navigation bar and
 * requests the matching orientation. Back first leaves full screen and only then finishes with a
 * fade. The player is paused on stop and released on destroy.
 */
package com.valberix.mobile.android.ui.pager.onlinePreviewResume;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.onlineresume.PreViewResumeBean;
import com.valberix.mobile.android.ui.pager.mediaPlayer.MediaPlayer;

@NavigationBarStyle(backgroundColor = R.color.black, titleText = "", leftSrc = R.drawable.icon_close)
public class PreResumeVideoActivity extends BaseActivity {
    @BindView(R.id.navigationbar)
    NavigationBar navigationBar;

    PreViewResumeBean.VideoBean video;
    @BindView(R.id.mediaplayer)
    MediaPlayer mediaplayer;

    @Override
    protected com.talnodor.martian.mvp.MvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initListener() {
        // The player decides when full screen toggles; this only reacts by switching the bar,
        // height and orientation.
        mediaplayer.setOnisLandscapeFullScreen(isFullScreen -> {
            applyOrientation(isFullScreen);

        });
        // Tapping the start button on the cover reports an analytics event through MobclickAgent.
        mediaplayer.setCover_start_btn(() -> {
            trackPlayEvent();
        });
    }

    public void onBackClick() {
        onBackAction();
    }

    private void applyOrientation(boolean isFullScreen) {
        if (isFullScreen) {
            navigationBar.setVisibility(View.GONE);
            // Uses the same ratios as onConfigurationChanged, so both paths leave the player at
            // the same height for a given orientation.
            mediaplayer.setheight(0.0f);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            navigationBar.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mediaplayer.setheight(9.0f / 16.0f);
        }
    }

    private void trackPlayEvent() {
        MobclickAgent.onEvent(this, "10026");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_c_preresume_video);
        // Expects the "video" extra that launch puts in the intent; the cast requires it to be a
        // VideoBean.
        video = (PreViewResumeBean.VideoBean) getIntent().getSerializableExtra("video");
        mediaplayer.setheight(9.0f / 16.0f);
        // Without a video path, the player gets neither a URL nor a cover.
        if (!TextUtils.isEmpty(video.getVideoPath())) {
            mediaplayer.setPlayUrl(video.getVideoPath());
            mediaplayer.setCover(video.getVideoCover());
        }
    }

    public static void launch(PreViewResumeBean.VideoBean video) {
        ActivityNavigator.startActivityConfigured(PreResumeVideoActivity.class
                , intent -> intent.putExtra("video", video));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait gets the 9/16 ratio; any other orientation gets 0, the full-screen value.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) { //普通窗口模式
            mediaplayer.setheight(9.0f / 16.0f);
        } else {
            mediaplayer.setheight(0.0f);//全屏模式
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where binding never assigned the player.
        if (null != mediaplayer) {
            mediaplayer.destroyPlayer();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        mediaplayer.pause();
    }

    @Override
    protected void onBackAction() {
        // Back in full screen only returns the player to normal size; a second back closes the
        // screen.
        if (mediaplayer.isFullScreen()) {
            mediaplayer.toggleFullScreen();
        } else {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
