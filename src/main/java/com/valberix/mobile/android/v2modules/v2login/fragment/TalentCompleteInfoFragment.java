/*
 * Collects a newly registered talent user's profile (name, sex, email, mobile, expected city and
 * expected post), lets them set and upload a head picture, and submits the profile. initWidget
 * binds the views and click handlers; the city and post rows open chooser activities with request
 * code 100, and onActivityResult tells their replies apart by result code 102 or 104. The
 * head-picture action sheet starts either the camera (request 0) or the album (handled as request
 * 1); the chosen image is shrunk, saved under a timestamp name at the external storage root,
 * shown, and sent by ImageUploader, which reports back through actCallback. The start button
 * snapshots the fields into a ParamMap and runs SaveUserInfoTask, which calls the adapter off the
 * UI thread and, on success, moves to the logged-in home screen.
 */
package com.valberix.mobile.android.v2modules.v2login.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.BitmapDecoder;
import com.valberix.mobile.android.aframe.util.BitmapUtils;
import com.valberix.mobile.android.aframe.util.ImageUploader;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ViewUtils2;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.widget.photo.PhotoPicker;
import com.valberix.mobile.android.common.widget.editText.DateTimePicker;
import com.valberix.mobile.android.common.widget.editText.SelectItemEditText;
import com.valberix.mobile.android.common.widget.editText.SelectItemText;
import com.valberix.mobile.android.former.dialog.ActionSheetBuilder;
import com.valberix.mobile.android.v2modules.v2common.activity.ChoiceCityActivity;
import com.valberix.mobile.android.v2modules.v2common.activity.ChoicePostActivity;
import com.valberix.mobile.android.v2modules.v2login.model.adapter.TalentInfoAdapter;
import com.valberix.mobile.android.v2modules.v2talhome.activity.TalentLoginedHomeActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;

/**
 * Implements ActionCallback so that ImageUploader can report each head-picture upload outcome to
 * actCallback on this same fragment.
 */
public class TalentCompleteInfoFragment extends BaseFrameFragment implements ActionCallback {

    private ImageView icon_head_pic;
    private SelectItemEditText st_user_name; //用户名
    private SelectItemText st_user_sex; //用户性别
    private SelectItemEditText st_user_email; //邮箱
    private SelectItemEditText st_user_mobile; //手机
    private SelectItemText st_user_expect_city; //期望工作地区
    private SelectItemText st_user_expect_post; //期望职位
    /**
     * Created lazily in getPlaneDataAdapter, then read by onAfterBindPlaneDate and
     * SaveUserInfoTask, so both depend on getPlaneDataAdapter having run first.
     */
    private TalentInfoAdapter mTalentCompleteInfoAdapter;

    /**
     * TAKE_PICTURE is the request code takePhoto sends and matches case 0 in onActivityResult;
     * CHOOSE_PICTURE matches case 1.
     */
    protected static final int TAKE_PICTURE = 0;
    protected static final int CHOOSE_PICTURE = 1;
    /**
     * Width and height are each divided by this, so a decoded 900x1200 bitmap becomes 300x400, one
     * ninth of the pixels.
     */
    protected static final int SCALE = 3;//照片缩小比例
    private PhotoPicker mTakePhotoUtils;
    /**
     * Set only by the camera branch, to the scaled and orientation-corrected photo; the album
     * branch declares a local of the same name and leaves this field as it was.
     */
    private Bitmap newBitmap = null; //用户修改过的新的bitmap对象
    /**
     * Timestamp file name given to the album image's saved copy.
     */
    private String picNa;

    @Override
    protected int getLayout() {
        return R.layout.v2_talent_complete_info;
    }

    @Override
    protected void initWidget(View view) {
        // Both clicks arrive in this fragment's onClick, which switches on the view id.
        ViewUtils2.findAndBindClick(view, R.id.fl_head_pic, this);
        ViewUtils2.findAndBindClick(view, R.id.tv_start, this);

        icon_head_pic = (ImageView) view.findViewById(R.id.icon_head_pic);
        st_user_name = (SelectItemEditText) view.findViewById(R.id.st_user_name);
        st_user_sex = (SelectItemText) view.findViewById(R.id.st_user_sex);
        st_user_email = (SelectItemEditText) view.findViewById(R.id.st_user_email);
        st_user_mobile = (SelectItemEditText) view.findViewById(R.id.st_user_mobile);
        st_user_expect_city = (SelectItemText) view.findViewById(R.id.st_user_expect_city);
        st_user_expect_post = (SelectItemText) view.findViewById(R.id.st_user_expect_post);

        // Sex uses an in-place picker, unlike city and post, which open separate activities.
        ViewUtils2.bindSelector(st_user_sex, DateTimePicker.createSexPicker(this));

        initHopeCity();
        initUserExpectPost();
    }

    /**
     * The post chooser shares request code 100 with the city chooser; its reply is recognised in
     * onActivityResult by result code 104.
     */
    private void initUserExpectPost() {
        st_user_expect_post.setOnSelectItemClickListener(new SelectItemText.SimpleSelectItemClickListener() {
            @Override
            public void onRootClick(View selectItemText) {
                Intent intent = new Intent(mFrameActivity,ChoicePostActivity.class);
                intent.putExtra("title","期望职位");
                startActivityForResult(intent,100);
            }
        });
    }

    /**
     * The city chooser's reply comes back under request code 100 with result code 102.
     */
    private void initHopeCity() {
        st_user_expect_city.setOnSelectItemClickListener(new SelectItemText.SimpleSelectItemClickListener() {
            @Override
            public void onRootClick(View selectItemText) {
                Intent intent = new Intent(mFrameActivity,ChoiceCityActivity.class);
                startActivityForResult(intent,100);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_head_pic:
                // A fresh PhotoPicker is made on every head-picture click, before the sheet is
                // shown, so the album item always calls the picker for this fragment.
                mTakePhotoUtils = new PhotoPicker(this);
                //选择上传头像
                new ActionSheetBuilder(mFrameActivity)
                        .builder()
                        .setTitle("上传头像")
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("拍照", ActionSheetBuilder.ActionSheetColor.Blue,
                                new ActionSheetBuilder.ActionSheetItemListener() {
                                    @Override
                                    public void onClick(int which) {
                                        //拍照
                                        takePhoto();
                                    }
                                })
                        .addSheetItem("从手机相册选择", ActionSheetBuilder.ActionSheetColor.Blue,
                                new ActionSheetBuilder.ActionSheetItemListener() {
                                    @Override
                                    public void onClick(int which) {
                                        //从相册选择
                                        mTakePhotoUtils.openAlbum();
                                    }
                                }).show();
                break;
            case R.id.tv_start:
                //保存人才信息
                saveTalentInfoData();
                break;
        }
        // Runs after the switch for every clicked view, so the base class handles the click after
        // the fragment's own handling.
        super.onClick(v);
    }

    @Override
    protected PlaneDataAdapter getPlaneDataAdapter() {
        // Built once and reused, so every caller shares the same adapter and its loaded data.
        if (mTalentCompleteInfoAdapter == null) {
            mTalentCompleteInfoAdapter = new TalentInfoAdapter(this);
        }
        return mTalentCompleteInfoAdapter;
    }

    @Override
    protected void onAfterBindPlaneDate() {
        // Both values come from the first data row as SelectItemData; a non-empty key means the
        // account already has that contact, so the matching field is made read-only and
        // unfocusable.
        SelectItemText.SelectItemData stUserEmail = (SelectItemText.SelectItemData) getadApterData(0, "userEmail", mTalentCompleteInfoAdapter);
        SelectItemText.SelectItemData stUserMobile = (SelectItemText.SelectItemData) getadApterData(0, "userMobile", mTalentCompleteInfoAdapter);
        //已有邮箱或手机时不可再编辑
        if(!StringUtils.isEmpty(stUserEmail.getKey())){
            st_user_email.setEditEnabled(false);
            st_user_email.setEditFocusable(false);
        }
        if(!StringUtils.isEmpty(stUserMobile.getKey())){
            st_user_mobile.setEditEnabled(false);
            st_user_mobile.setEditFocusable(false);
        }
    }

    /**
     * Field values are captured on the UI thread at click time; only the server call runs in the
     * background.
     */
    private void saveTalentInfoData() {
        ParamMap userDataMap = getUserData();
        // 异步提交到服务器
        new SaveUserInfoTask(userDataMap).execute();
    }

    private ParamMap getUserData() {
        ParamMap map = new ParamMap();
        // A fixed "0" is sent as the user type on this talent form.
        map.put("userType", "0"); //人才注册userType传0
        map.put("userName", st_user_name.getSelKey());
        map.put("userSex", st_user_sex.getSelKey());
        map.put("userMobile", st_user_mobile.getSelKey());
        map.put("userEmail", st_user_email.getSelKey());
        map.put("expectCity", st_user_expect_city.getSelKey());
        // post and postCatg both receive the chosen post's display text, while postCatgCode
        // receives its key.
        map.put("post", st_user_expect_post.getSelText());
        map.put("postCatg", st_user_expect_post.getSelText());
        map.put("postCatgCode", st_user_expect_post.getSelKey());
        return map;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //resultCode为-1表示成功，0表示用户取消了操作
        if (resultCode == Activity.RESULT_OK) {
            //RequestParams model，用于传参
            RequestParams params = new RequestParams();
            // Marks the upload as a head picture; both the camera and album branches send this
            // same params object.
            params.put("fileType", "2"); //上传头像的标识

            switch (requestCode) {
                // The camera wrote its photo to image.jpg at the storage root, the same path
                // takePhoto passed as EXTRA_OUTPUT.
                case 0: //拍照处理
                    //1.拍照图片的路径
                    String path = Environment.getExternalStorageDirectory() + "/image.jpg";
                    //2.根据路径获取到bitmap
                    Bitmap bitmap = BitmapDecoder.decodeFile(new File(path), SCALE);
                    // If decoding fails, nothing is shown or uploaded and no message appears.
                    if (bitmap != null) {
                        //3.缩小图片
                        newBitmap = BitmapUtils
                                .scale(bitmap, bitmap.getWidth() / SCALE,
                                        bitmap.getHeight() / SCALE);
                        //回收bitmap
                        bitmap.recycle();
                        // The full-size bitmap is released once the scaled copy exists, since only
                        // the copy is used from here on.
                        System.gc();
                        //4.保存到SD卡并上传图片

                        // sdPath 变量存储SD卡根路径
                        String sdPath = Environment.getExternalStorageDirectory()
                                .getAbsolutePath();

                        // 图片名字
                        String picName = String.valueOf(System.currentTimeMillis());

                        //创建文件前再次处理图片
                        newBitmap = BitmapUtils.correctOrientation(path, newBitmap);
                        // 文件路径及图片存储到SD卡
                        File imageFile = BitmapUtils.saveBitmap(newBitmap, sdPath, picName);

                        // Upload only starts when the saved copy exists and is non-empty; the
                        // preview is decoded from that saved file.
                        if (imageFile.exists() && imageFile.length() > 0) {
                            System.out.println("文件存在,准备上传了========");
                            try {
                                params.put("imageFile", imageFile);
                                icon_head_pic.setImageBitmap(BitmapDecoder.decodeFile(imageFile, 0));
                                //开始异步上传
                                ImageUploader.upload(params, "/mobile/mod200/upload/imageUpload.do", mFrameActivity, this);
                            } catch (FileNotFoundException e) {
                                ToastUtils.show(BaseApplication.getInstance(), "附件上传失败", Toast.LENGTH_SHORT);
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                case 1: //从相册获取照片
                    // Album results return a content Uri, which is resolved to a file path through
                    // the MediaStore DATA column.
                    ContentResolver resolver = mFrameActivity.getContentResolver();
                    try {
                        //拿到图片的URI
                        Uri oriUri = data.getData();
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = resolver.query(oriUri,
                                filePathColumn, null, null, null);
                        if (cursor != null) {
                            int columnIndex = cursor
                                    .getColumnIndex(filePathColumn[0]);
                            // An empty cursor or a missing column closes the cursor, shows a toast
                            // and leaves the switch without uploading.
                            if (!cursor.moveToFirst() || columnIndex < 0) {
                                cursor.close();
                                ToastUtils.show(mFrameActivity, "没有找到图片!", Toast.LENGTH_SHORT);
                                break;
                            }
                            String picturePath = cursor.getString(columnIndex);
                            cursor.close();
                            //SD卡根路径
                            String SDPath = Environment.getExternalStorageDirectory()
                                    .getAbsolutePath();
                            File imagef = new File(picturePath);
                            // The threshold is 1,048,576 bytes: a 2,000,000-byte file takes the
                            // shrinking path, while a 500,000-byte file is decoded and re-saved
                            // unchanged.
                            if (imagef.length() > 1024 * 1024) {
                                //使用缩小的方法
                                System.out.println("图片大小" + imagef.length()
                                        + "====1048576");
                                Bitmap photo = BitmapDecoder.decodeFile(imagef, SCALE);
                                // When decoding fails here, imagef still points at the original
                                // album file, and that file is what gets shown and uploaded.
                                if (photo != null) {
                                    //将图片缩小为原来的1/3
                                    Bitmap newBitmap = BitmapUtils.scale
                                            (photo, photo.getWidth() / SCALE,
                                                    photo.getHeight() / SCALE);
                                    picNa = String.valueOf(System
                                            .currentTimeMillis());
                                    imagef = BitmapUtils.saveBitmap(newBitmap, SDPath, picNa);
                                    //新的压缩过的图片位置
                                }
                            } else {
                                //直接使用相册中的源图片
                                Bitmap photo = BitmapDecoder.decodeFile(imagef, 0);
                                // Even small images are copied under a new timestamp name, so
                                // uploads always use a copy at the storage root.
                                picNa = String.valueOf(System.currentTimeMillis());
                                imagef = BitmapUtils.saveBitmap(photo, SDPath, picNa);
                            }
                            // The checks here match the camera branch: the file must exist and be
                            // non-empty before the preview and upload.
                            if (imagef.exists()
                                    && imagef.length() > 0) {
                                System.out
                                        .println("相册图片存在，开始上传");
                                params.put("imageFile", imagef);
                                icon_head_pic.setImageBitmap(BitmapDecoder
                                        .decodeFile(imagef, 0));
                                //开始异步上传
                                ImageUploader.upload(params, "/mobile/mod200/upload/imageUpload.do", mFrameActivity, this);
                            }
                        } else {
                            ToastUtils.show(mFrameActivity, "没有找到图片!", Toast.LENGTH_SHORT);
                        }
                    } catch (FileNotFoundException e) {
                        ToastUtils.show(BaseApplication.getInstance(), "附件上传失败", Toast.LENGTH_SHORT);
                        e.printStackTrace();
                    } catch (IOException e) {
                        ToastUtils.show(BaseApplication.getInstance(), "附件上传失败", Toast.LENGTH_SHORT);
                        e.printStackTrace();
                    }
                    break;
            }
        } else if (requestCode == 100 && resultCode == 102) {
            String key = data.getStringExtra("key");
            String value = data.getStringExtra("value");
            st_user_expect_city.setSelItem(new SelectItemText.SelectItemData(key, value));
        } else if(requestCode == 100 && resultCode == 104){
            String key = data.getStringExtra("key");
            String value = data.getStringExtra("value");
            st_user_expect_post.setSelItem(new SelectItemText.SelectItemData(key, value));
        }
    }

    /**
     * Keeps the server reply in a field because doInBackground returns nothing; onPostExecute
     * reads it back on the UI thread.
     */
    private class SaveUserInfoTask extends AsyncTask<Void, Void, Void> {
        private ParamMap userData;
        private Map<String, Object> response;

        public SaveUserInfoTask(ParamMap userDataMap) {
            this.userData = userDataMap;
        }

        @Override
        protected Void doInBackground(Void... params) {
            ParamMap data = this.userData;
            // Runs off the UI thread; a null reply is treated as failure in showResult.
            response = mTalentCompleteInfoAdapter.saveUserInfo(data);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            showResult(result);
        }

        protected void showResult(Void result) {
            if (response != null) {
                // The success value is cast to boolean and unboxed, so the reply must carry it as
                // a Boolean.
                boolean success = (boolean) response.get("success");
                if (success) {
                    // The status is set to 1 before the home screen starts, and this activity is
                    // finished so Back does not return to the form.
                    BaseApplication.getUserInfo().setStatus(1);
                    startActivity(TalentLoginedHomeActivity.class);
                    mFrameActivity.finish();
                } else {
                    String msg = (String) response.get("msg");
                    ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
                }
            } else {
                // Shown when the adapter returned no reply at all.
                ToastUtils.show(mFrameActivity, "开启失败!", Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void actCallback(boolean isSuccess, Object actData) {
        if (isSuccess) {  //上传图片回调成功
            ToastUtils.show(BaseApplication.getInstance(), "图片上传成功", Toast.LENGTH_SHORT);
        } else {
            ToastUtils.show(BaseApplication.getInstance(), (String) actData, Toast.LENGTH_SHORT);
        }
    }

    /**
     * 拍照
     */
    public void takePhoto() {
        // The camera saves to the fixed image.jpg at the storage root, which case 0 reads back;
        // each new photo overwrites the last.
        Intent openCameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        Uri imageUri = Uri.fromFile(new File(Environment
                .getExternalStorageDirectory(), "image.jpg"));
        // 指定照片保存路径(SD卡)
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }


}
