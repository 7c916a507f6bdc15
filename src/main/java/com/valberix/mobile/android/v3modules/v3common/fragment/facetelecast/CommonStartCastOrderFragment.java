/*
 * Form for booking a live cast: the user picks a cover image, a title and a start time, then
 * submits. The cover flows from the album through the system crop activity into a fixed image.jpg
 * file. Files over 1 MiB are shrunk, then the image is previewed and uploaded; only a successful
 * upload sets castCover. The start time comes from a picker popup and is stored as epoch millis in
 * castStartTime. Submitting disables the button and clears isOnclickFlag, checks cover, title and
 * a not-past start time, then posts via CastOrderApi off the UI thread. Every failure path
 * restores both flags, while success sets result 101 and finishes the activity.
 */
package com.valberix.mobile.android.v3modules.v3common.fragment.facetelecast;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.aframe.util.ImageUploader;
import com.valberix.mobile.android.aframe.util.BitmapUtils;
import com.valberix.mobile.android.aframe.util.BitmapDecoder;
import com.valberix.mobile.android.aframe.util.JsonUtils;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.common.widget.photo.PhotoPicker;
import com.valberix.mobile.android.common.widget.picker.popup.TimePickerPopup;
import com.valberix.mobile.android.common.widget.picker.PickerBinder;
import com.valberix.mobile.android.v3modules.v3common.bpo.CastOrderApi;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

/**
 * <p>
 * 类描述: 约面-->直播-->我要预约
 */
public class CommonStartCastOrderFragment extends BaseFrameFragment {

    /**
     * MIME type given to the crop intent together with the image URI.
     */
    private static final String IMAGE_UNSPECIFIED = "image/*";
    /* 用来标识请求照相功能的activity */
    protected static final int TAKE_PICTURE = 0;
    /* 用来标识请求gallery的activity */
    protected static final int CHOOSE_PICTURE = 1;
    /* 用来标识请求裁剪图片后的activity */
    protected static final int PHOTO_RESOULT = 3;
    /* 裁剪精度 */
    protected static final int SCALE = 3;


    private EditText et_cast_order_title;
    private EditText et_cast_order_time;
    private View fl_setting_cover;
    private View start_cast_order;
    /**
     * Cover value returned by the upload server; stays null until an upload succeeds, so submit
     * refuses an empty cover.
     */
    private String castCover;
    private String castTitle;
    /**
     * Chosen start time in epoch millis; 0 until a time is picked, which fails the not-in-the-past
     * check.
     */
    private long castStartTime = 0;
    private String picNa;
    private ImageView iv_cover;
    /**
     * Guard against double submission, cleared when a send starts and set again on every failure.
     */
    private boolean isOnclickFlag = true;
    @Override
    protected int getLayout() {
        return R.layout.v3_start_cast_order;
    }

    @Override
    protected void initWidget(View contentView) {
        fl_setting_cover = contentView.findViewById(R.id.fl_setting_cover);
        et_cast_order_title = (EditText) contentView.findViewById(R.id.et_cast_order_title);
        et_cast_order_time = (EditText) contentView.findViewById(R.id.et_cast_order_time);
        start_cast_order = contentView.findViewById(R.id.start_cast_order);
        iv_cover = (ImageView) contentView.findViewById(R.id.iv_cover);
        fl_setting_cover.setOnClickListener(this);
        et_cast_order_time.setOnClickListener(this);
        start_cast_order.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_setting_cover:
                new PhotoPicker(this).openAlbum();
                break;
            case R.id.et_cast_order_time:
                // Each tap builds a new time picker popup and binds it to the time field with the
                // confirm listener below.
                final TimePickerPopup pop = new TimePickerPopup(mFrameActivity);
                final View.OnClickListener viewOnclickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Date date;
                        try {
                            // An empty pick shows and uses the current time. Otherwise the text is
                            // parsed with the same pattern, so picker output in another format
                            // throws ParseException and the time falls back to now.
                            String time = pop.getSelectedTime();
                            et_cast_order_time.setText(time);
                            if (StringUtils.isEmpty(time)) {
                                date = new Date();
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");
                                et_cast_order_time.setText(sdf.format(date));
                            } else {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");
                                date = sdf.parse(time);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                            date = new Date();
                        }
                        pop.dismiss();
                        // Stored whether the time came from the pick, from now, or from the parse
                        // fallback.
                        castStartTime = date.getTime();
                    }
                };
                PickerBinder.bind(et_cast_order_time, pop, viewOnclickListener);

                break;
            case R.id.start_cast_order:
                castTitle = et_cast_order_title.getText().toString();
                // The button is disabled and the flag cleared before validation runs, so repeated
                // taps cannot send twice; each branch of sendCastOrderMessage that does not finish
                // re-enables both.
                start_cast_order.setClickable(false);
                if (isOnclickFlag) {
                    isOnclickFlag = false;
                    sendCastOrderMessage();
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    private void sendCastOrderMessage() {
        // Now is compared with castStartTime, and a start earlier than now is rejected. An
        // unpicked time of 0 is always earlier, so it shows the time-selection error.
        long time = System.currentTimeMillis();
        if (StringUtils.isEmpty(castCover)) {
            ToastUtils.show(mFrameActivity, "封面不能为空", Toast.LENGTH_SHORT);
            isOnclickFlag = true;
            start_cast_order.setClickable(true);
        } else if (StringUtils.isEmpty(castTitle)) {
            ToastUtils.show(mFrameActivity, "标题不能为空", Toast.LENGTH_SHORT);
            isOnclickFlag = true;
            start_cast_order.setClickable(true);
        } else if (StringUtils.isEmpty(castStartTime + "")) {
            ToastUtils.show(mFrameActivity, "时间不能为空", Toast.LENGTH_SHORT);
            isOnclickFlag = true;
            start_cast_order.setClickable(true);
        } else if (time > castStartTime){
            ToastUtils.show(mFrameActivity, "直播时间选择错误", Toast.LENGTH_SHORT);
            isOnclickFlag = true;
            start_cast_order.setClickable(true);
        }else {


            // The request runs on a background thread with the user's token; the result map is
            // read back on the UI thread.
            new AsyncLoadTask() {
                Map<String, Object> resultMap;

                @Override
                protected void doInBackground() {
                    CastOrderApi bpo = new CastOrderApi(mFrameActivity);
                    ParamMap map = new ParamMap();
                    map.put("castCover", castCover);
                    map.put("castTitle", castTitle);
                    // Sent as epoch millis, not as the formatted text shown in the field.
                    map.put("castTime", castStartTime);
                    resultMap = bpo.request(BaseApplication.getUserToken(), map);
                }

                @Override
                protected void onPostExecute() {
                    // A null result means the request produced nothing; a generic failure toast is
                    // shown and the button is re-enabled.
                    if (resultMap != null) {
                        boolean success = DataUtils.toBooleanSafe(resultMap.get("success"));
                        String msg = DataUtils.toStringSafe(resultMap.get("msg"));
                        ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
                        if (success) {
                            // On success, result code 101 goes back to the calling activity, which
                            // then closes.
                            mFrameActivity.setResult(101);
                            mFrameActivity.finish();
                        } else {
                            start_cast_order.setClickable(true);
                            isOnclickFlag = true;
                        }
                        ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
                    } else {
                        ToastUtils.show(mFrameActivity, "直播预告发布失败", Toast.LENGTH_SHORT);
                        isOnclickFlag = true;
                        start_cast_order.setClickable(true);
                    }
                }
            }.start();
        }
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled pick or crop changes nothing. Any
     * exception in the branches ends in the outer catch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        try {
            if (resultCode == Activity.RESULT_OK) {
                RequestParams params = new RequestParams();
                // These upload params are built for every request code but only sent from the
                // crop-result branch.
                params.put("fileType", "18");
                switch (requestCode) {
                    case TAKE_PICTURE:
                        // A camera result is expected in the fixed image.jpg at the external
                        // storage root, which is then sent to cropping.
                        String path = Environment.getExternalStorageDirectory() + "/image.jpg";
                        File file = new File(path);
                        startPhotoZoom(Uri.fromFile(file));
                        break;
                    case CHOOSE_PICTURE:
                        ContentResolver resolver = mFrameActivity.getContentResolver();
                        try {
                            // The file path is resolved through the MediaStore DATA column. A null
                            // intent or path throws into the catch below, which shows the
                            // upload-failed toast.
                            Uri selectedImage = data.getData();
                            String[] filePathColumn = {MediaStore.Images.Media.DATA};
                            Cursor cursor = resolver.query(selectedImage, filePathColumn, null, null, null);
                            if (cursor != null) {
                                cursor.moveToFirst();
                                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                                String picturePath = cursor.getString(columnIndex);
                                cursor.close();
                                String SDPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                                File imagef = new File(picturePath);

                                startPhotoZoom(Uri.fromFile(imagef));
                            } else {
                                ToastUtils.show(mFrameActivity, "没有找到图片!", Toast.LENGTH_SHORT);
                            }
                        } catch (Exception e1) {
                            ToastUtils.show(BaseApplication.getInstance(), "上传失败", Toast.LENGTH_SHORT);
                            e1.printStackTrace();
                        }
                        break;
                    case PHOTO_RESOULT:
                        // Extras are only checked for non-null; the cropped image itself is read
                        // from image.jpg, where startPhotoZoom told the crop activity to write.
                        if (data != null) {
                            Bundle extras = data.getExtras();
                            if (extras != null) {
                                String sd_path = Environment.getExternalStorageDirectory() + "/image.jpg";
                                File file_cut = new File(sd_path);
                                String SDPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                                if (file_cut.exists() && file_cut.length() > 0) {
                                    // Above 1 MiB (1048576 bytes) the image is decoded and
                                    // downscaled by SCALE, then saved under a millisecond
                                    // timestamp name at the storage root. file_cut then points to
                                    // the new file; smaller files are uploaded unchanged.
                                    if (file_cut.length() > 1024 * 1024) {
                                        System.out.println("图片大小" + file_cut.length() + "====1048576");
                                        Bitmap photo_scale = BitmapDecoder.decodeFile(file_cut, SCALE);
                                        if (photo_scale == null) {
                                            ToastUtils.show(mFrameActivity, "图片压缩失败", Toast.LENGTH_SHORT);
                                            // Leaves the switch without previewing or uploading.
                                            break;
                                        }
                                        Bitmap smallBitmap = BitmapUtils.scale(photo_scale, photo_scale.getWidth() / SCALE, photo_scale.getHeight() / SCALE);
                                        // The intermediate bitmap is recycled once the scaled copy
                                        // exists.
                                        photo_scale.recycle();
                                        picNa = String.valueOf(System.currentTimeMillis());
                                        file_cut = BitmapUtils.saveBitmap(smallBitmap, SDPath, picNa);
                                    }
                                    try {
                                        params.put("imageFile", file_cut);
                                        // The preview is shown before the upload finishes, so a
                                        // cover appears even if the upload later fails; only
                                        // success sets castCover.
                                        iv_cover.setImageDrawable(new BitmapDrawable(BitmapDecoder.decodeFile(file_cut, 0)));
                                        ImageUploader.upload(params, "/mobile/mod200/upload/imageUpload.do", mFrameActivity, new ActionCallback() {
                                            @Override
                                            public void actCallback(boolean isSuccess, Object data) {
                                                if (isSuccess) {
                                                    Map<String, Object> content = DataUtils.getMap((Map<String, Object>) data, "content");
                                                    // Reads content.castCover from the response,
                                                    // defaulting to an empty string, which submit still
                                                    // treats as missing.
                                                    castCover = DataUtils.getString(content, "castCover", "");
                                                } else {
                                                    // On failure the callback data is shown as the
                                                    // message, with a default text when it is null.
                                                    if (data == null) {
                                                        data = "封面设置失败";
                                                    }
                                                    ToastUtils.show(BaseApplication.getInstance(), (String) data, Toast.LENGTH_SHORT);
                                                }
                                            }
                                        });
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    ToastUtils.show(mFrameActivity, "图片不存在", Toast.LENGTH_SHORT);
                                }
                            }
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 裁剪图片方法实现
     */
    public void startPhotoZoom(Uri uri) {
        /* 此处调用剪切图片的Android系统组件 */
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, IMAGE_UNSPECIFIED);
        /* 设置Crop=true->设置要显示的View可以剪切 */
        intent.putExtra("crop", "true");
        // Equal aspect values ask the crop activity for a square cover.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        /* 取得剪切图片后的完整路径 */
        Uri imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
        // The crop output goes to image.jpg at the external storage root, the same path the
        // PHOTO_RESOULT branch reads back.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        /* 设置脸部识别 */
        intent.putExtra("noFaceDetection", false);

        // The result returns to onActivityResult under PHOTO_RESOULT, which triggers compression,
        // preview and upload.
        startActivityForResult(intent, PHOTO_RESOULT);
    }
}
