/*
 * Screen that shows a company's licence image and a short verification video, and lets the user
 * upload a licence photo, a cover image or a video. On each resume it fetches the overview from
 * the server, except when it has just come back from an activity it launched. Results from the
 * picker, recorder, card, chooser and trimming screens all arrive in onActivityResult, which
 * routes them by request and result code to cover or licence uploads, the trimming screen, or
 * handleVideoFile. handleVideoFile grabs a frame, saves it as a JPEG cover and uploads both files.
 * videoId, companyVideo, uploadType and two preference keys holding local video and cover paths
 * are shared across these paths, and the preference paths stand in when the server has no video.
 */
package com.valberix.mobile.android.ui.pager.companyAptitude;

import com.talnodor.martian.utils.PreferenceUtils;
import com.talnodor.martian.utils.rxjava.RxSubscriber;
import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.net.http.api.ApiRequests;
import app.upload.UploadUtils;
import net.norrevo.callback.ResponseCallback;

import com.tbruyelle.rxpermissions2.RxPermissions;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.FileUtils;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.SizeUtils;
import com.talnodor.martian.utils.image.ImageLoader;
import com.talnodor.photopicker.PhotoPickerActivity;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.mineb.CompanyVideoBean;
import com.valberix.mobile.android.bean.uploadDown.UploadCoverBean;
import com.valberix.mobile.android.bean.uploadDown.UploadVideoBean;
import com.valberix.mobile.android.ui.media.video.MyShortVideoActivity;
import com.valberix.mobile.android.ui.media.video.VideoCutActivity;
import com.valberix.mobile.android.ui.media.video.VideoRecorderActivity;
import com.valberix.mobile.android.ui.pager.mediaPlayer.MediaPlayer;
import com.valberix.mobile.android.utils.FullScreenUtils;
import com.valberix.mobile.android.utils.MobileNetworkDialog;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.NetworkUtils;
import com.valberix.mobile.android.utils.PhotoPermissionUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The navigation bar's look is declared here; initView then replaces the title text with a string
 * resource.
 */
@NavigationBarStyle(backgroundColor = R.color.white, leftSrc = R.mipmap.image_back_gray_row, titleText = "资质/视频认证",
        titleColor = R.color.color333333)
public class CpyAptitudeActivity extends BaseActivity<CpyAptitudePresenter> implements CpyAptitudeView, MobileNetworkDialog.DialogStateListener {
    @BindView(R.id.navigationbar)
    NavigationBar navigationbar;
    @BindView(R.id.tv_photo_card)
    TextView tvPhotoCard;
    @BindView(R.id.image_company_card)
    ImageView imageCompanyCard;
    @BindView(R.id.tv_company_state)
    TextView tvCompanyState;
    @BindView(R.id.tv_photo_cover)
    TextView tvPhotoCover;
    @BindView(R.id.tv_file)
    TextView tvFile;
    @BindView(R.id.tv_video_open)
    TextView tvVideoOpen;
    @BindView(R.id.layout_info)
    LinearLayout layoutInfo;
    @BindView(R.id.image_video_cover)
    ImageView imageVideoCover;
    @BindView(R.id.video_player)
    MediaPlayer videoPlayer;
    @BindView(R.id.layout_palyer_up)
    LinearLayout layoutPalyerUp;
    @BindView(R.id.layout_player_down)
    LinearLayout layoutPlayerDown;
    @BindView(R.id.layout_video)
    LinearLayout layoutVideo;
    @BindView(R.id.layout_no_video)
    LinearLayout layoutNoVideo;
    @BindView(R.id.tv_video_state)
    TextView tvVideoState;
    /**
     * Comes from the server overview in loadVideoInfo or from a successful video upload. It is
     * passed to the cover upload and to the card and recorder screens, and the cover button
     * refuses to act while it is empty.
     */
    private String videoId;

    /**
     * Null until loadVideoInfo's first response arrives, so the video button does nothing before
     * then. Its path and cover fields may be overwritten with the locally saved paths when the
     * server has none.
     */
    private CompanyVideoBean companyVideo;
    /**
     * 上传类型，1 表示上传封面
     */
    private int uploadType;
    /**
     * 是否从别的Activity回来了，
     * 控制是加载数据还是直接使用Activity传来的数据
     */
    private boolean returnedFromActivity;
    /**
     * 记录是否同意过权限
     */
    boolean permissionGranted;
    /**
     * Shown before video actions when the network-warning preference is on and Wi‑Fi is not
     * connected; each call passes its own listener for the user's choice.
     */
    private MobileNetworkDialog permissionHelper;


    /**
     * Registers the player's fullscreen callback, which swaps the whole layout between a landscape
     * fullscreen mode and the normal portrait page.
     */
    @Override
    protected void initListener() {
        videoPlayer.setOnisLandscapeFullScreen(new MediaPlayer.FullScreenListener() {
            @Override
            public void onFullScreenChanged(boolean islandscape) {

                // In landscape every surrounding view is hidden and the player is given the full
                // screen height, so only the video remains visible.
                if (islandscape) {
                    //全屏隐藏状态栏,并根据屏幕高度显示视频控制区域
                    layoutPlayerDown.setVisibility(View.GONE);
                    layoutPalyerUp.setVisibility(View.GONE);
                    navigationbar.setVisibility(View.GONE);
                    layoutInfo.setVisibility(View.GONE);
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                            .MATCH_PARENT, SizeUtils.getScreenHeight());

                    videoPlayer.setLayoutParams(layoutParams);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                    FullScreenUtils.toggleImmersiveMode(CpyAptitudeActivity.this);
                    layoutVideo.setPadding(0, 0, 0, 0);
                } else {
                    //显示状态栏,并根据屏幕关闭区域
                    layoutPlayerDown.setVisibility(View.VISIBLE);
                    layoutPalyerUp.setVisibility(View.VISIBLE);
                    navigationbar.setVisibility(View.VISIBLE);
                    layoutInfo.setVisibility(View.VISIBLE);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    // Portrait height is a third of the screen width, e.g. 1080 px wide gives 1080
                    // × 2 / 6 = 360 px. This differs from the 16:9 height set by adjustVideoHeight
                    // at start.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                            .MATCH_PARENT, (int) (getScreenWidth(CpyAptitudeActivity.this) * 2 / 6f));

                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

                    videoPlayer.setLayoutParams(layoutParams);
                    // Raw pixel padding restored for portrait; the landscape branch sets it to
                    // zero so the video can reach the edges.
                    layoutVideo.setPadding(60, 20, 60, 20);

                }
            }
        });
    }

    @Override
    protected CpyAptitudePresenter createPresenter() {
        return new CpyAptitudePresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before the player's layout params are read in adjustVideoHeight.
        setContentView(R.layout.activity_company_aptitude_layout);
        navigationbar.setTitle(getString(R.string.cpy_renzheng));
        permissionHelper = new MobileNetworkDialog(this);
        adjustVideoHeight();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // onActivityResult runs before onResume on return, so this flag stops onResume from
        // reloading the overview and overwriting the views updated below. onStop clears it again.
        returnedFromActivity = true;

        //录制从视频过来
        if (requestCode == 200 && resultCode == 200) {
            tvVideoState.setText(ColorUtils.getString(R.string.under_review));

            tvVideoOpen.setText(ColorUtils.getString(R.string.retake_photo));
            videoPlayer.setCover(PreferenceUtils.getString(R.string.key_cresume_coverpath));
            videoPlayer.setPlayUrl(PreferenceUtils.getString(R.string.key_cresume_videopath));
            companyVideo.setVideoPath(PreferenceUtils.getString(R.string.key_cresume_videopath));
            companyVideo.setVideoCover(PreferenceUtils.getString(R.string.key_cresume_coverpath));
            videoPlayer.stopPlayback();

            layoutVideo.setVisibility(View.VISIBLE);
            layoutNoVideo.setVisibility(View.GONE);
            ImageLoader.loadImageWithPlaceholder(this, PreferenceUtils.getString(R.string.key_cresume_coverpath), 0,
                    imageVideoCover);

        } else if (requestCode == PhotoPickerActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            ArrayList<String> pickedPaths = data.getStringArrayListExtra("picker_result");
            // 上传图片,并设置企业资质logo
            String pickedPath = pickedPaths.get(0);
            if (uploadType == 1) {
                //上传封面
                UploadUtils.uploadCover(this, pickedPath, videoId, "20", new RxSubscriber<UploadCoverBean>() {
                    @Override
                    public void onNext(UploadCoverBean uploadCoverBean) {
                        Logger.e("设置企业封面成功");
                        videoPlayer.setCover(pickedPath);
                        PreferenceUtils.putString(R.string.key_cresume_coverpath, pickedPath);
                        ImageLoader.loadImageWithPlaceholder(CpyAptitudeActivity.this, pickedPath, 0,
                                imageVideoCover);
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {

                    }
                });
            } else {
                //上传认证
                showLoading();
                //认证
                UploadUtils.uploadCover(this, pickedPath, videoId, "7", new RxSubscriber<UploadCoverBean>() {
                    @Override
                    public void onNext(UploadCoverBean uploadCoverBean) {
                        hideLoading();
                        tvCompanyState.setText(ColorUtils.getString(R.string.under_review));
                        Logger.e("设置企业资质信息成功");
                        ImageLoader.loadImageWithPlaceholder(CpyAptitudeActivity.this, pickedPath, 0,
                                imageCompanyCard);
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        hideLoading();
                    }
                });
            }

        } else if (requestCode == 200 && resultCode == RESULT_OK) {
            String cardPath = data.getStringExtra("path");
            tvCompanyState.setText(ColorUtils.getString(R.string.under_review));
            ImageLoader.loadImageWithPlaceholder(this, cardPath, 0, imageCompanyCard);
        }
        // 选择文件
        else if (requestCode == 106 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            String videoPath;

            // The Uri is turned into a file path by a different helper depending on the API level.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                videoPath = FileUtils.getFileFromUri(uri, CpyAptitudeActivity.this).getPath();
            } else {
                videoPath = FileUtils.getPathFromUri(CpyAptitudeActivity.this, uri);
            }
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(videoPath);
            // The duration metadata is in milliseconds, and integer division truncates it to whole
            // seconds. For example "45500" gives 45 and goes to trimming, while "40999" gives 40
            // and is uploaded directly.
            int duration = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
            if (duration > 40) {
                // The trimming screen answers with request 1060 and result 200, carrying the
                // trimmed file in "path".
                startActivityForResult(new Intent(this, VideoCutActivity.class).putExtra("path", videoPath), 1060);
            } else {
                handleVideoFile(videoPath);
            }
        }
        // 裁剪视频返回
        else if (requestCode == 1060 && resultCode == 200) {
            String videoPath = data.getStringExtra("path");
            handleVideoFile(videoPath);
        }
    }

    @OnClick({R.id.tv_photo_cover, R.id.tv_file, R.id.tv_photo_card, R.id.tv_video_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_photo_card:
                // The card guide screen gets the videoId and reports back through request 200 with
                // RESULT_OK.
                startActivityForResult(new Intent(this, CpyPostCardGuidActivity.class).putExtra("videoId", videoId),
                        200);
                break;
            //封面
            case R.id.tv_photo_cover:
                // A cover can only be attached to an uploaded video, so this is rejected until
                // videoId is known.
                if (TextUtils.isEmpty(videoId)) {
                    Logger.e("请先上传视频");
                    return;
                }
                uploadType = 1;
                PhotoPermissionUtils.openPhotoPicker(this);
                break;
            case R.id.tv_file:
                checkPermissions(() -> {
                    if (PreferenceUtils.getBoolean(R.string.video_net_warn)) {
                        if (!NetworkUtils.isWifiConnected(getApplicationContext())) {
                            permissionHelper.showDialog(new MobileNetworkDialog.DialogStateListener() {
                                @Override
                                public void onConfirmResult(boolean confirm) {
                                    if (confirm) {
                                        try {
                                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                            intent.setType("video/*");
                                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                                            startActivityForResult(Intent.createChooser(intent,
                                                    "选择一个要上传的文件"), 106);
                                        } catch (ActivityNotFoundException ex) {

                                        }
                                    }
                                }
                            });

                        } else {
                            try {
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.setType("video/*");
                                intent.addCategory(Intent.CATEGORY_OPENABLE);
                                startActivityForResult(Intent.createChooser(intent,
                                        "选择一个要上传的文件"), 106);
                            } catch (ActivityNotFoundException ex) {

                            }
                        }


                    } else {
                        try {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("video/*");
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            startActivityForResult(Intent.createChooser(intent,
                                    "选择一个要上传的文件"), 106);
                        } catch (ActivityNotFoundException ex) {

                        }
                    }


                });
                break;
            case R.id.tv_video_open:
                // Guards the dereferences of companyVideo in the lambdas below until the overview
                // has loaded.
                if (companyVideo == null) {
                    break;
                }
                // Same network gate as the file button, but here permissions are requested only
                // after the user confirms the dialog.
                if (PreferenceUtils.getBoolean(R.string.video_net_warn)) {
                    if (!NetworkUtils.isWifiConnected(this)) {

                        permissionHelper.showDialog(new MobileNetworkDialog.DialogStateListener() {
                            @Override
                            public void onConfirmResult(boolean confirm) {
                                if (confirm) {
                                    checkPermissions(() -> {
                                        // No video path means nothing exists yet, so the recorder
                                        // opens. Otherwise MyShortVideoActivity gets the existing
                                        // video and cover. Both use request code 200 with fileType
                                        // "2".
                                        if (TextUtils.isEmpty(companyVideo.getVideoPath())) {
                                            startActivityForResult(new Intent(CpyAptitudeActivity.this,
                                                    VideoRecorderActivity.class).putExtra("videoId", videoId).putExtra
                                                    ("fileType", "2"), 200);
                                        } else {
                                            startActivityForResult(new Intent(CpyAptitudeActivity.this,
                                                    MyShortVideoActivity.class).putExtra("videoId", videoId).putExtra
                                                    ("videoPath", companyVideo.getVideoPath()).putExtra("coverPath",
                                                    companyVideo.getVideoCover()).putExtra
                                                    ("fileType", "2"), 200);

                                        }

                                    });
                                }
                            }
                        });

                    } else {
                        checkPermissions(() -> {
                            if (TextUtils.isEmpty(companyVideo.getVideoPath())) {
                                startActivityForResult(new Intent(this, VideoRecorderActivity.class).putExtra
                                        ("videoId", videoId).putExtra("fileType", "2"), 200);
                            } else {
                                startActivityForResult(new Intent(this, MyShortVideoActivity.class).putExtra
                                        ("videoId", videoId).putExtra("videoPath", companyVideo.getVideoPath())
                                        .putExtra("coverPath", companyVideo.getVideoCover()).putExtra
                                        ("fileType", "2"), 200);
                            }

                        });
                    }
                } else {
                    checkPermissions(() -> {
                        if (TextUtils.isEmpty(companyVideo.getVideoPath())) {
                            startActivityForResult(new Intent(this, VideoRecorderActivity.class).putExtra
                                    ("videoId", videoId).putExtra("fileType", "2"), 200);
                        } else {
                            startActivityForResult(new Intent(this, MyShortVideoActivity.class).putExtra
                                    ("videoId", videoId).putExtra("videoPath", companyVideo.getVideoPath())
                                    .putExtra("coverPath", companyVideo.getVideoCover()).putExtra
                                    ("fileType", "2"), 200);
                        }

                    });
                }
                break;
        }
    }


    /**
     * Writes the bitmap as a JPEG at quality 100 to the external storage root under a
     * millisecond-timestamp name. It returns the absolute path, or null on IOException. A null
     * bitmap is not caught here and surfaces as an exception in the caller's catch.
     */
    public static String saveBitmap(Context context, Bitmap mBitmap) {
        File savePath;
        String sdCardPath = Environment.getExternalStorageDirectory().getPath();
        String path = sdCardPath + "/" + System.currentTimeMillis() + ".jpg";
        savePath = new File(path);

        try {
            if (!savePath.exists()) {
                // Creates any missing parent directories before the file itself.
                savePath.getParentFile().mkdirs();
                savePath.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(savePath);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return savePath.getAbsolutePath();
    }

    public static void launch() {
        // Starts this screen without extras; the data is loaded in onResume.
        ActivityNavigator.startActivity(CpyAptitudeActivity.class);
    }


    /**
     * 上传视频
     */
    private void uploadVideo(final String cover, final String filePath, String type) throws Exception {
        // The loading overlay stays up until the upload callback hides it on success or failure.
        showLoading();
        UploadUtils.uploadVideo(this, cover, filePath, type, new RxSubscriber<UploadVideoBean>() {
            @Override
            public void onNext(UploadVideoBean uploadHeadpicBean) {
                hideLoading();
                // The new videoId enables the cover button, which needs it.
                videoId = uploadHeadpicBean.getVideoId();

                // The local paths are stored so loadVideoInfo and the recorder result can show
                // this video even when the server returns no video path.
                PreferenceUtils.putString(R.string.key_cresume_videopath, filePath);
                PreferenceUtils.putString(R.string.key_cresume_coverpath, cover);
                tvVideoState.setText(ColorUtils.getString(R.string.under_review));
                videoPlayer.stopPlayback();
                tvVideoOpen.setText(ColorUtils.getString(R.string.retake_photo));

                videoPlayer.setCover(cover);
                videoPlayer.setPlayUrl(filePath);
                layoutNoVideo.setVisibility(View.GONE);
                layoutVideo.setVisibility(View.VISIBLE);

                ImageLoader.loadImageWithPlaceholder(CpyAptitudeActivity.this, filePath, 0, imageVideoCover);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                hideLoading();
            }
        });


    }

    /**
     * 加载视频信息
     */
    private void loadVideoInfo() {
        // Reads the company overview and fills every section of the page from it. It runs on each
        // resume unless the page is returning from an activity it launched.
        showLoading();
        ApiRequests.getEntpOverView(new HashMap<>(), new ResponseCallback<CompanyVideoBean>() {
            @Override
            public void onNext(CompanyVideoBean response) {
                hideLoading();
                companyVideo = response;
                videoId = companyVideo.getVideoId();

                // The licence button is hidden only when the status equals this exact server
                // string; any other status keeps it visible.
                if (companyVideo.getEntpAuthStatus().equals("审核通过")) {
                    tvPhotoCard.setVisibility(View.GONE);
                } else {
                    tvPhotoCard.setVisibility(View.VISIBLE);
                }

                tvVideoState.setText(companyVideo.getVideoShowStatus());
                tvCompanyState.setText(companyVideo.getEntpAuthStatus());


                //服务端返回的视频地址为空时使用本地保存的视频
                if (TextUtils.isEmpty(companyVideo.getVideoPath())) {


                    if (TextUtils.isEmpty(PreferenceUtils.getString(R.string.key_cresume_videopath))) {
                        layoutVideo.setVisibility(View.GONE);
                        layoutNoVideo.setVisibility(View.VISIBLE);
                    } else {

                        tvVideoOpen.setText(ColorUtils.getString(R.string.retake_photo));
                        layoutVideo.setVisibility(View.VISIBLE);
                        layoutNoVideo.setVisibility(View.GONE);

                        videoPlayer.setPlayUrl(PreferenceUtils.getString(R.string.key_cresume_videopath));
                        videoPlayer.setCover(PreferenceUtils.getString(R.string.key_cresume_coverpath));
                        companyVideo.setVideoPath(PreferenceUtils.getString(R.string.key_cresume_videopath));
                        companyVideo.setVideoCover(PreferenceUtils.getString(R.string.key_cresume_coverpath));

                    }
                } else {
                    tvVideoOpen.setText(ColorUtils.getString(R.string.retake_photo));
                    layoutVideo.setVisibility(View.VISIBLE);
                    layoutNoVideo.setVisibility(View.GONE);
                    videoPlayer.setPlayUrl(companyVideo.getVideoPath());
                    videoPlayer.setCover(companyVideo.getVideoCover());
                }
                // The server cover is preferred; otherwise the cover path saved after the last
                // local upload is loaded.
                if (!TextUtils.isEmpty(companyVideo.getVideoCover())) {
                    ImageLoader.loadImageWithPlaceholder(CpyAptitudeActivity.this, companyVideo.getVideoCover(), 0,
                            imageVideoCover);
                } else {
                    ImageLoader.loadImageWithPlaceholder(CpyAptitudeActivity.this,
                            PreferenceUtils.getString(R.string.key_cresume_coverpath), 0, imageVideoCover);
                }

                // The licence image is replaced only when the server sends one, so an earlier
                // image stays otherwise.
                if (!TextUtils.isEmpty(companyVideo.getEntpLicence())) {
                    ImageLoader.loadImageWithPlaceholder(CpyAptitudeActivity.this, companyVideo.getEntpLicence(), 0,
                            imageCompanyCard);
                }

            }

            @Override
            public void onError(int code, String message) {
                hideLoading();
            }
        });
    }

    public Bitmap getVideoFrame(String filePath) {
        // With no time argument, getFrameAtTime lets the retriever choose the frame;
        // handleVideoFile saves it as the upload cover.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        //设置视频文件路径
        mmr.setDataSource(filePath);
        //获取一帧图片
        Bitmap bitmap = mmr.getFrameAtTime();

        return bitmap;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Bar styling is reapplied on every resume, including after fullscreen changes.
        NavigationBarUtils.setTransparentOffset(this, navigationbar);
        StatusBarUtils.setLightMode(this, true);
        // Leaving for another activity calls onStop, which clears the flag, and the result then
        // sets it again before this runs. Returning from the home screen has no result, so the
        // overview reloads.
        if (!returnedFromActivity) {
            loadVideoInfo();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing here means only a resume that follows onActivityResult skips the reload.
        returnedFromActivity = false;
        // Playback is paused while the screen is not visible; the player is not released.
        if (videoPlayer != null && videoPlayer.isPlaying()) {
            videoPlayer.pause();
        }

    }

    /**
     * 处理选择的文件
     */
    private void handleVideoFile(String videoPath) {
        // Checks a chosen or trimmed file and uploads it with a generated cover. An empty path, a
        // suffix not in the list, or a size over the limit is only logged, and nothing is
        // uploaded.
        if (TextUtils.isEmpty(videoPath)) {
            Logger.e("选择的文件类型有误");
            return;
        }
        File file = new File(videoPath);
        // The match is case-sensitive, so "clip.MP4" is rejected while "clip.mp4" passes.
        String videoSuffixes[] = {".mp4", ".avi", ".mov", ".mpg", ".vob"};
        boolean isVideo = false;
        // The loop bound matches the five entries of videoSuffixes.
        for (int i = 0; i < 5; i++) {
            if (videoPath.endsWith(videoSuffixes[i])) {
                isVideo = true;
                break;
            }
        }
        if (isVideo) {
            // 104857600 bytes is 100 × 1024 × 1024, i.e. 100 MiB; a file of exactly that size is
            // still accepted.
            if (file.length() > 104857600) {
                Logger.e("文件大小超过限制");
                return;
            }
            try {
                // The cover is a frame saved to external storage. If saving fails, the null path
                // is passed on as the cover.
                String coverUrl = saveBitmap(this, getVideoFrame(videoPath));
                uploadVideo(coverUrl, videoPath, "2");
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("zw--", e.toString());
            }
        } else {
            Logger.e("选择的文件类型有误");
        }
    }

    /**
     * The dialogs opened in onViewClicked pass their own listeners, so the user's choice is
     * handled there rather than here.
     */
    @Override
    public void onConfirmResult(boolean confirm) {

    }

    private int getScreenWidth(Context mContext) {
        DisplayMetrics dm = new DisplayMetrics();
        // Casts the context to Activity and returns the default display's width in pixels.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        return dm.widthPixels;
    }


    /**
     * Runs onGranted once the permissions are granted, at once or when the user grants them in the
     * dialog.
     */
    public void checkPermissions(Runnable onGranted) {
        // A new RxPermissions is built per call and asks for camera, microphone and storage
        // together. request emits one boolean that is true only when all are granted, so onGranted
        // needs every permission.
        RxPermissions mRxPermissions = new RxPermissions(CpyAptitudeActivity.this);
        mRxPermissions
                .request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission
                        .WRITE_EXTERNAL_STORAGE, Manifest
                        .permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    onPermissionResult(granted);
                    if (granted) {
                        onGranted.run();
                    }
                });
    }


    /**
     * Declared with throws Exception so it can be called from the RxJava subscribe lambda. It
     * records the outcome in permissionGranted and logs a message when anything is refused.
     */
    private void onPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            permissionGranted = true;
        } else {
            Logger.e("请允许开启相机权限,录音权限,文件读取权限");
            permissionGranted = false;
        }
    }

    /**
     * 根据屏幕宽度按 16:9 设置视频高度
     */
    public void adjustVideoHeight() {
        //设置高度
        ViewGroup.LayoutParams layoutParams = videoPlayer.getLayoutParams();
        // The height is the screen width times 9/16, e.g. 1080 px wide gives 607 px after
        // truncation, while the width fills the parent.
        layoutParams.height = (int) (getScreenWidth(CpyAptitudeActivity.this) * 9.0f / 16);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        videoPlayer.setLayoutParams(layoutParams);
    }
}
