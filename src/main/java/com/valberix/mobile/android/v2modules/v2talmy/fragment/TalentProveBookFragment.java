/*
 * Shows the proof and certificate images attached to a resume in a pull-refresh grid, and lets the
 * user add one from the camera or the album. The header's right text opens an action sheet with
 * both options. onActivityResult downscales the returned picture, saves a copy under a time-based
 * name in external storage, and uploads it with fileType "12" and the resumeId. The fragment is
 * its own ActionCallback, so actCallback gets the upload result and refreshes the grid on success.
 * The header's back action returns result code 101 to the caller.
 */
package com.valberix.mobile.android.v2modules.v2talmy.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ImageUploader;
import com.valberix.mobile.android.aframe.util.BitmapUtils;
import com.valberix.mobile.android.aframe.util.BitmapDecoder;
import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.common.widget.photo.PhotoPicker;
import com.valberix.mobile.android.former.dialog.ActionSheetBuilder;
import com.valberix.mobile.android.former.dialog.ActionSheetBuilder.ActionSheetColor;
import com.valberix.mobile.android.former.dialog.ActionSheetBuilder.ActionSheetItemListener;
import com.valberix.mobile.android.v2modules.v2talmy.model.adapter.TalentProveBookAdapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class TalentProveBookFragment extends PullRefreshFragment implements ActionCallback {
    /**
     * 拍照
     */
    protected static final int TAKE_PICTURE = 0;
    /**
     * 相册
     */
    protected static final int CHOOSE_PICTURE = 1;
    /**
     * SCALE is used twice per picture: as the decode argument and then as the divisor for width
     * and height. A decoded 900x600 bitmap is scaled to 300x200.
     */
    protected static final int SCALE = 3;// 照片缩小比例

    /**
     * Read from the activity's parameters in initWidget and sent with every upload.
     */
    private String resumeId;
    private TalentProveBookAdapter mTalentProveBookAdapter;

    private Bitmap newBitmap = null;
    private PhotoPicker mTakePhotoUtils;
    /**
     * Holds the time-based file name of the most recent album copy.
     */
    private String picNa;

    @Override
    protected int getLayout() {
        return R.layout.v2_prove_book;
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        resumeId = mFrameActivity.getParamString("resumeId");
        // Replaces the header's listener so that the right text and the back button act on this
        // screen.
        mFrameActivity.getHeadFragment().setOnActHeadOperateListener(new PhotoOptionsListener());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    protected int getViewId() {
        // The grid inside the v2_prove_book layout is used as the refreshable view.
        return R.id.pull_refresh_gird;
    }

    @Override
    protected DataAdapter getDataAdapter() {
        if (mTalentProveBookAdapter == null) {
            mTalentProveBookAdapter = new TalentProveBookAdapter(this);
        }

        return mTalentProveBookAdapter;
    }

    @Override
    protected void onAfterBindPlaneDate() {
    }

    //上传相册图片或者拍照图片---------------------------------------
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap photo;
        File imagef;
        String SDPath;
        // Cancelled or failed results stop here, before any code reads the data intent.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Both branches share these parameters and only add the image file.
        RequestParams params = new RequestParams();
        params.put("fileType", "12");
        params.put("resumeId", resumeId);
        switch (requestCode) {
            case TAKE_PICTURE:
                // This path must match the file that takePhoto hands to the camera through
                // EXTRA_OUTPUT.
                SDPath = Environment.getExternalStorageDirectory()
                        + "/image.jpg";
                //1、使用BitmapDecoder对Bitmap进行缩放
                Bitmap bitmap = BitmapDecoder.decodeFile(new File(SDPath), SCALE);
                // If decoding fails, the method returns without any message.
                if (bitmap == null) {
                    return;
                }
                //创建好Bitmap
                newBitmap = BitmapUtils.scale(bitmap, bitmap.getWidth() / SCALE, bitmap.getHeight() / SCALE);
                // The larger decoded bitmap is released before the further processing.
                bitmap.recycle();
                System.gc();
                // SDPath is reused as the directory for the saved copy, not the camera file.
                SDPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                String picName = String.valueOf(System.currentTimeMillis());
                //对Bitmap进行方向矫正
                newBitmap = BitmapUtils.correctOrientation(Environment.getExternalStorageDirectory() + "/image.jpg", newBitmap);

                imagef = BitmapUtils.saveBitmap(newBitmap, SDPath, picName);
                // A missing or empty saved file ends the method without uploading or showing a
                // message.
                if (!imagef.exists() || imagef.length() <= 0) {
                    return;
                }
                System.out.println("文件存在,准备上传了========");
                try {
                    params.put("imageFile", imagef);
                    // Passing this routes the upload outcome to actCallback.
                    ImageUploader.upload(params, "/mobile/mod200/upload/imageUpload.do", mFrameActivity, this);
                } catch (FileNotFoundException e) {
                    ToastUtils.show(BaseApplication.getInstance(), "附件上传失败", Toast.LENGTH_SHORT);
                    e.printStackTrace();
                }

                break;
            case CHOOSE_PICTURE:
                ContentResolver resolver = mFrameActivity.getContentResolver();
                //照片的原始资源地址
                try {
                    Uri originalUri = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};

                    // The path is read from the MediaStore DATA column of the picked image's URI.
                    Cursor cursor = resolver.query(originalUri, filePathColumn, null, null, null);
                    if (cursor == null) {
                        ToastUtils.show(mFrameActivity, "没有找到图片!", Toast.LENGTH_SHORT);
                        return;
                    }
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    // An empty cursor or a missing column closes the cursor, shows "图片没有找到" and
                    // returns.
                    if (!cursor.moveToFirst() || columnIndex < 0) {
                        cursor.close();
                        ToastUtils.show(mFrameActivity, "没有找到图片!", Toast.LENGTH_SHORT);
                        return;
                    }
                    String picturePath = cursor.getString(columnIndex);
                    cursor.close();
                    SDPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    //已经获取到了相册中选择的图片
                    imagef = new File(picturePath);

                    // The limit is 1,048,576 bytes (1 MiB). If decoding returns null, imagef still
                    // points at the original picture, which is then checked and uploaded
                    // unchanged.
                    if (imagef.length() > 1048576) {//大于1M对图片进行压缩
                        System.out.println("图片大小" + imagef.length() + "====" + "1048576");
                        photo = BitmapDecoder.decodeFile(imagef, SCALE);
                        if (photo != null) {
                            //创建好Bitmap
                            Bitmap smallBitmap = BitmapUtils.scale(photo, photo.getWidth() / SCALE, photo.getHeight() / SCALE);

                            // Time-based name for the compressed copy.
                            picNa = String.valueOf(System.currentTimeMillis());

                            imagef = BitmapUtils.saveBitmap(smallBitmap, SDPath, picNa);
                        }
                    } else {//不超过1M时按原尺寸重新保存
                        // Files of 1 MiB or less are decoded with 0 and saved again under a new
                        // time-based name, so the re-saved copy is uploaded rather than the album
                        // file.
                        photo = BitmapDecoder.decodeFile(imagef, 0);
                        picNa = String.valueOf(System.currentTimeMillis());
                        imagef = BitmapUtils.saveBitmap(photo, SDPath, picNa);
                    }

                    if (!imagef.exists() || imagef.length() <= 0) {
                        return;
                    }

                    System.out.println("相册图片存在，开始上传");
                    params.put("imageFile", imagef);
                    ImageUploader.upload(params, "/mobile/mod200/upload/imageUpload.do", mFrameActivity, this);
                } catch (FileNotFoundException e) {
                    ToastUtils.show(BaseApplication.getInstance(), "附件上传失败", Toast.LENGTH_SHORT);
                    e.printStackTrace();
                } catch (IOException e) {
                    ToastUtils.show(BaseApplication.getInstance(), "附件上传失败", Toast.LENGTH_SHORT);
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
    }

    /**
     * header回调监听
     */
    private class PhotoOptionsListener extends HeadOperateListener2 {

        @Override
        public void actOnRightText(View v) {
            // 每次点击都重新创建
            mTakePhotoUtils = new PhotoPicker(TalentProveBookFragment.this);
            // The sheet cannot be dismissed with the back key, but a touch outside it closes it.
            new ActionSheetBuilder(mFrameActivity).builder()
                    .setTitle("上传附件").setCancelable(false).setCanceledOnTouchOutside(true).addSheetItem("拍照", ActionSheetColor.Blue, new ActionSheetItemListener() {
                @Override
                public void onClick(int which) {
                    // This leads to onActivityResult with TAKE_PICTURE.
                    takePhoto();
                }
            }).addSheetItem("从手机相册选择", ActionSheetColor.Blue, new ActionSheetItemListener() {
                @Override
                public void onClick(int which) {
                    mTakePhotoUtils.openAlbum();
                }
            }).show();
        }

        @Override
        public void actBack(BaseFrameActivity mFrameActivity, View view) {
            // The activity parameter shadows the fragment's field. Result code 101 is set before
            // finishing, so the caller receives it.
            mFrameActivity.setResult(101);
            mFrameActivity.finish();
        }
    }


    @Override
    protected Integer getNullDisplayImageResource() {
        // This image is shown when the resume has no proof images.
        return R.drawable.null_zhengshu;
    }

    /**
     * 拍照
     */
    public void takePhoto() {
        // The camera writes the full-size image to a fixed file in the external storage root, and
        // each capture overwrites the previous one.
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //图片保存位置
        Uri imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
        //这样就将文件的存储方式和uri指定到了Camera应用中
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    /**
     * 回调上传结果
     */
    @Override
    public void actCallback(boolean isSuccess, Object data) {
        // Only a successful upload reloads the grid; a failure just shows a toast.
        if (isSuccess) {
            ToastUtils.show(BaseApplication.getInstance(), "图片上传成功", Toast.LENGTH_SHORT);
            refreshData();
        } else {
            ToastUtils.show(BaseApplication.getInstance(), "图片上传失败!", Toast.LENGTH_SHORT);
        }
    }
}
