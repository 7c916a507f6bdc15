/*
 * Shows a recorded short video with its cover, lets the user replace the cover or record again,
 * and uploads the result. initView reads fileType, videoPath and coverPath from the launching
 * intent, sizes the player to 16:9 and loads the video and cover. The click handler and
 * onActivityResult then share these fields. A new cover comes back from the photo picker or from
 * VideoRecorderActivity (request 0xc8, result 2001) and is uploaded at once against the intent's
 * videoId. Posting uploads cover and video together, saves both paths in preferences and returns
 * the video path to the caller with result 0xc8.
 */
package com.valberix.mobile.android.ui.media.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.upload.UploadUtils;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.PreferenceUtils;
import com.talnodor.martian.utils.rxjava.RxSubscriber;
import com.talnodor.martian.utils.Logger;
import com.talnodor.photopicker.PhotoPickerActivity;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.uploadDown.UploadCoverBean;
import com.valberix.mobile.android.bean.uploadDown.UploadVideoBean;
import com.valberix.mobile.android.ui.pager.mediaPlayer.MediaShortPlayer;
import com.valberix.mobile.android.utils.PhotoPermissionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 短视频简历信息
 */
@NavigationBarStyle(titleText = "", backgroundColor = R.color.black, leftSrc = R.mipmap.ic_white_back, titleColor = R.color.white)
public class MyShortVideoActivity extends BaseActivity {

    /**
     * The views below are assigned by MyShortVideoActivity_ViewBinding; updateCover, tvPost and
     * tv_local_image also send their clicks to onViewClicked.
     */
    @BindView(R.id.navigationbar)
    NavigationBar navigationbar;
    @BindView(R.id.video_player)
    MediaShortPlayer videoPlayer;
    @BindView(R.id.update_cover)
    TextView updateCover;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.tv_local_image)
    TextView tv_local_image;
    /**
     * Local video path from the intent; it is played, uploaded, saved to preferences and returned
     * to the caller.
     */
    private String videoPath;
    /**
     * Starts as the intent's cover and is replaced by each cover chosen in onActivityResult, so a
     * later post uploads the latest one.
     */
    private String coverPath;
    /**
     * Intent extra that picks the title and the cover upload type; equals is called on it in
     * initView, so the caller must supply it.
     */
    private String fileType;

    private List<ImageView> imageViews = new ArrayList<>();

    /**
     * 获取当前屏幕的宽度
     *
     * @param mContext 上下文
     * @return 当前屏幕的宽度
     */
    public static int getScreenWidth(Context mContext) {
        // The context is cast to Activity below, so only an Activity may be passed; widthPixels is
        // the default display's width in pixels.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }


    /**
     * 根据比例设置播放器高度
     */
    public void adjustPlayerHeight() {
        ViewGroup.LayoutParams params = videoPlayer.getLayoutParams();
        // The height is 9/16 of the screen width: 1080 px wide gives 9*1080/16F = 607.5, truncated
        // to 607.
        params.height = (int) (9 * getScreenWidth(this) / 16F);
        // -1 is MATCH_PARENT, so the player spans the full width that the height was computed
        // from.
        params.width = -1;
        videoPlayer.setLayoutParams(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo picker's result: the first selected path is used as the cover.
        if (requestCode == PhotoPickerActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            // Index 0 is read, so the picker's list must hold at least one path.
            ArrayList<String> result = data.getStringArrayListExtra("picker_result");
            // The cover is attached to the video id that this activity was started with.
            final String videoId = getIntent().getStringExtra("videoId");
            final String path = result.get(0);
            coverPath = path;
            // fileType "0" keeps type "21"; every other value, including "2" for company video,
            // uploads as "20".
            String videoType = "21";
            if (!fileType.equals("0")) {
                videoType = "20";
            }
            // coverPath is already updated above, so a later post uses this image even if this
            // upload fails; the player shows it only on success.
            UploadUtils.uploadCover(this, path, videoId, videoType, new RxSubscriber<UploadCoverBean>() {
                @Override
                public void onNext(UploadCoverBean uploadCoverBean) {
                    Logger.e("设置封面成功");
                    videoPlayer.setCover(path);
                }

                @Override
                public void onFailure(int code, String e) {

                }
            });
        } else if (requestCode == 0xc8 && resultCode == 2001) {
            // Result 2001 from the recorder carries its cover under "coverPath"; it goes through
            // the same upload and type rule as a picked image.
            final String videoId = getIntent().getStringExtra("videoId");
            coverPath = data.getStringExtra("coverPath");
            String videoType = "21";
            if (!fileType.equals("0")) {
                videoType = "20";
            }
            UploadUtils.uploadCover(this, coverPath, videoId, videoType, new RxSubscriber<UploadCoverBean>() {
                @Override
                public void onNext(UploadCoverBean uploadCoverBean) {
                    Logger.e("设置封面成功");
                    // coverPath is read when the callback runs, so the player shows whichever
                    // cover was set last.
                    videoPlayer.setCover(coverPath);
                }

                @Override
                public void onFailure(int code, String e) {

                }
            });

        } else if (requestCode == 0xc8 && resultCode == 0xc8) {
            // Result 0xc8 from the recorder is passed on to this activity's caller without extras,
            // and the screen closes.
            setResult(0xc8);
            finish();
        }
    }

    @Override
    protected MvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_video_review1);
        navigationbar.setBackgroundColor(ColorUtils.getColor(R.color.black));
        // The three extras are read before use; fileType is dereferenced just below.
        fileType = getIntent().getStringExtra("fileType");
        videoPath = getIntent().getStringExtra("videoPath");
        coverPath = getIntent().getStringExtra("coverPath");
        //判断是否是完善简历视频，还是完善公司视频
        if (fileType.equals("2")) {
            navigationbar.setTitle(ColorUtils.getString(R.string.Company_video));
        } else {
            navigationbar.setTitle(ColorUtils.getString(R.string.video_resume));
        }
        // Controls start hidden, and the height is set before the URL and cover are loaded.
        videoPlayer.setShowViews(false);
        adjustPlayerHeight();
        videoPlayer.setPlayUrl(videoPath);
        videoPlayer.setCover(coverPath);
        videoPlayer.hideFullScreenButton();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player once the activity goes away.
        videoPlayer.destroyPlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Replay is posted 500 ms later on the player view, so playback restarts each time the
        // screen comes to the foreground, including the first start.
        videoPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                videoPlayer.replay();
            }
        }, 500);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pausing here pairs with the delayed replay in onResume; the controls are hidden again.
        videoPlayer.pause();
        videoPlayer.setShowViews(false);
    }

    @Override
    protected void initListener() {

    }

    /**
     * tv_video_open has no field in this class and is reached only through this handler.
     */
    @OnClick({R.id.update_cover, R.id.tv_post, R.id.tv_local_image, R.id.tv_video_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.update_cover:
                // A cover change needs both a video path and an intent videoId; otherwise only a
                // log line is written.
                if (TextUtils.isEmpty(videoPath) || TextUtils.isEmpty(getIntent().getStringExtra("videoId"))) {
                    Logger.e("请先上传视频");
                    return;
                }
                PhotoPermissionUtils.openPhotoPicker(MyShortVideoActivity.this);
                break;
            case R.id.tv_post:
                // The loading indicator is cleared in both callbacks.
                showLoading();
                UploadUtils.uploadVideoFromPath(this, coverPath, videoPath, fileType, new RxSubscriber<UploadVideoBean>() {
                    @Override
                    public void onFailure(int code, String message) {
                        hideLoading();
                        Logger.e(message);
                    }

                    @Override
                    public void onNext(UploadVideoBean uploadHeadpicBean) {
                        hideLoading();
                        // Both paths are saved to preferences before the result is set.
                        PreferenceUtils.putString(R.string.key_cresume_videopath, MyShortVideoActivity.this.videoPath);
                        PreferenceUtils.putString(R.string.key_cresume_coverpath, MyShortVideoActivity.this.coverPath);
                        Intent intent = new Intent();
                        intent.putExtra("path", MyShortVideoActivity.this.videoPath);
                        // The caller gets result 0xc8 with the video path under "path".
                        MyShortVideoActivity.this.setResult(0xc8, intent);
                        Logger.e("上传成功");
                        finish();
                    }
                });
                break;
            case R.id.tv_local_image:
                // Opens the picker without the checks used by update_cover; the chosen image still
                // uploads against the intent's videoId.
                PhotoPermissionUtils.openPhotoPicker(MyShortVideoActivity.this);
                break;
            case R.id.tv_video_open:
                // Starts the recorder with request code 0xc8 and forwards videoId and fileType;
                // its answer is handled in onActivityResult.
                startActivityForResult(new Intent(this, VideoRecorderActivity.class).putExtra("videoId", getIntent().getStringExtra("videoId")).putExtra("fileType", fileType), 0xc8);
                break;
        }
    }
}
