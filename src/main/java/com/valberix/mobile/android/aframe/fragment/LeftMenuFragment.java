/*
 * Builds the app's slide-out side menu and handles changing the user's avatar. Widget setup binds
 * the header views, shows the signed-in user's name, phone and avatar, lets a concrete subclass
 * add rows through the protected item factories, and shows the app version and a logout action.
 * Tapping the avatar offers a camera or gallery source. onActivityResult then decodes, shrinks,
 * saves and uploads the picture, and shows it in the avatar once the upload succeeds. The
 * role-switch rows store the chosen role in the target field and use request code 10, so the
 * matching main screen opens when the setup screen reports completion.
 */
package com.valberix.mobile.android.aframe.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.view.annotation.ViewInject;
import de.hdodenhof.circleimageview.CircleImageView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.BitmapDecoder;
import com.valberix.mobile.android.aframe.util.BitmapHelper;
import com.valberix.mobile.android.aframe.util.BitmapUtils;
import com.valberix.mobile.android.aframe.util.ImageUploader;
import android.util.Log;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.utils.AppInfoUtils;
import com.valberix.mobile.android.aframe.widget.slidingmenu.app.SlidingFragmentActivity;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.former.dialog.ActionSheetBuilder;
import com.valberix.mobile.android.former.widget.MenuItemView;
import com.valberix.mobile.android.modules.user.model.entity.UserInfo;
import com.valberix.mobile.android.modules.login.activity.UpdateUserPasswordActivity;
import com.valberix.mobile.android.modules.login.activity.UserLoginActivity;
import com.valberix.mobile.android.modules.start.activity.HRUserOneStepActivity;
import com.valberix.mobile.android.modules.start.activity.HrMainActivity;
import com.valberix.mobile.android.modules.start.activity.TalentMainActivity;
import com.valberix.mobile.android.modules.start.activity.TalentUserOneStepActivity;
import com.valberix.mobile.android.modules.system.activity.FeedBackActivity;
import com.valberix.mobile.android.modules.system.activity.MyUpdateVersionActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 侧边菜单
 */
public abstract class LeftMenuFragment extends BaseFrameFragment {

    /**
     * Request codes for the two avatar sources; onActivityResult switches on them to choose the
     * camera or gallery branch.
     */
    protected static final int TAKE_PICTURE = 0;
    protected static final int CHOOSE_PICTURE = 1;
    /**
     * Divisor applied to both bitmap dimensions before saving, using integer division, so a
     * 4000x3000 decode becomes 500x375.
     */
    protected static final int SCALE = 8;

    /**
     * Injected by annotation but also assigned again by findViewById in initViews, so the field is
     * set either way.
     */
    @ViewInject(R.id.left_ll_content)
    protected LinearLayout ll_content;

    protected CircleImageView iv_image;
    protected TextView tv_name;
    protected TextView tv_phonenumber;
    private TextView tv_version;
    private TextView tv_exit;
    /**
     * Host activity cast at widget setup; a host that is not a SlidingFragmentActivity throws
     * ClassCastException there. Used as the context for menu rows and intents.
     */
    private SlidingFragmentActivity homeActivity;
    protected View view;
    protected UserInfo user;
    /**
     * Scaled, and possibly rotated, camera picture; the upload callback reads it later to show the
     * new avatar.
     */
    private Bitmap newBitmap;
    /**
     * Role chosen when a setup screen is launched; onActivityResult reads it for request 10 to
     * decide which main screen to open.
     */
    private String target;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads the user from the application on every start, but it only replaces the field;
        // the header views are redrawn only through refreshUserInfo.
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public void initData() {
        user = BaseApplication.getUserInfo();
    }


    @Override
    protected int getLayout() {
        return R.layout.left_menu_layout;
    }

    @Override
    protected void initWidget(View view) {
        // Loaded here because initUserInfo below reads this field before onStart has run initData.
        user = BaseApplication.getUserInfo();

        this.view = view;
        homeActivity = (SlidingFragmentActivity) getActivity();
        // Views must be bound first, since initUserInfo and initAppInfo write into these
        // TextViews; the subclass hook runs afterwards, so homeActivity and user are already set.
        initViews(view);
        initUserInfo();
        initOptionItems();
        initAppInfo();
    }

    private void initViews(View view) {
        ll_content = (LinearLayout) view.findViewById(R.id.left_ll_content);
        iv_image = (CircleImageView) view.findViewById(R.id.left_iv_image);
        tv_name = (TextView) view.findViewById(R.id.left_tv_name);
        tv_phonenumber = (TextView) view.findViewById(R.id.left_tv_phonenumber);
        tv_version = (TextView) view.findViewById(R.id.left_tv_version);
        tv_exit = (TextView) view.findViewById(R.id.left_tv_exit);
    }


    /**
     * Builds the intent with homeActivity as context and starts it from the current activity, with
     * no extras and no result expected.
     */
    public void startActivityByIntent(Class clazz) {
        getActivity().startActivity(new Intent(homeActivity, clazz));
    }


    /********************************************************************************************************************/
    /********************************************   下面写左侧滑动菜单的每一项   *******************************************/
    /********************************************************************************************************************/
    protected View getUpdatePasswordItem() {
        // Each item factory builds a row from two icon drawables, a text resource and a click
        // listener, and returns the view for the subclass to place.
        MenuItemView update_password = new MenuItemView(homeActivity);
        View view_update_password = update_password.createItemView(
                R.drawable.icon_update_password_a,
                R.drawable.icon_update_password_b,
                R.string.home_fragment_left_text_updatepass,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent  intent = new Intent(mFrameActivity, UpdateUserPasswordActivity.class);
                        // Request code 100 has no branch of its own; a result code of 300 from
                        // this screen still reaches the logout branch in onActivityResult.
                        startActivityForResult(intent, 100) ;
                    }
                });
        return view_update_password;
    }


    protected View getSwitchHrItem() {
        MenuItemView find_talent = new MenuItemView(homeActivity);
        View find_talent_view = find_talent.createItemView(
                R.drawable.hr_business_manager_a,
                R.drawable.hr_business_manager_b,
                R.string.left_find_talent,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 已有企业身份则直接进入，否则先去填写企业信息
                        if (BaseApplication.getUserInfo().getHrId() > 0) {
                            startHrActivity();
                        } else {
                            // Recorded so that a later request-10 result of 100 opens
                            // HrMainActivity.
                            target = "Hr";
                            // Passes the cached user field to the setup screen along with the role
                            // string.
                            goOneStepActivity(user, HRUserOneStepActivity.class,target);
                        }
                    }
                });
        return find_talent_view;
    }


    protected View getSwitchTalentItem() {
        MenuItemView hunter = new MenuItemView(homeActivity);
        View view_hunter = hunter.createItemView(
                R.drawable.icon_job_chance_a,
                R.drawable.icon_job_chance_b,
                R.string.left_find_job,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 已有求职者身份则直接进入，否则先去创建求职者信息
                        if (BaseApplication.getUserInfo().getTalentId() > 0) {
                            startTalentActivity();
                            mFrameActivity.finish();
                        } else {
                            // Only this field decides the later resume: with target set to Talent,
                            // a 10/100 result opens TalentMainActivity, whatever string is passed
                            // to the setup screen.
                            target = "Talent";
                            goOneStepActivity(user, TalentUserOneStepActivity.class,"Hr");

                        }
                    }

                });
        return view_hunter;
    }

    /**
     * Opens the HR main screen and finishes the frame activity, so the menu's host does not stay
     * on the back stack.
     */
    private void startHrActivity() {
        Intent intent = new Intent(getActivity(), HrMainActivity.class);
        getActivity().startActivity(intent);
        mFrameActivity.finish();
    }

    /**
     * Talent counterpart of startHrActivity, with the same finish step.
     */
    private void startTalentActivity() {
        Intent intent = new Intent(getActivity(), TalentMainActivity.class);
        getActivity().startActivity(intent);
        mFrameActivity.finish();
    }

    /**
     * Request code 10 ties this launch to the 10/100 branch in onActivityResult; putExtra compiles
     * only because UserInfo is Serializable or Parcelable.
     */
    private void goOneStepActivity(UserInfo user, Class cls, String type) {
        Intent intent = new Intent(mFrameActivity, cls);
        intent.putExtra("user", user);
        intent.putExtra("target", type);
        startActivityForResult(intent, 10);
    }

    protected View getFeedbackItem() {
        MenuItemView feed_back = new MenuItemView(homeActivity);
        View view_feed_back = feed_back.createItemView(
                R.drawable.feed_back_a,
                R.drawable.feed_back_b,
                R.string.feed_back,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Opens feedback through the shared helper, which uses homeActivity as the
                        // intent context.
                        startActivityByIntent(FeedBackActivity.class);
                    }
                });
        return view_feed_back;
    }

    protected View getClearCacheItem() {
        MenuItemView clear_cache = new MenuItemView(homeActivity);
        View view_clear_cache = clear_cache.createItemView(
                R.drawable.clear_cache_a,
                R.drawable.clear_cache_b,
                R.string.clear_cache,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Internal cache is always cleared; the external cache is cleared only
                        // when storage is mounted, and the success toast is shown only in that
                        // case.
                        deleteFilesByDirectory(getActivity().getApplication().getCacheDir());
                        if (Environment.getExternalStorageState().equals(
                                android.os.Environment.MEDIA_MOUNTED)) {
                            deleteFilesByDirectory(getActivity().getApplication().getExternalCacheDir());
                            ToastUtils.show(getActivity(), "清理成功", Toast.LENGTH_SHORT);
                        }
                    }
                });
        return view_clear_cache;
    }

    protected View getUpdateVersionItem() {
        MenuItemView update_version = new MenuItemView(homeActivity);
        View view_update_version = update_version.createItemView(
                R.drawable.updata_a,
                R.drawable.updata_b,
                R.string.update_version,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {

                        // Started from the fragment itself, with the host activity as the intent
                        // context.
                        Intent intent = new Intent(homeActivity, MyUpdateVersionActivity.class);
                        startActivity(intent);
                    }
                });
        return view_update_version;
    }

    /**
     * Subclass hook, called after views, user info and homeActivity are set, where each menu
     * builds its own rows from the factories above.
     */
    protected abstract void initOptionItems();
    /********************************************************************************************************************/
    /********************************************   下面写程序的基础信息   *************************************************/
    /********************************************************************************************************************/

    private void initAppInfo() {
        // A failed version lookup is only printed, leaving the version text unchanged; the name is
        // shown prefixed with V.
        try {
            String appVersion = AppInfoUtils.getVersionName();
            tv_version.setText("V" + appVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try so logout stays wired even when the version lookup fails; the fragment's
        // onClick handles left_tv_exit.
        tv_exit.setOnClickListener(this);
    }


    /********************************************************************************************************************/
    /********************************************   下面写用户的基础信息   *************************************************/
    /********************************************************************************************************************/

    public void refreshUserInfo() {
        // Entry point for callers after the stored user changes: it reloads the field, then
        // redraws name, phone and avatar.
        initData();
        initUserInfo();
    }

    private void initUserInfo() {
        // With no user, the header keeps its layout defaults and the avatar gets no click
        // listener, so the photo sheet cannot open.
        if (user != null) {
            tv_name.setText(user.getUserName());
            tv_phonenumber.setText(user.getMobile());

            // Stays true unless a head picture URL exists and the image view holds a drawable
            // right after displayImage returns; any exception from loading keeps the default.
            boolean defaultHeadPic = true;
            //判断是否需要加载默认的图片
            if (!TextUtils.isEmpty(user.getHeadPic())) {
                try {
                    BitmapHelper.displayImage(mFrameActivity, user.getHeadPic(), iv_image, null);
                    Drawable img = iv_image.getDrawable();
                    if (img != null) defaultHeadPic = false;
                } catch (Exception e) {
                }
            }
            // Falls back to a fixed bundled drawable loaded through the image loader's drawable
            // scheme.
            if (defaultHeadPic)
                ImageLoader.getInstance().displayImage("drawable://2130837796", iv_image);

            // Routes avatar taps to onClick, which opens the photo-source sheet.
            iv_image.setOnClickListener(this);
        } else {
            Log.i("left", "用户对象user为空！");
        }
    }

    /**
     * Does nothing for a null, missing or non-directory path, and deletes only the top-level
     * entries. Results of delete are ignored, and a subfolder that still has contents stays in
     * place.
     */
    private static void deleteFilesByDirectory(File directory) {
        if (directory != null && directory.exists() && directory.isDirectory()) {
            for (File item : directory.listFiles()) {
                item.delete();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Base handling runs first, then this switch handles the avatar and logout ids; other ids
        // fall through untouched.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.left_iv_image:
                // Two-option sheet: each option starts an activity for a result, handled later in
                // onActivityResult.
                new ActionSheetBuilder(getActivity()).builder()
                        .setTitle("更换头像")
                        .addSheetItem("拍照", ActionSheetBuilder.ActionSheetColor.Blue, new ActionSheetBuilder.ActionSheetItemListener() {
                            @Override
                            public void onClick(int which) {
                                takePhoto();
                            }
                        })
                        .addSheetItem("从手机相册选择", ActionSheetBuilder.ActionSheetColor.Blue, new ActionSheetBuilder.ActionSheetItemListener() {
                            @Override
                            public void onClick(int which) {
                                pickPhotoFromGallary();
                            }
                        })
                        .show();
                break;
            case R.id.left_tv_exit:
                // Stored user is cleared before the login screen starts; both the current activity
                // and the frame activity are then finished.
                BaseApplication.clearUser();
                startActivityByIntent(UserLoginActivity.class);
                getActivity().finish();
                mFrameActivity.finish();
                break;
        }
    }

    /**
     * 从相册获取
     */
    protected void pickPhotoFromGallary() {
        // Picker result comes back under CHOOSE_PICTURE with a content Uri in the returned
        // intent's data.
        Intent openAlbumIntent = new Intent(Intent.ACTION_PICK);
        openAlbumIntent.setType("image/*");
        startActivityForResult(openAlbumIntent, CHOOSE_PICTURE);
    }

    /**
     * 从相机获取
     */
    protected void takePhoto() {
        //设置保存路径
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Camera writes the full image to image.jpg in the external storage root; the TAKE_PICTURE
        // branch reads that same path, so the two must stay in step.
        Uri imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);//跳转到相机Activity
    }

    /**
     * Gallery-branch state that the upload callback reads: the bitmap to show, and the millisecond
     * timestamp used as the saved file name.
     */
    private Bitmap smallBitmap;
    private String picNa;

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only confirmed camera or gallery results reach the picture handling below; the 300 and
        // 10/100 branches are reached only for other result codes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TAKE_PICTURE:

                    // Same file the camera was told to write in takePhoto.
                    String path = Environment.getExternalStorageDirectory() + "/image.jpg";
                    File file = new File(path);

                    Bitmap bitmap;
                    // Threshold of 1048576 bytes (1 MiB): a 3 MB capture is decoded with 4, a 500
                    // KB one with 0, then both are divided by SCALE.
                    if (file.length() > 1048576l) {
                        //对Bitmap进行处理，再进行上传
                        bitmap = BitmapDecoder.decodeFile(file, 4);
                    } else {
                        //直接拿来上传
                        bitmap = BitmapDecoder.decodeFile(file, 0);
                    }
                    //进行比例压缩
                    newBitmap = BitmapUtils.scale(bitmap, bitmap.getWidth() / SCALE, bitmap.getHeight() / SCALE);
                    // 回收原图
                    bitmap.recycle();

                    // Requests collection after recycling the full-size decode, before further
                    // bitmaps are allocated.
                    System.gc();
                    // 将压缩后的位图设置为上传头像的新图文件
                    String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath(); //得到SD卡路径
                    // Millisecond timestamp gives each saved upload a new file name in the storage
                    // root.
                    String picName = String.valueOf(System.currentTimeMillis());

                    // Orientation is read from the original capture's EXIF data, but the scaled
                    // newBitmap is what gets rotated; the result replaces newBitmap.
                    newBitmap = judgeRotation(path);
                    // Upload proceeds only when the saved file exists and is non-empty; otherwise
                    // nothing is shown or uploaded.
                    File imageFile = BitmapUtils.saveBitmap(newBitmap, sdPath, picName); // 压缩后把图片保存好，在取出来上传
                    //上传图片到服务器
                    if (imageFile.exists() && imageFile.length() > 0) {
                        System.out.println("文件存在,准备上传了========");
                        // RequestParams.put with a File declares FileNotFoundException, which is
                        // caught below and only printed.
                        try {
                            RequestParams params = new RequestParams();
                            params.put("imageFile", imageFile);
                            // Avatar view is updated only after the server reports success, using
                            // the rotated scaled bitmap kept in newBitmap.
                            ImageUploader.upload(params, "/mobile/mod104/image/headPicUp.do", getActivity(), new ActionCallback() {
                                @Override
                                public void actCallback(boolean isSuccess, Object data) {
                                    if (isSuccess) {
                                        if (newBitmap != null) {
                                            iv_image.setImageBitmap(newBitmap);
                                        }
                                        ToastUtils.show(BaseApplication.getInstance(), "头像上传成功", Toast.LENGTH_SHORT);
                                        System.out.println("图片上传成功");
                                    } else {
                                        ToastUtils.show(BaseApplication.getInstance(), "头像上传失败", Toast.LENGTH_SHORT);
                                        System.out.println("图片上传失败");
                                    }
                                }
                            });
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                    break;
                case CHOOSE_PICTURE:
                    // Gallery branch: resolves the returned Uri to a file path through the media
                    // DATA column, then shrinks, saves and uploads.
                    ContentResolver resolver = getActivity().getContentResolver();
                    try {
                        Uri selectedImage = data.getData(); //获取系统返回的照片的Uri
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = resolver.query(selectedImage, filePathColumn, null, null, null);
                        // With no cursor the user is told the picture was not found, and the
                        // method returns at once.
                        if (cursor == null) {
                            ToastUtils.show(mFrameActivity, "没有找到图片!", Toast.LENGTH_SHORT);

                            return;
                        }
                        // Return value is not checked; the path is read from the first row.
                        cursor.moveToFirst(); //将游标移至开头
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        // Final so the upload callback can capture it.
                        final String picturePath = cursor.getString(columnIndex); //获取照片路径
                        cursor.close();
                        //压缩图片

                        File imagef = new File(picturePath);
                        String SDPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                        // Same 1 MiB rule as the camera branch; only large files are also divided
                        // by SCALE.
                        if (imagef.length() > 1048576l) {
                            Bitmap photo = BitmapDecoder.decodeFile(imagef, 4);//得到被选中的头像,inSampleSize的值
                            System.out.println("图片大小" + imagef.length() + "====1048576");
                            // When decoding fails, imagef still points at the picked file, so that
                            // file is uploaded as-is and smallBitmap keeps its previous value.
                            if (photo != null) {
                                //比例压缩
                                smallBitmap = BitmapUtils.scale(photo, photo.getWidth() / SCALE, photo.getHeight() / SCALE);

                                photo.recycle();//回收原图
                                picNa = String.valueOf(System.currentTimeMillis());
                                imagef = BitmapUtils.saveBitmap(smallBitmap, SDPath, picNa); // 压缩后把图片保存好，在取出来上传

                            }
                        } else {
                            // Small pictures are decoded without scaling and saved again under a
                            // timestamp name before upload.
                            Bitmap photo = BitmapDecoder.decodeFile(imagef, 0);//得到被选中的头像,inSampleSize的值
                            smallBitmap = photo;
                            picNa = String.valueOf(System.currentTimeMillis());
                            // 压缩后把图片保存好，在取出来上传
                            imagef = BitmapUtils.saveBitmap(photo, SDPath, picNa);

                        }
                        // 上传图片
                        if (imagef.exists() && imagef.length() > 0) {
                            // Upload uses the same endpoint and field name as the camera branch.
                            System.out.println("相册图片存在，开始上传");
                            RequestParams params = new RequestParams();
                            params.put("imageFile", imagef);
                            ImageUploader.upload(params, "/mobile/mod104/image/headPicUp.do", getActivity(), new ActionCallback() {
                                @Override
                                public void actCallback(boolean isSuccess, Object data) {
                                    if (isSuccess) {
                                        Bitmap bitmap1;
                                        if (TextUtils.isEmpty(picNa)) {
                                            bitmap1 = BitmapFactory.decodeFile(picturePath);
                                        } else {
                                            bitmap1 = BitmapFactory.decodeFile(picNa);
                                        }

                                        // Avatar is set from smallBitmap, the bitmap saved for
                                        // this upload.
                                        iv_image.setImageBitmap(smallBitmap);
                                        ToastUtils.show(BaseApplication.getInstance(), "头像上传成功", Toast.LENGTH_SHORT);
                                    } else {
                                        ToastUtils.show(BaseApplication.getInstance(), "头像上传失败", Toast.LENGTH_SHORT);
                                    }
                                }
                            });
                        }

                    } catch (FileNotFoundException e) {
                        // File and IO failures are only printed; the avatar stays unchanged and no
                        // toast is shown.
                        e.printStackTrace();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }

        } else if (resultCode == 300) {
            // Result code 300 from any request that did not return OK finishes the frame activity
            // and opens login.
            mFrameActivity.finish();
            startActivity(new Intent(BaseApplication.getInstance(), UserLoginActivity.class));
        } else if (requestCode == 10 && resultCode == 100) {
            if (!StringUtils.isEmpty(target)) {
                if ("Talent".equals(target)) {
                    startTalentActivity();
                } else if ("Hr".equals(target)) {
                    startHrActivity();
                }
            }
        }
    }

    //读取Bitmap，判断是否需要旋转
    private Bitmap judgeRotation(String path) {
        try {
            // Defaults to -1 when the tag is missing; only 90 and 270 trigger a rotation, and any
            // other value or an IOException returns newBitmap unchanged. newBitmap must already be
            // set.
            int tag = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            if (tag == ExifInterface.ORIENTATION_ROTATE_90) {
                // 顺时针旋转90度
                return rotateBitmap(newBitmap, 90);
            } else if (tag == ExifInterface.ORIENTATION_ROTATE_270) {
                // 顺时针旋转270度
                return rotateBitmap(newBitmap, 270);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return newBitmap;
    }

    public Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Bitmap baseBitmap;
        // Zero degrees or a null bitmap returns the input unchanged, with nothing recycled.
        if (degrees != 0 && bitmap != null) {
            Matrix m = new Matrix();
            // Rotates about the centre; for 90 degrees a 500x375 bitmap comes back 375x500, with
            // filtering enabled.
            m.setRotate(degrees, bitmap.getWidth() / 2, bitmap.getHeight() / 2);

            baseBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);

            if (bitmap != null) {
                // Input is recycled once the rotated copy exists, so callers must switch to the
                // returned bitmap, as judgeRotation's caller does.
                bitmap.recycle();
                System.gc();
            }
            return baseBitmap;
        } else {
            return bitmap;
        }
    }

}
