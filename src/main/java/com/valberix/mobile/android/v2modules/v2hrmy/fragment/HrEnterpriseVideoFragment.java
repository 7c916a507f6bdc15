/*
 * Lets a recruiter record a company video and upload a business-licence photo, then continue to
 * the logged-in home once a licence is on record. Recording is handed to MyPostRecorderActivity
 * together with an upload path, upload parameters and a VideoUploadCallback. That callback puts
 * this fragment into CallbackRegistry under its own class name, looks it up again when a result
 * arrives, and updates the player and the shoot buttons. The licence photo comes from the camera
 * or the album through onActivityResult; it is scaled, saved, previewed in iv_entp_license and
 * sent by ImageUploader, which reports back through actCallback. stepTwo, set from adapter data
 * after binding or by a successful upload, decides whether the next button may proceed.
 */
package com.valberix.mobile.android.v2modules.v2hrmy.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.aframe.util.BitmapDecoder;
import com.valberix.mobile.android.aframe.util.BitmapUtils;
import com.valberix.mobile.android.aframe.util.DialogUtils;
import com.valberix.mobile.android.aframe.util.ImageUploader;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.util.PreferenceUtils;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ViewUtils2;
import com.valberix.mobile.android.aframe.widget.video.MyVideoPlayer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.application.CallbackRegistry;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.widget.photo.PhotoPicker;
import com.valberix.mobile.android.former.dialog.ActionSheetBuilder;
import com.valberix.mobile.android.modules.hr.activity.MyPostRecorderActivity;
import com.valberix.mobile.android.v2modules.v2common.constant.RequestCodes;
import com.valberix.mobile.android.v2modules.v2hrhome.activity.HrLoginedHomeActivity;
import com.valberix.mobile.android.v2modules.v2hrmy.model.adapter.HrEnterpriseVideoAdapter;
import com.valberix.mobile.android.v2modules.v2login.activity.HrApplyForCertificationSenActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.Map;

/**
 * 招聘者录视频，营业执照模块
 */
public class HrEnterpriseVideoFragment extends BaseFrameFragment implements ActionCallback {
    private TextView tv_message;
    private View ll_video;
    private MyVideoPlayer mPlyVideo;
    private ImageView iv_entp_license;
    /**
     * True once a licence is known, either from a non-empty entpLicence after binding or from a
     * successful image upload; while false the next button only shows a toast.
     */
    boolean stepTwo = false;
    /**
     * Static, so every instance of the fragment shares it; it is set when the player already has a
     * video path after binding, or when a video upload returns a videoId.
     */
    static boolean stepOne = false;
    /**
     * Request codes matched in onActivityResult: TAKE_PICTURE is the code takePhoto passes with
     * the camera intent, and CHOOSE_PICTURE selects the album branch.
     */
    protected static final int TAKE_PICTURE = 0;
    protected static final int CHOOSE_PICTURE = 1;
    // 表示缩放比例  
    protected static final int SCALE = 3;
    /**
     * A new picker is created each time the licence sheet opens, and the sheet's album item calls
     * openAlbum on it.
     */
    private PhotoPicker mTakePhotoUtils;
    /**
     * Default status line. onAfterBindPlaneDate replaces it when either audit status is "1" and
     * otherwise leaves its current value.
     */
    String message = "用视频的方式让每一位人才更加直观认识企业";
    /**
     * Millisecond time-stamp used as the file name when a large album image is scaled and saved;
     * the small-image branch saves under whatever value the field holds at that moment.
     */
    private String picNa;
    private HrEnterpriseVideoAdapter mAdapter;
    /**
     * Scaled and orientation-corrected camera bitmap that is saved to external storage before the
     * upload.
     */
    private Bitmap newBitmap = null;

    @Override
    protected int getLayout() {
        return R.layout.v2_hr_my_entp_videoauth;
    }

    @Override
    protected void initWidget(View containerView) {
        // Routes the shoot, shoot-again and licence areas to this fragment's onClick, caches the
        // views that later steps update, and finally hides the video section for the certification
        // flow.
        ViewUtils2.findAndBindClick(containerView, R.id.ll_shoot_video, this);
        ViewUtils2.findAndBindClick(containerView, R.id.ll_again_shoot, this);
        ViewUtils2.findAndBindClick(containerView, R.id.ll_entp_license_layout, this);
        ll_video = containerView.findViewById(R.id.ll_video);
        TextView tv_how_shoot = (TextView) containerView.findViewById(R.id.tv_how_shoot);
        tv_message = (TextView) containerView.findViewById(R.id.tv_message);
        iv_entp_license = (ImageView) containerView.findViewById(R.id.iv_entp_license);
        mPlyVideo = (MyVideoPlayer) containerView.findViewById(R.id.ply_shoot_video);
        initVideoVisibility();
    }

    /**
     * 初始化视频在企业认证的显示状况
     */
    private void initVideoVisibility() {
        // The video section is hidden only when the host is HrApplyForCertificationSenActivity, so
        // in that flow only the licence part is shown.
        if (ll_video != null && mFrameActivity instanceof HrApplyForCertificationSenActivity) {
            ll_video.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_bottom_next:
                // With a licence on record, the user type is set to 1, the logged-in home is
                // opened and the host is finished so that back does not return here.
                if (stepTwo) {
                    BaseApplication.getUserInfo().setType(1);
                    startActivity(HrLoginedHomeActivity.class);
                    mFrameActivity.finish();
                } else {
                    ToastUtils.show(mFrameActivity, "还没有上传企业执照", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.ll_shoot_video:
            case R.id.ll_again_shoot:
                shootVideo();
                break;
            case R.id.ll_entp_license_layout:
                // Reads entpAuthStatus from row 0 of the adapter. When it is "1", a dialog reports
                // that the company is already approved and no picker opens.
                String entpAuthStatus = (String) getadApterData(0, "entpAuthStatus", mAdapter);
                //1表示已通过
                if ("1".equals(entpAuthStatus)) {
                    DialogUtils.showConfirmDialog(mFrameActivity, null, "企业资质已经审核通过", "确定", null, null, null);
                    return;
                }
                // The sheet offers two items: the camera item calls takePhoto, and the album item
                // calls openAlbum on the picker created just above.
                mTakePhotoUtils = new PhotoPicker(HrEnterpriseVideoFragment.this);
                new ActionSheetBuilder(mFrameActivity).builder().setTitle("上传附件").setCancelable(false)
                        .setCanceledOnTouchOutside(true).addSheetItem("拍照", ActionSheetBuilder.ActionSheetColor.Blue,
                        new ActionSheetBuilder.ActionSheetItemListener() {
                            @Override
                            public void onClick(int which) {
                                takePhoto();
                            }
                        }).addSheetItem("从手机相册选择", ActionSheetBuilder.ActionSheetColor.Blue,
                        new ActionSheetBuilder.ActionSheetItemListener() {
                            @Override
                            public void onClick(int which) {
                                mTakePhotoUtils.openAlbum();
                            }
                        }).show();
                break;
            default:
                break;
        }
    }

    @Override
    protected PlaneDataAdapter getPlaneDataAdapter() {
        // Created lazily, so each fragment instance has one HrEnterpriseVideoAdapter; the
        // getadApterData calls in this class read row 0 of it.
        if (mAdapter == null) {
            mAdapter = new HrEnterpriseVideoAdapter(HrEnterpriseVideoFragment.this);
        }
        return mAdapter;
    }


    /**
     * 拍摄视频
     */
    private void shootVideo() {

        // The recorder receives the video upload path, a ParamMap holding entpId from the host
        // activity and fileType 2, and a callback. Building that callback also registers this
        // fragment so the result can find it.
        Intent intent = new Intent(mFrameActivity, MyPostRecorderActivity.class);
        intent.putExtra("uploadurl", "/mobile/mod200/upload/videoUpload.do");
        ParamMap params = new ParamMap();
        params.put("entpId", getEntpId());
        params.put("fileType", "2");
        intent.putExtra("uploadparams", params);
        intent.putExtra("callback", new VideoUploadCallback(this));
        startActivity(intent);
    }

    /**
     * Static nested class holding no field for the fragment. Its constructor stores the fragment
     * in CallbackRegistry, and actCallback fetches it back. Every instance uses the same key, the
     * nested class name.
     */
    private static class VideoUploadCallback implements ActionCallback {

        public VideoUploadCallback(BaseFrameFragment myVResumeFragment) {
            String callcode = getCallCode();
            CallbackRegistry.getInstance().register(callcode, myVResumeFragment);
        }

        private String getCallCode() {
            return getClass().getName();
        }

        @Override
        public void actCallback(boolean isSuccess, Object data) {
            // Acts only on a successful result whose data is a Map. The UI changes further require
            // a non-empty videoId and a player that is present.
            if (isSuccess && data instanceof Map) {

                String imagePath = (String) ((Map) data).get("imagePath");
                String videoId = (String) ((Map) data).get("videoId");

                // A null lookup leaves the UI unchanged.
                HrEnterpriseVideoFragment myVResumeFragment = (HrEnterpriseVideoFragment) CallbackRegistry.getInstance().get(getCallCode());
                if (myVResumeFragment != null) {
                    MyVideoPlayer mplayer = myVResumeFragment.mPlyVideo;
                    if (!TextUtils.isEmpty(videoId) && mplayer != null) {
                        // Steps run in order: flag the video, reset the player, show the auditing
                        // stub, load the video by id, then swap the shoot area for the shoot-again
                        // area.
                        HrEnterpriseVideoFragment.stepOne = true;
                        mplayer.resetVideo();
                        mplayer.setStubImage(R.drawable.video_auditing);
                        mplayer.setVisibility(View.VISIBLE);
                        mplayer.loadVideo(videoId);
                        myVResumeFragment.setVisibility(R.id.rl_shoot, View.GONE);
                        myVResumeFragment.setVisibility(R.id.rl_shoot_again, View.VISIBLE);
                        //读取已保存的视频路径和封面
                        String s_VideoPath = PreferenceUtils.get(myVResumeFragment.mFrameActivity, RequestCodes.VIDEO_PATH_KEY_PREFIX + RequestCodes.USER_SUFFIX, "");
                        String s_VideoCover = PreferenceUtils.get(myVResumeFragment.mFrameActivity, RequestCodes.VIDEO_COVER_KEY_PREFIX + RequestCodes.USER_SUFFIX, "");
                        mplayer.setVideoWithCover(s_VideoPath, s_VideoCover);
                        mplayer.setShowVideo(true);
                    }
                }

            }
        }

    }

    @Override
    protected void onAfterBindPlaneDate() {
        super.onAfterBindPlaneDate();
        String videoPath = mPlyVideo.getVideoPath();
        if (StringUtils.isEmpty(videoPath)) {
            setVisibility(R.id.rl_shoot, View.VISIBLE);
            setVisibility(R.id.rl_shoot_again, View.GONE);
        } else {
            stepOne = true;
            setVisibility(R.id.rl_shoot, View.GONE);
            setVisibility(R.id.rl_shoot_again, View.VISIBLE);
        }

        String entpLicence = (String) getadApterData(0, "entpLicence", mAdapter);
        if (StringUtils.isEmpty(entpLicence)) {
            stepTwo = false;
        } else {
            stepTwo = true;
        }

        // Colour used when neither audit status is "1"; either status being "1" replaces it with
        // the second value.
        int col = -49099;

        String entpAuthStatus = (String) getadApterData(0, "entpAuthStatus", mAdapter);
        String videoAuditStatus = (String) getadApterData(0, "videoAuditStatus", mAdapter);

        // The checks run in order and later ones win. For example, entpAuthStatus "1" with
        // videoAuditStatus "0" gives the licence message, "0" with "1" gives the video message,
        // and "1" with "1" ends on the combined message.
        if ("1".equals(entpAuthStatus)) {
            col = -8932024;
            message = "恭喜你,已完善了企业执照资质认证";
        }
        if ("1".equals(videoAuditStatus)) {
            col = -8932024;
            message = "恭喜你,已完善了企业视频资质认证";
        }
        if ("1".equals(entpAuthStatus) && "1".equals(videoAuditStatus)) {
            message = "恭喜你,已完善了企业信息认证";
        }
        tv_message.setText(message);
        tv_message.setTextColor(col);
    }

    private Serializable getEntpId() {
        // Reads entpId from the host activity's stored parameters, the same key
        // HrMyLoginedMainFragment stores.
        return getParamStringActivity("entpId");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. Every upload in both branches sends fileType 7 to the image
        // upload path, with this fragment as the callback.
        if (resultCode == Activity.RESULT_OK) {
            RequestParams params = new RequestParams();
            params.put("fileType", "7");
            switch (requestCode) {
                case TAKE_PICTURE:
                    // Camera branch: reads image.jpg at the external storage root, the file
                    // takePhoto asked the camera to write.
                    String path = Environment.getExternalStorageDirectory() + "/image.jpg";

                    //用File对象加载这个路径
                    File image = new File(path);
                    // SCALE is passed to the decoder and is also the divisor for scaling. For
                    // example, a decoded 1200x900 bitmap becomes 400x300, after which the decoded
                    // original is recycled.
                    Bitmap bitmap = BitmapDecoder.decodeFile(image, SCALE);
                    if (bitmap != null) {
                        //压缩后可以读出图片，先把压缩过的文件放置好
                        // 压缩图片后能够解析成Bitmap
                        newBitmap = BitmapUtils.scale(bitmap, bitmap.getWidth() / SCALE,
                                bitmap.getHeight() / SCALE);
                        bitmap.recycle();
                        System.gc();//回收、清理内存
                        //向SD卡中绘制图片,路径 , 文件名称
                        String sdPATH = Environment.getExternalStorageDirectory().getAbsolutePath();
                        String name = String.valueOf(System.currentTimeMillis());
                        //调整bitmap的方向，正面朝上
                        newBitmap = BitmapUtils.correctOrientation(path, newBitmap);
                        File file = BitmapUtils.saveBitmap(newBitmap, sdPATH, name);
                        // Uploads only a saved, non-empty file. The preview is decoded from that
                        // saved file, and a FileNotFoundException from params.put shows a failure
                        // toast instead.
                        if (file.exists() && file.length() > 0) {
                            System.out.println("文件存在,准备上传了========");
                            try {
                                params.put("imageFile", file);
                                iv_entp_license.setImageBitmap(BitmapDecoder.decodeFile(file, 0));
                                ImageUploader.upload(params, "/mobile/mod200/upload/imageUpload.do", mFrameActivity, this);
                            } catch (FileNotFoundException e) {
                                ToastUtils.show(BaseApplication.getInstance(), "附件上传失败", Toast.LENGTH_SHORT);
                                e.printStackTrace();
                            }
                        }

                    }

                    break;
                case CHOOSE_PICTURE:
                    // Album branch: the picked Uri is resolved to a file path through the
                    // MediaStore DATA column. A missing cursor or path shows a toast and stops.
                    ContentResolver resolver = mFrameActivity.getContentResolver();
                    // 照片的原始资源地址
                    try {
                        Uri originalUri = data.getData();
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = resolver.query(originalUri, filePathColumn, null, null, null);
                        if (cursor == null) {
                            ToastUtils.show(mFrameActivity, "没有找到图片!", Toast.LENGTH_SHORT);
                            return;
                        }
                        String picturePath = null;
                        if (cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            if (columnIndex >= 0) {
                                picturePath = cursor.getString(columnIndex);
                            }
                        }
                        // The cursor is closed once the path has been read, before any file work
                        // or the null-path return.
                        cursor.close();
                        if (picturePath == null) {
                            ToastUtils.show(mFrameActivity, "没有找到图片!", Toast.LENGTH_SHORT);
                            return;
                        }
                        //判断文件是否存在
                        String SDPath = Environment.getExternalStorageDirectory()
                                .getAbsolutePath();
                        File imagef = new File(picturePath);
                        // Files over 1048576 bytes are decoded with SCALE and scaled down by
                        // SCALE, then saved under a new time-stamp name. Smaller files are decoded
                        // with 0 and re-saved. For example, a 2,000,000-byte photo is reduced,
                        // while a 500,000-byte one is not.
                        if (imagef.length() > 1024 * 1024) {
                            System.out.println("图片大小" + imagef.length() + "====" + 1024 * 1024);
                            Bitmap mbitmap = BitmapDecoder.decodeFile(imagef, SCALE);
                            if (mbitmap != null) {
                                Bitmap sbitmap = BitmapUtils.scale(mbitmap, mbitmap.getWidth()
                                        / SCALE, mbitmap.getHeight() / SCALE);
                                picNa = String.valueOf(System.currentTimeMillis());
                                imagef = BitmapUtils.saveBitmap(sbitmap, SDPath, picNa);
                            }
                        } else {
                            Bitmap photo = BitmapDecoder.decodeFile(imagef, 0);
                            imagef = BitmapUtils.saveBitmap(photo, SDPath, picNa);
                        }

                        // Same guard as the camera branch: only a saved, non-empty file is
                        // previewed and uploaded.
                        if (imagef.exists() && imagef.length() > 0) {
                            System.out.println("相册图片存在，开始上传");
                            params.put("imageFile", imagef);
                            iv_entp_license.setImageBitmap(BitmapDecoder.decodeFile(imagef, 0));
                            ImageUploader.upload(params, "/mobile/mod200/upload/imageUpload.do", mFrameActivity, this);
                        }
                    } catch (FileNotFoundException e) {
                        // Both exception types end in the same failure toast.
                        ToastUtils.show(BaseApplication.getInstance(), "附件上传失败", Toast.LENGTH_SHORT);
                        e.printStackTrace();
                    } catch (IOException e) {
                        ToastUtils.show(BaseApplication.getInstance(), "附件上传失败", Toast.LENGTH_SHORT);
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    public void takePhoto() {
        // Asks the camera to write the full-size image to image.jpg at the external storage root,
        // replacing any earlier file. The result returns with TAKE_PICTURE.
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Environment.getExternalStorageDirectory() 目录
        // image.jpg 名字  
        //创建一个图片的File
        Uri imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        this.startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    @Override
    public void actCallback(boolean isSuccess, Object data) {
        // Receives the licence upload result. Success sets stepTwo so the next button can proceed;
        // failure shows data, cast to String, as the message.
        if (isSuccess) {
            ToastUtils.show(BaseApplication.getInstance(), "图片上传成功", Toast.LENGTH_SHORT);
            stepTwo = true;
        } else {
            ToastUtils.show(BaseApplication.getInstance(), (String) data, Toast.LENGTH_SHORT);
        }
    }

}
