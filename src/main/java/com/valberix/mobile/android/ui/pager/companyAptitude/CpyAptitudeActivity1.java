/*
 * Shows a company's certification screen with two status badges, one for a company video and one
 * for a business licence, filled from a server overview request that runs on every resume. Tapping
 * the video row checks the network setting and the camera, audio and storage permissions, then
 * opens either the recorder or the existing-video screen for result code 200. Tapping the licence
 * row opens the card screen with the licence URL, status and video id. The overview bean is kept
 * in a field, and the click handlers and the result handler read it and update it.
 */
package com.valberix.mobile.android.ui.pager.companyAptitude;

import com.talnodor.martian.utils.PreferenceUtils;
import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.Logger;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.mineb.CompanyVideoBean;
import com.valberix.mobile.android.ui.media.video.MyShortVideoActivity;
import com.valberix.mobile.android.ui.media.video.VideoRecorderActivity;
import com.valberix.mobile.android.utils.MobileNetworkDialog;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.NetworkUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;

import net.norrevo.callback.ResponseCallback;

import app.net.http.api.ApiRequests;

import java.util.HashMap;

@NavigationBarStyle(titleText = "企业认证", titleColor = R.color.color333333, backgroundColor = R.color.white, leftSrc = R.mipmap.image_back_gray_row)
public class CpyAptitudeActivity1 extends BaseActivity<CpyAptitudePresenter> implements CpyAptitudeView, MobileNetworkDialog.DialogStateListener {

    @BindView(R.id.navigationbar)
    NavigationBar navigationBar;
    @BindView(R.id.tv_video_status)
    TextView tvVideoStatus;
    @BindView(R.id.layout_video)
    LinearLayout layoutVideo;
    @BindView(R.id.tv_card_status)
    TextView tvCardStatus;
    @BindView(R.id.layout_card)
    RelativeLayout layoutCard;
    @BindView(R.id.layout_content)
    LinearLayout layout_content;

    /**
     * Latest overview from the server, replaced on each successful load; the click handlers and
     * onActivityResult read it, so it is null until the first response arrives.
     */
    private CompanyVideoBean videoBean;
    /**
     * Video id copied from the overview and passed along to the recorder, the player and the card
     * screen.
     */
    private String videoId;
    /**
     * Dialog used on the video click to warn before recording over a non-Wi-Fi connection.
     */
    private MobileNetworkDialog netWarnHelper;
    public static void start() {
        ActivityNavigator.startActivity(CpyAptitudeActivity1.class);
    }

    @Override
    protected CpyAptitudePresenter createPresenter() {
        return new CpyAptitudePresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cpy_aptitude1);
        navigationBar.setTitle(R.string.qiye_renzheng);
        netWarnHelper = new MobileNetworkDialog(this);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Fetches the overview, then sets the video badge and the licence badge from the same
     * response; onError only hides the spinner, so both badges keep whatever they last showed.
     */
    private void loadAptitude() {
        showLoading();
        ApiRequests.getEntpOverView(new HashMap<>(), new ResponseCallback<CompanyVideoBean>() {
            @Override
            public void onNext(CompanyVideoBean companyVideoBean) {
                // The content layout becomes visible only after the first successful response.
                layout_content.setVisibility(View.VISIBLE);
                hideLoading();
                videoBean = companyVideoBean;
                videoId=videoBean.getVideoId();
                // With no server video, a path saved in preferences counts as a pending upload:
                // the bean takes that path (and the saved cover if there is one) and the badge
                // shows "under review", so recordVideo opens the player instead of the recorder.
                if (TextUtils.isEmpty(videoBean.getVideoPath())) {
                    //服务端没有视频时,读取本地保存的视频地址
                    if(TextUtils.isEmpty(PreferenceUtils.getString(R.string.key_cresume_videopath))){
                        tvVideoStatus.setVisibility(View.GONE);
                        }else {
                        videoBean.setVideoPath(PreferenceUtils.getString(R.string.key_cresume_videopath));
                        if(!TextUtils.isEmpty(PreferenceUtils.getString(R.string.key_cresume_coverpath))){
                            videoBean.setVideoCover(PreferenceUtils.getString(R.string.key_cresume_coverpath));
                        }
                        tvVideoStatus.setText(getString(R.string.under_review));
                        tvVideoStatus.setVisibility(View.VISIBLE);
                        tvVideoStatus.setTextColor(ColorUtils.getColor(R.color.colorFa9c2e));
                        tvVideoStatus.setBackgroundResource(R.mipmap.image_zhong);

                    }

                } else if (videoBean.getVideoShowStatus().equals(getString(R.string.under_review))) {
                    tvVideoStatus.setText(getString(R.string.under_review));
                    tvVideoStatus.setTextColor(ColorUtils.getColor(R.color.colorFa9c2e));
                    tvVideoStatus.setBackgroundResource(R.mipmap.image_zhong);
                    tvVideoStatus.setVisibility(View.VISIBLE);
                } else if (videoBean.getVideoShowStatus().equals(getString(R.string.shen_he_failed))) {
                    tvVideoStatus.setText(getString(R.string.shen_he_failed));
                    tvVideoStatus.setBackgroundResource(R.mipmap.image_failed);
                    tvVideoStatus.setTextColor(ColorUtils.getColor(R.color.colorff645c));
                    tvVideoStatus.setVisibility(View.VISIBLE);
                } else if (videoBean.getVideoShowStatus().equals(getString(R.string.shen_he_tong_guo))) {
                    tvVideoStatus.setText(getString(R.string.shen_he_tong_guo));
                    tvVideoStatus.setVisibility(View.VISIBLE);
                    tvVideoStatus.setTextColor(ColorUtils.getColor(R.color.color38c14e));
                    tvVideoStatus.setBackgroundResource(R.mipmap.image_sucess);
                } else {
                    tvVideoStatus.setVisibility(View.GONE);
                }
                Log.e("zw==en", getString(R.string.under_review));

                // Constants are on the left of equals here, so a null licence status simply
                // matches no branch.
                if (getString(R.string.shenhe_verfied).equals(videoBean.getEntpAuthStatus())) {
                    tvCardStatus.setText(videoBean.getEntpAuthStatus());
                    tvCardStatus.setVisibility(View.VISIBLE);
                    tvCardStatus.setTextColor(ColorUtils.getColor(R.color.color38c14e));
                    tvCardStatus.setBackgroundResource(R.mipmap.image_sucess);
                } else if (getString(R.string.shen_he_failed).equals(videoBean.getEntpAuthStatus())) {
                    layoutCard.setClickable(true);
                    tvCardStatus.setText(getString(R.string.shen_he_failed));
                    tvCardStatus.setVisibility(View.VISIBLE);
                    tvCardStatus.setTextColor(ColorUtils.getColor(R.color.colorff645c));
                    tvCardStatus.setBackgroundResource(R.mipmap.image_failed);
                } else if (getString(R.string.under_review).equals(videoBean.getEntpAuthStatus())) {
                    tvCardStatus.setTextColor(ColorUtils.getColor(R.color.colorFa9c2e));
                    tvCardStatus.setBackgroundResource(R.mipmap.image_zhong);
                    layoutCard.setClickable(true);
                    tvCardStatus.setText(getString(R.string.under_review));
                    tvCardStatus.setVisibility(View.VISIBLE);
                }
                else if (TextUtils.isEmpty(videoBean.getEntpLicence())) {
                    //尚未上传营业执照
                    layoutCard.setClickable(true);
                    tvCardStatus.setVisibility(View.GONE);
                }


            }


            @Override
            public void onError(int errorCode, String errMsg) {
                hideLoading();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reloading here refreshes both badges each time the screen comes back, including after the
     * recorder or card screen closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        NavigationBarUtils.setTransparentOffset(this, navigationBar);
        StatusBarUtils.setLightMode(this, true);
        loadAptitude();
    }

    /**
     * Written by onPermissionResult on every request result but not read in this class.
     */
    boolean permissionGranted;

    /**
     * Runs onGranted once the permissions are granted, at once or when the user grants them in the
     * dialog.
     */
    public void checkPermissions(Runnable onGranted) {
        // RxPermissions emits one Boolean, true only when all four permissions are granted, so a
        // partial grant does not run onGranted.
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    onPermissionResult(granted);
                    if (granted) {
                        onGranted.run();
                    }
                });
    }

    /**
     * Records the combined result; on denial it also logs which permissions the user has to allow.
     */
    private void onPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            permissionGranted = true;
        } else {
            Logger.e("请允许开启相机权限,录音权限,文件读取权限");
            permissionGranted = false;
        }
    }

    @OnClick({R.id.layout_video, R.id.layout_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_video:
                // When the warning preference is on, Wi-Fi records at once and any other network
                // shows the dialog, recording only if the user confirms; when it is off, recording
                // starts without a check.
                if (PreferenceUtils.getBoolean(R.string.video_net_warn)) {
                    if (NetworkUtils.isWifiConnected(CpyAptitudeActivity1.this)) {//wifi状态直接录制
                        recordVideo();
                    } else {//数据和未知网络状态提示下
                        netWarnHelper.showDialog(new MobileNetworkDialog.DialogStateListener() {
                            @Override
                            public void onConfirmResult(boolean state) {
                                if (state) {
                                    recordVideo();
                                }
                            }
                        });
                    }
                } else {
                    recordVideo();
                }

                break;
            case R.id.layout_card:
                // TextUtils.isEmpty is true for null as well, so a null status is replaced by an
                // empty string before it goes into the intent.
                if(TextUtils.isEmpty(videoBean.getEntpAuthStatus())){
                    videoBean.setEntpAuthStatus("");
                }
                startActivity(new Intent(CpyAptitudeActivity1.this, MyCpyCardActivity.class)
                        .putExtra("url", videoBean.getEntpLicence())
                        .putExtra("status", videoBean.getEntpAuthStatus())
                        .putExtra("videoId",videoId)

                );
                break;

        }
    }

    /**
     * After permissions are granted, an empty video path opens the recorder and a non-empty one
     * opens the short-video screen with its path and cover; both use request code 200 and fileType
     * "2".
     */
    private void recordVideo() {
        checkPermissions(() -> {
            if (TextUtils.isEmpty(videoBean.getVideoPath())) {
                startActivityForResult(new Intent(CpyAptitudeActivity1.this, VideoRecorderActivity.class)
                        .putExtra("videoId", videoId)
                        .putExtra("fileType", "2"), 200);
            } else {
                startActivityForResult(new Intent(CpyAptitudeActivity1.this, MyShortVideoActivity.class)
                        .putExtra("videoId", videoId)
                        .putExtra("videoPath", videoBean.getVideoPath())
                        .putExtra("coverPath", videoBean.getVideoCover())
                        .putExtra("fileType", "2"), 200);
            }
        });
    }

    /**
     * Interface callback left empty; the video click passes its own anonymous listener to the
     * dialog instead.
     */
    @Override
    public void onConfirmResult(boolean state) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 counts as a successful recording; the badge turns to "under review"
        // and the bean takes the paths saved in preferences, so the next tap opens the player.
        // onResume runs after this and reloads the overview.
        if(requestCode==200&&resultCode==200){//视频录制成功,设置两个参数
            tvVideoStatus.setText(getString(R.string.under_review));
            tvVideoStatus.setVisibility(View.VISIBLE);
            tvVideoStatus.setTextColor(ColorUtils.getColor(R.color.colorFa9c2e));
            tvVideoStatus.setBackgroundResource(R.mipmap.image_zhong);

            videoBean.setVideoPath(PreferenceUtils.getString(R.string.key_cresume_videopath));
            videoBean.setVideoCover(PreferenceUtils.getString(R.string.key_cresume_coverpath));
        }
    }
}
