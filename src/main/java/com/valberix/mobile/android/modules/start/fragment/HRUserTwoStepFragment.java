/*
 * Runs the second step of an HR account setup, in which the user supplies a business licence photo
 * by camera or from the gallery. The photo is downscaled, saved to external storage and uploaded
 * together with the company id, and a successful upload enables the Next button. initWidget binds
 * the views, gives the header a 16:9 height and reads entpId and transEntpLicence from the
 * launching Intent; if a licence value came in, the upload prompt is hidden and Next is enabled at
 * once. onClick opens action sheets whose items call takePhoto or pickPhotoFromGallary, and
 * onActivityResult handles both picture results as well as the result codes that the third step
 * sends back. The attachUrl field, set from the intent or by each saved image, is what the preview
 * and goBack pass on.
 */
package com.valberix.mobile.android.modules.start.fragment;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.talnodor.martian.utils.SizeUtils;
import com.valberix.mobile.android.aframe.util.ImageUploader;
import com.valberix.mobile.android.aframe.util.BitmapUtils;
import com.valberix.mobile.android.aframe.util.BitmapDecoder;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.former.dialog.ActionSheetBuilder;
import com.valberix.mobile.android.modules.login.activity.UserLoginActivity;
import com.valberix.mobile.android.modules.start.activity.HRUserThreeStepActivity;
import com.valberix.mobile.android.modules.start.model.adapter.HrUserTwoStepAdapter;
import com.valberix.mobile.android.modules.tmyresume.activity.AccessoryImageActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class HRUserTwoStepFragment extends BaseFrameFragment {

    /**
     * Company id from the launching Intent. It is sent with every upload and forwarded to step
     * three; when it is empty, both upload paths stop with a failure toast before any request is
     * made.
     */
    private String entpId;

    private FrameLayout fl_background;

    private Button next;

    private ImageView image;

    // 显示上传图片
    private LinearLayout ll_click;

    /**
     * Licence value passed in by the caller; a non-empty value means the licence step is already
     * satisfied.
     */
    private String transEntpLicence;

    /**
     * Holds either the stored transEntpLicence param or the absolute path of the latest saved
     * image. The preview sheet item and goBack hand it on.
     */
    private String attachUrl;// 本次上传额图片
    // 拍照
    protected static final int TAKE_PICTURE = 0;
    // 从相册选取
    protected static final int CHOOSE_PICTURE = 1;

    // 缩放比例
    protected static final int SCALE = 3;

    /**
     * File name for a re-saved gallery image. A timestamp replaces it only in the large-file
     * branch; the small-file branch saves under whatever value it holds at that moment.
     */
    private String picNa = "";
    private Bitmap smallBitmap;

    /**
     * Camera result: it is first assigned the scaled bitmap, then judgeRotation reads and replaces
     * it, and the upload callback displays it.
     */
    private Bitmap newBitmap;

    private RelativeLayout rl_2;

    private RelativeLayout rl_1;

    private HrUserTwoStepAdapter hrUserTwoStepAdapter;

    @Override
    protected int getLayout() {
        return R.layout.hr_user_two_step;
    }

    @Override
    protected void initWidget(View view) {
        // Routes the header back action through goBack, so the caller receives result 200 with
        // attachUrl.
        mFrameActivity.getHeadFragment().setOnActHeadOperateListener(new HeadBackListener());

        fl_background = (FrameLayout) view.findViewById(R.id.fl_background);

        ll_click = (LinearLayout) view.findViewById(R.id.ll_click);

        image = (ImageView) view.findViewById(R.id.iv_image);

        next = (Button) view.findViewById(R.id.btn_next);

        rl_2 = (RelativeLayout) view.findViewById(R.id.rl_2);

        rl_1 = (RelativeLayout) view.findViewById(R.id.rl_1);

        initimageBackGround();

        // Must run after the views are found, because it toggles ll_click, rl_1, rl_2 and next.
        initIntentData();

        image.setOnClickListener(this);
        ll_click.setOnClickListener(this);
        next.setOnClickListener(this);
    }

    private class HeadBackListener extends HeadOperateListener2 {

        @Override
        public void actBack(BaseFrameActivity mFrameActivity, View view) {
            goBack();
        }
    }


    /**
     * Sizes the header frame to the full screen width at a 16:9 ratio using integer maths; for
     * example, a width of 1080 gives 1080*9/16 = 607 px high.
     */
    private void initimageBackGround() {
        int widthPixels = SizeUtils.getScreenWidth();
        int height = widthPixels * 9 / 16;
        ViewGroup.LayoutParams layoutParams = fl_background.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = widthPixels;
        fl_background.setLayoutParams(layoutParams);

    }


    /**
     * The licence value is stored as an activity param and, when present, read back through
     * getParamString, so attachUrl matches the stored param.
     */
    private void initIntentData() {
        entpId = mFrameActivity.getIntent().getStringExtra("entpId");
        transEntpLicence = mFrameActivity.getIntent().getStringExtra("transEntpLicence");
        mFrameActivity.storeParam("transEntpLicence", transEntpLicence);

        // 判断是否传了图片， 传了隐藏上传图标
        if (StringUtils.isEmpty(transEntpLicence)) {
            ll_click.setVisibility(View.VISIBLE);
            // Without a licence, Next stays disabled until an upload callback reports success.
            next.setEnabled(false);
        } else {
            attachUrl = mFrameActivity.getParamString("transEntpLicence");
            ll_click.setVisibility(View.GONE);
            rl_1.setVisibility(View.INVISIBLE);
            rl_2.setVisibility(View.INVISIBLE);
            next.setEnabled(true);
        }
    }

    @Override
    protected void onAfterBindPlaneDate() {
        // The prompt shows when the image view has no drawable; otherwise the prompt and both
        // overlay layouts are hidden.
        Drawable drawable = image.getDrawable();
        if (drawable == null) {
            ll_click.setVisibility(View.VISIBLE);
        } else {
            ll_click.setVisibility(View.GONE);
            rl_1.setVisibility(View.INVISIBLE);
            rl_2.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_next:
                // Launches step three with request code 300, passing entpId and, only when the
                // original Intent had one, target. Its outcome comes back through
                // onActivityResult.
                Intent intent = new Intent(mFrameActivity, HRUserThreeStepActivity.class);
                intent.putExtra("entpId", entpId);
                String target = mFrameActivity.getIntent().getStringExtra("target");
                if (!StringUtils.isEmpty(target)) {
                    intent.putExtra("target", target);
                }
                startActivityForResult(intent, 300);

                break;

            case R.id.iv_image:
                // Tapping the image offers a preview of attachUrl plus the two ways to replace it,
                // while the prompt area offers only the two capture choices.
                new ActionSheetBuilder(mFrameActivity)
                        .builder().setCancelable(false).setCanceledOnTouchOutside(true)
                        .addSheetItem("预览大图", ActionSheetBuilder.ActionSheetColor.Blue,
                                new ActionSheetBuilder.ActionSheetItemListener() {

                                    @Override
                                    public void onClick(int index) {
                                        System.out.println("attachUrl====" + attachUrl);
                                        // attachUrl may be a local file path or the value that was
                                        // passed in, and it is forwarded unchanged to the preview
                                        // screen.
                                        Intent intent = new Intent(mFrameActivity, AccessoryImageActivity.class);
                                        intent.putExtra("attachUrl", attachUrl);
                                        mFrameActivity.startActivity(intent);
                                    }
                                })
                        .addSheetItem("拍照", ActionSheetBuilder.ActionSheetColor.Blue,
                                new ActionSheetBuilder.ActionSheetItemListener() {
                                    @Override
                                    public void onClick(int index) {
                                        takePhoto();
                                    }

                                })
                        .addSheetItem("从手机相册选择", ActionSheetBuilder.ActionSheetColor.Blue,
                                new ActionSheetBuilder.ActionSheetItemListener() {
                                    @Override
                                    public void onClick(int index) {
                                        pickPhotoFromGallary();
                                    }
                                })
                        .show();
                break;

            case R.id.ll_click:// 上传营业执照
                new ActionSheetBuilder(mFrameActivity)
                        .builder().setCancelable(false).setCanceledOnTouchOutside(true)
                        .addSheetItem("拍照", ActionSheetBuilder.ActionSheetColor.Blue,
                                new ActionSheetBuilder.ActionSheetItemListener() {
                                    @Override
                                    public void onClick(int index) {
                                        takePhoto();
                                    }

                                })
                        .addSheetItem("从手机相册选择", ActionSheetBuilder.ActionSheetColor.Blue,
                                new ActionSheetBuilder.ActionSheetItemListener() {
                                    @Override
                                    public void onClick(int index) {
                                        pickPhotoFromGallary();
                                    }
                                })
                        .show();
                break;
        }
    }


    /**
     * The camera writes its full-size photo to a fixed image.jpg in the external storage root. The
     * TAKE_PICTURE branch of onActivityResult reads that same path, so the two paths have to stay
     * in step.
     */
    protected void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
        // 指定照片保存路径（SD卡），image.jpg为一个临时文件，每次拍照后这个图片都会被替换
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, TAKE_PICTURE);
    }

    /**
     * The picked image comes back as a content Uri in data.getData(), which the CHOOSE_PICTURE
     * branch resolves.
     */
    protected void pickPhotoFromGallary() {
        // 调用系统的图库选取功能
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");// 相片类型
        startActivityForResult(intent, CHOOSE_PICTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK leads to the picture branches; the other codes checked below come from
        // step three.
        if (resultCode == mFrameActivity.RESULT_OK) {
            switch (requestCode) {
                case TAKE_PICTURE: {
                    String SDPath = Environment.getExternalStorageDirectory() + "/image.jpg";
                    // The bitmap decoded with SCALE is then reduced to a third of its width and
                    // height, for example 1200x900 to 400x300. The decoded copy is recycled once
                    // the scaled one exists.
                    Bitmap bitmap = BitmapDecoder.decodeFile(new File(SDPath), SCALE);
                    newBitmap = BitmapUtils.scale(bitmap, bitmap.getWidth() / SCALE,
                            bitmap.getHeight() / SCALE);
                    bitmap.recycle();
                    System.gc();
                    String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    String picName = String.valueOf(System.currentTimeMillis());
                    // Reads the EXIF orientation from the original camera file and rotates the
                    // already-scaled newBitmap field to match. It therefore has to follow the
                    // scaling step.
                    newBitmap = this.judgeRotation(SDPath);
                    // Saved in the storage root under a millisecond timestamp name; the upload
                    // happens only if that file exists and is non-empty.
                    File imagef = BitmapUtils.saveBitmap(newBitmap, sdPath, picName);
                    if (imagef.exists() && imagef.length() > 0) {
                        attachUrl = imagef.getAbsolutePath();

                        System.out.println("文件存在,准备上传了========");
                        try {
                            // An empty company id aborts here, and the return also ends
                            // onActivityResult.
                            if (StringUtils.isEmpty(entpId)) {
                                ToastUtils.show(BaseApplication.getInstance(), "营业执照上传失败", Toast.LENGTH_SHORT);
                                return;
                            }
                            RequestParams params = new RequestParams();
                            params.put("imageFile", imagef);
                            params.put("entpId", entpId);
                            // The callback runs later. On success it enables Next, hides the
                            // prompt and only then shows the photo; on failure it disables Next,
                            // so a failed replacement also blocks the next step.
                            ImageUploader.upload(params, "/mobile/mod106/image/entpLicenceUp.do", getActivity(), new ActionCallback() {
                                @Override
                                public void actCallback(boolean isSuccess, Object data) {
                                    if (isSuccess) {
                                        next.setEnabled(true);
                                        ll_click.setVisibility(View.GONE);
                                        image.setImageBitmap(newBitmap);
                                        ToastUtils.show(BaseApplication.getInstance(), "营业执照上传成功", Toast.LENGTH_SHORT);
                                        System.out.println("营业执照上传成功");
                                    } else {
                                        next.setEnabled(false);
                                        ToastUtils.show(BaseApplication.getInstance(), "营业执照上传失败", Toast.LENGTH_SHORT);
                                        System.out.println("营业执照上传失败");
                                    }

                                }
                            });
                        } catch (FileNotFoundException e) {
                            ToastUtils.show(BaseApplication.getInstance(),"营业执照上传失败", Toast.LENGTH_SHORT);
                            e.printStackTrace();
                        }
                    }
                    break;
                }

                case CHOOSE_PICTURE:
                    // Turns the gallery Uri into a file path through the MediaStore DATA column.
                    ContentResolver resolver = this.getActivity().getContentResolver();
                    try {
                        // 照片的原始资源地址
                        Uri originalUri = data.getData();
                        String[] proj = {MediaStore.Images.Media.DATA};
                        Cursor cursor = resolver.query(originalUri, proj, null, null, null);
                        if (cursor != null) {
                            String photoPath = null;
                            try {
                                int column_index = cursor.getColumnIndex(proj[0]);
                                // Guards against an empty cursor and a missing column; in either
                                // case photoPath stays null and the toast below ends the branch.
                                if (cursor.moveToFirst() && column_index >= 0) {
                                    photoPath = cursor.getString(column_index);
                                }
                            } finally {
                                // The cursor is closed in finally, before any file work starts,
                                // even if reading it throws.
                                cursor.close();
                            }
                            if (photoPath == null) {
                                ToastUtils.show(mFrameActivity, "没有找到图片!", Toast.LENGTH_SHORT);
                                break;
                            }
                            File imageFile = new File(photoPath);
                            String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                            // Files over 1 MiB (1048576 bytes) are decoded with SCALE, cut to a
                            // third of each side and re-saved under a new timestamp name. If
                            // decoding returns null, imageFile still points at the original, which
                            // is then uploaded as it is.
                            if (imageFile.length() > 1024 * 1024) {
                                System.out.println("图片大小" + imageFile.length() + "====1048576");
                                Bitmap mbitmap = BitmapDecoder.decodeFile(imageFile, SCALE);
                                if (mbitmap != null) {
                                    smallBitmap = BitmapUtils.scale(mbitmap, mbitmap.getWidth() / SCALE,
                                            mbitmap.getHeight() / SCALE);
                                    mbitmap.recycle();
                                    picNa = String.valueOf(System.currentTimeMillis());
                                    imageFile = BitmapUtils.saveBitmap(smallBitmap, sdPath, picNa);
                                    ll_click.setVisibility(View.GONE);
                                    image.setImageBitmap(smallBitmap);
                                }

                            } else {
                                // Smaller files are decoded with 0 and re-saved without resizing,
                                // under the current picNa.
                                smallBitmap = BitmapDecoder.decodeFile(imageFile, 0);
                                imageFile = BitmapUtils.saveBitmap(smallBitmap, sdPath, picNa);
                                ll_click.setVisibility(View.GONE);
                                image.setImageBitmap(smallBitmap);
                            }

                            // Unlike the camera path, the gallery path has already shown the
                            // image. attachUrl is set before the company id check, so it changes
                            // even when no upload follows.
                            if (imageFile.exists() && imageFile.length() > 0) {
                                System.out.println("相册图片存在，开始上传");
                                attachUrl = imageFile.getAbsolutePath();
                                if (StringUtils.isEmpty(entpId)) {
                                    ToastUtils.show(BaseApplication.getInstance(), "营业执照上传失败", Toast.LENGTH_SHORT);
                                    return;
                                }
                                RequestParams params = new RequestParams();
                                params.put("imageFile", imageFile);
                                params.put("entpId", entpId);

                                // This callback only toggles Next; the image and prompt were
                                // updated before the upload.
                                ImageUploader.upload(params, "/mobile/mod106/image/entpLicenceUp.do", getActivity(), new ActionCallback() {
                                    @Override
                                    public void actCallback(boolean isSuccess, Object data) {
                                        if (isSuccess) {
                                            next.setEnabled(true);
                                            ToastUtils.show(BaseApplication.getInstance(), "营业执照上传成功", Toast.LENGTH_SHORT);
                                        } else {
                                            next.setEnabled(false);
                                            ToastUtils.show(BaseApplication.getInstance(), "营业执照上传失败", Toast.LENGTH_SHORT);
                                        }

                                    }
                                });
                            }
                        } else {
                            ToastUtils.show(mFrameActivity, "没有找到图片!", Toast.LENGTH_SHORT);
                        }

                    } catch (FileNotFoundException e) {
                        ToastUtils.show(BaseApplication.getInstance(), "营业执照上传失败", Toast.LENGTH_SHORT);
                        e.printStackTrace();
                    } catch (IOException e) {
                        ToastUtils.show(BaseApplication.getInstance(), "营业执照上传失败", Toast.LENGTH_SHORT);
                        e.printStackTrace();
                    }
                    break;
            }
        } else if (resultCode == 300) {
            mFrameActivity.finish();

            startActivity(new Intent(BaseApplication.getInstance(), UserLoginActivity.class));// 转入登录页面重新登录

        } else if (resultCode != 0) {
            // Result 100 returned for request 300 is passed up to this activity's caller, and then
            // the activity finishes.
            if (requestCode == 300) {
                if (resultCode == 100) {
                    mFrameActivity.setResult(100);
                    mFrameActivity.finish();
                }
            }
        }
    }

    /**
     * Reads the EXIF orientation, keeping -1 when the file cannot be read. Only
     * ORIENTATION_ROTATE_90 and ORIENTATION_ROTATE_270 rotate the newBitmap field; any other value
     * returns it unchanged.
     */
    private Bitmap judgeRotation(String path) {
        // 还原图片
        int orientation = -1;
        try {
            ExifInterface exif = new ExifInterface(path);
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            newBitmap = rotateBitmap(newBitmap, 90);
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            newBitmap = rotateBitmap(newBitmap, 270);
        }
        return newBitmap;
    }

    /**
     * 图片旋转
     */
    public Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        // Rotates about the centre into a new filtered bitmap, so 90 degrees turns 400x300 into
        // 300x400. The source is recycled and must not be used afterwards. Zero degrees or a null
        // input returns the argument as it is.
        Bitmap newBitmap = bitmap;
        if (degrees != 0 && bitmap != null) {
            Matrix m = new Matrix();
            m.setRotate(degrees,
                    bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            newBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                    bitmap.getWidth(), bitmap.getHeight(), m, true);
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        return newBitmap;
    }

    @Override
    protected PlaneDataAdapter getPlaneDataAdapter() {
        // Created once and reused on later calls.
        if (hrUserTwoStepAdapter==null){
            hrUserTwoStepAdapter=new HrUserTwoStepAdapter(this);
        }
        return hrUserTwoStepAdapter;
    }

    /**
     * Finishes with result code 200, carrying attachUrl so the previous step can see the current
     * licence image.
     */
    public void goBack() {
        Intent intent = new Intent();
        intent.putExtra("attachUrl", attachUrl);
        mFrameActivity.setResult(200, intent);
        mFrameActivity.finish();
    }

}
