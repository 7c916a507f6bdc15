/*
 * Edits the HR user's basic profile: a head image plus name, sex, birth date, email and phone
 * fields. Tapping the head item offers camera or album. onActivityResult shrinks the chosen
 * picture, saves a copy under external storage, shows it as the item's icon and uploads it with
 * ImageUploader; the upload outcome comes back through actCallback as a toast. The head fragment's
 * save action collects the selected keys of the five text fields and hands them to SaveInfoTask.
 * That task calls TalentBasicAdapter.saveBasicInfo off the main thread and, on success, returns
 * result code 101 and closes the activity.
 */
package com.valberix.mobile.android.v2modules.v2hrmy.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.BitmapDecoder;
import com.valberix.mobile.android.aframe.util.BitmapUtils;
import com.valberix.mobile.android.aframe.util.ImageUploader;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ViewUtils2;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.common.widget.photo.PhotoPicker;
import com.valberix.mobile.android.common.widget.editText.DateTimePicker;
import com.valberix.mobile.android.common.widget.editText.SelectItemText;
import com.valberix.mobile.android.former.dialog.ActionSheetBuilder;
import com.valberix.mobile.android.v2modules.v2talmy.data.adapter.TalentBasicAdapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;

public class HrBasicMessageFragment extends BaseFrameFragment implements ActionCallback {
    private SelectItemText mHeadImage;//头像
    private SelectItemText mUserName;//姓名
    private SelectItemText mUserSex;//性别
    private SelectItemText mUserBirthday;//出生年月
    private SelectItemText mUserEmail;//邮箱
    private SelectItemText mUserPhone;//手机号码

    /**
     * Created lazily by getPlaneDataAdapter; SaveInfoTask reads this field directly, so it relies
     * on that method having run first.
     */
    private TalentBasicAdapter mTalentBasicMessageAdapter;//数据适配器

    private PhotoPicker photo;
    /**
     * Name of the saved album copy; it is assigned only when an album image over the size limit is
     * shrunk.
     */
    private String picNa;//图片名称

    /**
     * Request code passed by takePhoto and matched in onActivityResult to read the fixed camera
     * output file.
     */
    protected static final int TAKE_PICTURE = 0;
    /**
     * Request code whose result onActivityResult treats as an album pick carrying a content Uri in
     * the returned intent.
     */
    protected static final int CHOOSE_PICTURE = 1;
    /**
     * Both picture paths divide the decoded width and height by this, e.g. a 1200×900 bitmap
     * becomes 400×300.
     */
    protected static final int SCALE = 3;//照片缩小比例
    /**
     * Holds the shrunk and orientation-corrected camera image that is then saved and uploaded.
     */
    private Bitmap newBitmap = null;
    @Override
    protected int getLayout() {
        return R.layout.v2_hr_my_basic_message;
    }

    @Override
    protected void initWidget(View view) {
        mHeadImage = (SelectItemText) view.findViewById(R.id.st_head_image);
        mUserName = (SelectItemText) view.findViewById(R.id.st_user_name);
        mUserSex = (SelectItemText) view.findViewById(R.id.st_user_sex);
        mUserBirthday = (SelectItemText) view.findViewById(R.id.st_user_birthday);
        mUserEmail = (SelectItemText) view.findViewById(R.id.st_user_email);
        mUserPhone = (SelectItemText) view.findViewById(R.id.st_user_phone);
        // Routes the head bar's save action to SaveClickListener, which starts the background
        // save.
        mFrameActivity.getHeadFragment().setOnActHeadOperateListener(new SaveClickListener());
        //初始化设置头像
        initHeadImage();
        //实例化组合控制类
        ViewUtils2.bindSelector(mUserSex, DateTimePicker.createSexPicker(this));//性别选择
        ViewUtils2.bindSelector(mUserBirthday, DateTimePicker.createDatePicker(this, "1980", "08"));//日期选择
    }
    /**
     * 设置头像的主要方法
     */
    private void initHeadImage() {
        mHeadImage.setOnSelectItemClickListener(new SelectItemText.SimpleSelectItemClickListener() {
            @Override
            public void onRootClick(View v) {
                // A fresh picker is made on every tap; the album sheet item uses the one created
                // here.
                photo = new PhotoPicker(HrBasicMessageFragment.this);
                //弹出选择框
                new ActionSheetBuilder(mFrameActivity)
                        .builder()
                        .setTitle("上传头像")
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("拍照",
                                ActionSheetBuilder.ActionSheetColor.Blue,
                                new ActionSheetBuilder.ActionSheetItemListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // Uses the fragment's own camera route rather than the
                                        // picker, so the result arrives with TAKE_PICTURE.
                                        takePhoto();
                                    }
                                })
                        .addSheetItem("从手机相册选择",
                                ActionSheetBuilder.ActionSheetColor.Blue,
                                new ActionSheetBuilder.ActionSheetItemListener() {
                                    @Override
                                    public void onClick(int which) {
                                        photo.openAlbum();//从本地相册选取
                                    }
                                })
                        .show();
            }
        });
    }

    /**
     * 接口不需要,自己执行
     */
    @Override
    protected void onAfterBindPlaneDate() {
    }

    @Override
    protected PlaneDataAdapter getPlaneDataAdapter() {
        // Builds the adapter once and hands back the same instance on every later call.
        if (mTalentBasicMessageAdapter == null) {
            mTalentBasicMessageAdapter = new TalentBasicAdapter(this);
        }
        return mTalentBasicMessageAdapter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored; both branches upload with fileType "2" under
        // the "imageFile" key.
        if (resultCode == Activity.RESULT_OK) {
            RequestParams params = new RequestParams();
            params.put("fileType", "2");
            switch (requestCode) {
                case TAKE_PICTURE:
                    /** 拍照 */
                    String imagePath = Environment.getExternalStorageDirectory() + "/image.jpg";
                    // Reads the photo from the same fixed path that takePhoto told the camera to
                    // write to.
                    Bitmap bitmap = BitmapDecoder.decodeFile(new File(imagePath), SCALE);
                    if (bitmap != null) {
                        //保存为新的bitmap
                        newBitmap = BitmapUtils.scale(bitmap,
                                bitmap.getWidth() / SCALE, bitmap.getHeight() / SCALE);
                        //回收原始的bitmap
                        bitmap.recycle();
                        System.gc();//回收旧图片
                        File f = null;
                        String str = Environment.getExternalStorageDirectory().getAbsolutePath();
                        // The current time in milliseconds names the saved copy, so each capture
                        // gets its own file.
                        String picna = String.valueOf(System.currentTimeMillis());
                        // Orientation is taken from the original capture file and applied to the
                        // scaled bitmap before it is saved.
                        newBitmap = BitmapUtils.correctOrientation(imagePath, newBitmap);
                        f = BitmapUtils.saveBitmap(newBitmap, str, picna);
                        // Nothing is uploaded or shown when the saved copy is missing or empty.
                        if (f.exists() && f.length() > 0) {
                            System.out.println("文件存在,准备上传了========");
                            try {
                                params.put("imageFile", f);
                                // The icon is set before the upload starts, so the new picture
                                // shows even if the upload later fails.
                                mHeadImage.setSelTextIcon(new BitmapDrawable(
                                        BitmapDecoder.decodeFile(f, 0)));

                                // Here this is the fragment itself, so the upload result lands in
                                // actCallback.
                                ImageUploader.upload(params, "/mobile/mod200/upload/imageUpload.do",mFrameActivity,
                                        this);
                            } catch (FileNotFoundException e) {
                                // RequestParams.put throws FileNotFoundException when the file
                                // cannot be opened; the user only sees a generic failure toast.
                                ToastUtils.show(BaseApplication.getInstance(),
                                        "附件上传失败", 0);
                                e.printStackTrace();
                            }

                        }
                    }
                    break;
                case CHOOSE_PICTURE:
                    /** 选择本地相册 */
                    ContentResolver resolver = mFrameActivity.getContentResolver();
                    try {
                        Uri originalUri = data.getData(); // 获得图片的uri
                        //地址获取
                        String[] proj = {MediaStore.Images.Media.DATA};
                        //好像是andorid多媒体数据库的封装接口，具体的看Android文档
                        Cursor cursor = resolver.query(originalUri, proj, null, null, null);
                        // No cursor means the Uri could not be resolved; break leaves the switch
                        // without uploading anything.
                        if (cursor == null) {
                            ToastUtils.show(mFrameActivity, "没有找到图片!", Toast.LENGTH_SHORT);
                            break;
                        }
                        //获得用户选择的图片的索引值
                        int column_index = 0;
                        boolean hasRow = cursor.moveToFirst();
                        // Returns -1 when the provider has no DATA column, so getString is only
                        // called with a valid index.
                        column_index = cursor.getColumnIndex(proj[0]);
                        //将光标移至开头 ，这个很重要，不小心很容易引起越界
                        //最后根据索引值获取图片路径
                        String path = (hasRow && column_index >= 0) ? cursor.getString(column_index) : null;

                        // The cursor is no longer needed once the path string has been copied out
                        // of it.
                        cursor.close();
                        if (path == null) {
                            ToastUtils.show(mFrameActivity, "没有找到图片!", Toast.LENGTH_SHORT);
                            break;
                        }
                        String str = Environment.getExternalStorageDirectory().getAbsolutePath();
                        File file = new File(path);
                        File f = file;
                        // 1_048_576 bytes is 1 MiB. Larger files are decoded and shrunk by SCALE
                        // first, so a 3 MiB album photo is replaced by a scaled copy before
                        // upload.
                        if (file.length() > 1_048_576) {
                            System.out.println("图片大小" + file.length() + "===="
                                    + "1048576");
                            Bitmap bitmap2 = BitmapDecoder.decodeFile(file, SCALE);
                            // If decoding fails, f stays the original file and that file is
                            // uploaded unchanged.
                            if (bitmap2 != null) {
                                //保存为新的bitmap
                                Bitmap smallBitmap = BitmapUtils.scale(bitmap2,
                                        bitmap2.getWidth() / SCALE, bitmap2.getHeight() / SCALE);
                                picNa = String.valueOf(System.currentTimeMillis());
                                f = BitmapUtils.saveBitmap(smallBitmap, str, picNa);
                            }
                        } else {
                            //未超过1M时直接解码保存
                            Bitmap bitmap3 = BitmapDecoder.decodeFile(file, 0);
                            f = BitmapUtils.saveBitmap(bitmap3, str, picNa);
                        }

                        if (f.exists() && f.length() > 0) {
                            System.out.println("相册图片存在，开始上传");
                            //瘦身后的图片进行上传
                            params.put("imageFile", f);
                            mHeadImage.setSelTextIcon(new BitmapDrawable(
                                    BitmapDecoder.decodeFile(f, 0)));
                            ImageUploader.upload(params, "/mobile/mod200/upload/imageUpload.do",mFrameActivity,
                                    this);
                        }
                    } catch (FileNotFoundException e) {
                        // Both exception types end the same way: a failure toast and no upload.
                        ToastUtils.show(BaseApplication.getInstance(),
                                "附件上传失败", 0);
                        e.printStackTrace();
                    } catch (IOException e) {
                        ToastUtils.show(BaseApplication.getInstance(),
                                "附件上传失败", 0);
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * 上传图片的结果数据
     */
    @Override
    public void actCallback(boolean isSuccess, Object data) {
        // On failure, data is cast to String and shown as the message, so the uploader must report
        // failures as a String.
        if (isSuccess) {
            ToastUtils.show(BaseApplication.getInstance(), "图片上传成功", Toast.LENGTH_SHORT);
        } else {
            ToastUtils.show(BaseApplication.getInstance(), (String) data, Toast.LENGTH_SHORT);
        }
    }
    /**
     * 拍照
     */
    public void takePhoto() {
        // The photo is written to image.jpg at the external storage root via EXTRA_OUTPUT, which
        // is why onActivityResult reads that fixed path instead of the returned intent.
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 指定调用相机拍照后照片的储存路径
        Uri imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }
    /**
     * 后台线程实现数据保存
     */
    private class SaveInfoTask extends AsyncTask<Void, Void, Void> {

        private ParamMap params;
        private Map<String, Object> result;

        public SaveInfoTask(ParamMap sMap) {
            params = sMap;
        }

        @Override
        protected Void doInBackground(Void... unused) {
            // A null map skips the save and leaves result null, so onPostExecute shows nothing.
            if (params != null) {
                result = mTalentBasicMessageAdapter.saveBasicInfo(params);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {

            if (result != null) {
                Object success = result.get("success");
                // Anything other than a Boolean under "success", including a missing key, ends
                // without any message.
                if (success instanceof Boolean) {
                    boolean sucess = (boolean) success;
                    String msg;
                    if (sucess) {
                        msg = "保存成功!";
                        ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
                        // Code 101 tells the launching activity the profile was saved, and then
                        // this screen closes.
                        mFrameActivity.setResult(101);
                        mFrameActivity.finish();//销毁当前界面
                    } else {
                        // On failure, the adapter's "msg" text is shown and the screen stays open
                        // for another try.
                        msg = (String) result.get("msg");
                        ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
                    }
                }
            }
        }
    }

    /**
     * 保存按钮的点击事件
     */
    private class SaveClickListener extends HeadOperateListener2 {
        @Override
        public void actSave(View v) {
            //绑定要提交的数据列表
            ParamMap sMap = new ParamMap();
            // Each value is the field's selected key, not necessarily its displayed text; the
            // birth date goes out under birthYear.
            sMap.put("userName", mUserName.getSelKey());
            sMap.put("userSex", mUserSex.getSelKey());
            sMap.put("birthYear", mUserBirthday.getSelKey());
            sMap.put("userMobile", mUserPhone.getSelKey());
            sMap.put("userEmail", mUserEmail.getSelKey());
            //后台执行保存操作
            new SaveInfoTask(sMap).execute();
        }
    }
}
