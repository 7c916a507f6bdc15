/*
 * Previews a just-recorded video and uploads it with a cover. initView takes the first frame as
 * the starting cover. The cover picker can replace coverPath. tv_post uploads the current cover
 * and video, stores both paths in preferences and finishes with 0xc8.
 */
package com.valberix.mobile.android.ui.media.video;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import app.upload.UploadUtils;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.PreferenceUtils;
import com.talnodor.martian.utils.rxjava.RxSubscriber;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.uploadDown.UploadVideoBean;
import com.valberix.mobile.android.ui.pager.mediaPlayer.MediaShortPlayer;
import com.valberix.mobile.android.aframe.util.BitmapUtils;

/**
 * 录制完成后的预览：可换封面，上传后以 0xc8 返回（"path" 为视频路径），返回键回到录制
 */
@NavigationBarStyle(titleText = "", backgroundColor = R.color.black, leftSrc = R.mipmap.ic_white_back, titleColor = R.color.white)
public class VideoReviewActivity extends BaseActivity {
    /**
     * 0xc8 serves both as the request code for the cover picker and as the success result this
     * screen returns; request codes and result codes never meet, so the two uses do not clash.
     */
    private static final int REQUEST_COVER = 0xc8;
    @BindView(R.id.navigationbar)
    NavigationBar navigationbar;
    @BindView(R.id.video_player)
    MediaShortPlayer videoPlayer;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.tv_local_image)
    TextView tv_local_image;
    @BindView(R.id.image_back)
    ImageView image_back;
    private String videoPath;
    /**
     * This is the saved first frame until the picker replaces it; it stays null when reading the
     * video throws.
     */
    private String coverPath;
    private String fileType;

    @Override
    protected MvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_video_review);
        videoPath = getIntent().getStringExtra("videoPath");
        fileType = getIntent().getStringExtra("fileType");
        // A fileType of "2" shows the company video title; any other value, null included, shows
        // the video résumé title.
        navigationbar.setTitle(ColorUtils.getString("2".equals(fileType) ? R.string.Company_video : R.string.video_resume));
        // The first frame is the cover until another one is picked.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // Only RuntimeException is caught, for example from an unreadable path; the player is
        // still set up, just without a cover.
        try {
            retriever.setDataSource(videoPath);
            coverPath = BitmapUtils.saveBitmap(retriever.getFrameAtTime(0));
        } catch (RuntimeException e) {
            Logger.e("读取视频失败");
        } finally {
            // release declares IOException, so it needs its own catch inside the finally block.
            try {
                retriever.release();
            } catch (java.io.IOException e) {
                Logger.logException(e);
            }
        }
        videoPlayer.setShowViews(false);
        videoPlayer.setPlayUrl(videoPath);
        videoPlayer.setCover(coverPath);
        videoPlayer.hideFullScreenButton();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destroyPlayer runs on every exit, the back button included, so the player is released
        // with the screen.
        videoPlayer.destroyPlayer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 2001 from the cover picker is accepted, and any other result keeps the
        // current cover; the picker is expected to send an intent with coverPath along with 2001.
        if (requestCode == REQUEST_COVER && resultCode == 2001) {
            coverPath = data.getStringExtra("coverPath");
            videoPlayer.setCover(coverPath);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_local_image:
                startActivityForResult(new Intent(this, VideoSelectCoverActivity.class).putExtra("path", videoPath), REQUEST_COVER);
                break;
            case R.id.image_back:
                // Finishing without setResult returns RESULT_CANCELED, which VideoRecorderActivity
                // answers by recording again.
                finish();
                break;
            case R.id.tv_post:
                showLoading();
                UploadUtils.uploadVideoFromPath(this, coverPath, videoPath, fileType, new RxSubscriber<UploadVideoBean>() {
                    @Override
                    public void onFailure(int code, String message) {
                        hideLoading();
                        // A failure is only logged, and the screen stays open for another attempt.
                        Logger.e(message);
                    }

                    @Override
                    public void onNext(UploadVideoBean uploadVideoBean) {
                        hideLoading();
                        // Both paths are stored before finishing; the result itself carries only
                        // the video path, under the key path.
                        PreferenceUtils.putString(R.string.key_cresume_videopath, videoPath);
                        PreferenceUtils.putString(R.string.key_cresume_coverpath, coverPath);
                        setResult(0xc8, new Intent().putExtra("path", videoPath));
                        Logger.e("上传成功");
                        finish();
                    }
                });
                break;
        }
    }
}
