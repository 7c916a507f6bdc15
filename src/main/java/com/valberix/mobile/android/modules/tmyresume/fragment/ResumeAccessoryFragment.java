/*
 * Lists the attachments of one resume in a pull-to-refresh grid and lets the user preview, delete
 * or add image attachments. The resume id is read from the host activity's "map" parameter in
 * initWidget, and both upload paths check it before sending. The header's add action opens a
 * camera-or-gallery sheet unless nine or more attachments are already listed. onActivityResult
 * takes the captured or picked image, decodes it, shrinks it when needed, saves it under a
 * timestamp name in external storage and uploads it with ImageUploader, reloading the list on
 * success. Deletion runs the adapter's deleteAccessory call in an AsyncTask and reloads the list
 * when the result reports success.
 */
package com.valberix.mobile.android.modules.tmyresume.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.aframe.util.BitmapDecoder;
import com.valberix.mobile.android.aframe.util.BitmapUtils;
import com.valberix.mobile.android.aframe.util.ImageUploader;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.former.dialog.ActionSheetBuilder;
import com.valberix.mobile.android.former.dialog.ActionSheetBuilder.ActionSheetColor;
import com.valberix.mobile.android.former.dialog.ActionSheetBuilder.ActionSheetItemListener;
import com.valberix.mobile.android.former.dialog.AlertDialogBuilder;
import com.valberix.mobile.android.modules.login.activity.UserLoginActivity;
import com.valberix.mobile.android.modules.tmyresume.adapter.list.ResumeAccessoryAdapter;
import com.valberix.mobile.android.modules.tmyresume.activity.AccessoryImageActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;

/**
 * <p/>
 * 上传附件界面
 */
public class ResumeAccessoryFragment extends PullRefreshFragment {
    /**
     * Created lazily by getDataAdapter; onItemClick, actAdd and the delete task read this field
     * directly, so it must be set before any of them run.
     */
    private ResumeAccessoryAdapter mResumeAccessoryAdapter;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to tell a
     * gallery pick from a camera capture.
     */
    protected static final int CHOOSE_PICTURE = 1;
    protected static final int TAKE_PICTURE = 0;

    private boolean clicked = true;

    /**
     * Sent as "resumeId" with each upload; it stays empty when the host supplies no ParamMap, and
     * then both upload paths stop with a failure toast.
     */
    private String resumeId = "";

    /**
     * Working bitmap for the camera path: it holds the scaled photo, is rotated by judgeRotation
     * and is then saved to disk.
     */
    private Bitmap newBitmap = null;


    /**
     * Both image dimensions are divided by this after decoding, so a 1200x900 decode becomes
     * 400x300.
     */
    protected static final int SCALE = 3;// 照片缩小比例
    /**
     * Set to a millisecond timestamp when a large gallery image is shrunk, and also passed as the
     * file name when a small one is re-saved.
     */
    private String picNa;


    /**
     * Only Map rows are acted on. Their attachUrl and id are copied into final locals so the two
     * sheet listeners can still use them after this method returns. Preview opens
     * AccessoryImageActivity with the URL, and delete starts a MirrorDeleteTask for the id.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Object item = mResumeAccessoryAdapter.getItem(position);
        if (item instanceof Map) {
            @SuppressWarnings("unchecked")
            Map<String, Object> data = (Map<String, Object>) item;
            final String attachUrl = (String) data.get("attachUrl");
            final String mirrorIds = (String) data.get("id");

            new ActionSheetBuilder(mFrameActivity).builder().setTitle("附件信息")
                    .setCancelable(false).setCanceledOnTouchOutside(true)
                    .addSheetItem("预览", ActionSheetColor.Blue, new ActionSheetItemListener() {

                        @Override
                        public void onClick(int which) {
                            // 附件界面
                            Intent intent = new Intent(mFrameActivity, AccessoryImageActivity.class);
                            intent.putExtra("attachUrl", attachUrl);
                            mFrameActivity.startActivity(intent);
                        }
                    })
                    .addSheetItem("删除", ActionSheetColor.Red, new ActionSheetItemListener() {

                        @Override
                        public void onClick(int which) {
                            new MirrorDeleteTask(mirrorIds).execute();
                        }
                    }).show();
        }
    }

    /**
     * Shown by initWidget while the list loads and dismissed in onAfterBindPlaneDate.
     */
    private ProgressDialog progressBar;

    @Override
    public void onResume() {
        clicked = true;
        super.onResume();

    }

    /**
     * Pulls the resume id from the host's "map" parameter, shows the loading dialog and routes the
     * header's add action to AddAccessoryClickListener.
     */
    @Override
    protected void initWidget(View container) {
        super.initWidget(container);
        Object object = mFrameActivity.getParam("map");
        if (object instanceof ParamMap) {
            ParamMap param = (ParamMap) object;
            String idStr = (String) param.get("dResumeId");
            resumeId = idStr;
        }

        progressBar = ProgressDialog.show(mFrameActivity, null, "正在加载附件信息...");
        mFrameActivity.getHeadFragment().setOnActHeadOperateListener(new AddAccessoryClickListener());
    }

    @Override
    protected int getLayout() {
        return R.layout.talent_resume_accessory;
    }

    @Override
    protected int getViewId() {
        return R.id.pull_refresh_gird;
    }

    /**
     * Returns the same instance on every call, so every caller and the field share one adapter.
     */
    @Override
    protected DataAdapter getDataAdapter() {
        if (mResumeAccessoryAdapter == null) {
            mResumeAccessoryAdapter = new ResumeAccessoryAdapter(this);
        }
        return mResumeAccessoryAdapter;
    }


    /**
     * Chooses the empty-list image by whether the host passed a non-empty "telentId" parameter.
     */
    @Override
    protected Integer getNullDisplayImageResource() {
        String telentId = mFrameActivity.getParamString("telentId");
        if (StringUtils.isEmpty(telentId)) {
            return Integer.valueOf(R.drawable.talent_resume_accessory);
        } else {
            return R.drawable.hr_looktalent_resume_accessory;
        }

    }

    @Override
    protected void onAfterBindPlaneDate() {
        // The null check covers a bind that happens before initWidget has created the dialog.
        if (progressBar != null) {
            progressBar.dismiss();
        }
    }


    /**
     * Header listener that caps the list at nine attachments before offering camera or gallery.
     */
    private class AddAccessoryClickListener extends HeadOperateListener2 {

        @Override
        public void actAdd(View source) {
            int count=mResumeAccessoryAdapter.getCount();
            // With 9 items listed, count is 9 and only the alert shows; at 8 the upload sheet
            // opens.
            if(count>=9){
                AlertDialogBuilder builder=new AlertDialogBuilder(mFrameActivity);
                builder.builder();
                builder.setTitle("提示");
                builder.setMessage("亲，不能再添加了哦~");
                builder.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                builder.show();
            }else {
                new ActionSheetBuilder(mFrameActivity).builder()
                        .setTitle("上传附件").setCancelable(false).setCanceledOnTouchOutside(true)
                        .addSheetItem("拍照", ActionSheetColor.Blue, new ActionSheetItemListener() {

                            @Override
                            public void onClick(int which) {
                                ResumeAccessoryFragment.this.takePhoto();
                            }
                        }).addSheetItem("从手机相册选择", ActionSheetColor.Blue, new ActionSheetItemListener() {

                    @Override
                    public void onClick(int which) {
                        ResumeAccessoryFragment.this.pickPhotoFromGallary();
                    }
                }).show();
            }

        }
    }


    /**
     * 从相册获取照片
     */
    protected void pickPhotoFromGallary() {
        // Asks an image picker to return a content URI, which is handled under CHOOSE_PICTURE.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, CHOOSE_PICTURE);
    }

    /**
     * 用相机拍照
     */

    protected void takePhoto() {
        // The camera writes the full photo to image.jpg at the root of external storage, the same
        // path the TAKE_PICTURE branch reads back, so each capture overwrites the last.
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri imageUri = Uri.fromFile(new File(Environment
                .getExternalStorageDirectory(), "image.jpg"));

        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(takePhotoIntent, TAKE_PICTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled capture or pick falls through and uploads nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TAKE_PICTURE:
                    // Must match the file named in takePhoto.
                    String path = Environment.getExternalStorageDirectory() + "/image.jpg";

                    //先读取再压缩
                    File photo = new File(path);
                    // The decode is divided by SCALE in each dimension, and the source bitmap is
                    // recycled at once to free memory before rotation.
                    Bitmap bm = BitmapDecoder.decodeFile(photo, SCALE);
                    if (bm != null) {
                        newBitmap = BitmapUtils.scale(bm, bm.getWidth()
                                / SCALE, bm.getHeight() / SCALE);
                        bm.recycle();
                        System.gc();
                        String SDPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                        String picNa = String.valueOf(System.currentTimeMillis());

                        // Rotation reads the EXIF orientation from the original file, since the
                        // scaled bitmap carries none; the result replaces newBitmap.
                        newBitmap = judgeRotation(path);
                        // Saved under a millisecond timestamp name in the external storage root,
                        // so successive uploads get different files.
                        File imagef = BitmapUtils.saveBitmap(newBitmap, SDPath, picNa);
                        if (imagef.exists() && imagef.length() > 0) {
                            System.out.println("文件存在,准备上传了========");
                            try {
                                // This break leaves the whole switch, so nothing is uploaded
                                // without a resume id.
                                if (StringUtils.isEmpty(resumeId)) {
                                    ToastUtils.show(BaseApplication.getInstance(), "附件上传失败", Toast.LENGTH_SHORT);
                                    break;
                                }
                                // The file goes as the imageFile part and the id as resumeId;
                                // params.put on a File throws FileNotFoundException when the file
                                // is missing, which is caught below.
                                RequestParams params = new RequestParams();
                                params.put("imageFile", imagef);
                                params.put("resumeId", resumeId);
                                ImageUploader.upload(params, "/mobile/mod104/image/selfMirrorUp.do", getActivity(), new ActionCallback() {
                                    @Override
                                    public void actCallback(boolean success, Object object) {
                                        // On success the list is reloaded so the new attachment
                                        // appears; a failure is only logged.
                                        if (success) {
                                            ToastUtils.show(BaseApplication.getInstance(), "附件上传成功", Toast.LENGTH_SHORT);
                                            System.out.println("附件上传成功");
                                            getPlaneDataAdapter();
                                            refreshData();
                                        } else {
                                            System.out.println("附件上传失败");
                                        }
                                    }
                                });
                            } catch (FileNotFoundException e) {
                                ToastUtils.show(BaseApplication.getInstance(), "附件上传失败", Toast.LENGTH_SHORT);
                                e.printStackTrace();
                            }
                        }
                    }


                    break;
                case CHOOSE_PICTURE:
                    ContentResolver resolver = getActivity().getContentResolver();
                    // 照片的原始资源地址

                    try {
                        // The picked image's content URI; its file path is looked up through the
                        // media DATA column.
                        Uri originalUri = data.getData();
                        Cursor cursor = null;

                        String[] proj = {MediaStore.Images.Media.DATA};
                        // 好像是android多媒体数据库的封装接口，具体的看Android文档
                        cursor = resolver.query(originalUri, proj, null,
                                null, null);

                        // A null cursor means the URI could not be queried, so the user is told
                        // and nothing is uploaded.
                        if (cursor == null) {
                            ToastUtils.show(
                                    mFrameActivity,
                                    "没有找到图片!",
                                    Toast.LENGTH_SHORT);
                            return;
                        }
                        // 光标移动至开头 获得图片路径
                        // Only the first row is read; one picked image gives one row holding its
                        // file path.
                        int column_index = cursor.getColumnIndex(proj[0]);
                        if (!cursor.moveToFirst() || column_index < 0) {
                            cursor.close();
                            ToastUtils.show(
                                    mFrameActivity,
                                    "没有找到图片!",
                                    Toast.LENGTH_SHORT);
                            return;
                        }
                        String picturePath = cursor.getString(column_index);
                        cursor.close();
                        String SDPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                        File imagef = new File(picturePath);
                        // The limit is 1024 * 1024 = 1,048,576 bytes, so a 2,000,000-byte photo is
                        // shrunk and an 800,000-byte one is only re-saved.
                        if (imagef.length() > 1024 * 1024) {//判断图片是否大于1M
                            System.out.println("图片大小" + imagef.length() + "====" + 1024 * 1024);
                            //下面进行图片缩小
                            Bitmap m = BitmapDecoder.decodeFile(imagef, SCALE);
                            if (m != null) {
                                Bitmap smallBitmap = BitmapUtils.scale(m, m.getWidth()
                                        / SCALE, m.getHeight() / SCALE);
                                m.recycle();
                                picNa = String.valueOf(System.currentTimeMillis());
                                // The saved smaller copy replaces imagef as the file to upload.
                                imagef = BitmapUtils.saveBitmap(smallBitmap, SDPath, picNa);
                            }
                        } else {
                            // Smaller files are decoded and re-saved without the SCALE division.
                            Bitmap b = BitmapDecoder.decodeFile(imagef, 0);
                            imagef = BitmapUtils.saveBitmap(b, SDPath, picNa);

                        }
                        if (imagef.exists() && imagef.length() > 0) {
                            System.out.println("相册图片存在，开始上传");
                            // As in the camera branch, this break ends the switch so nothing is
                            // sent without a resume id.
                            if (StringUtils.isEmpty(resumeId)) {
                                ToastUtils.show(BaseApplication.getInstance(), "附件上传失败", Toast.LENGTH_SHORT);
                                break;
                            }
                            RequestParams params = new RequestParams();
                            params.put("imageFile", imagef);
                            params.put("resumeId", resumeId);
                            ImageUploader.upload(params, "/mobile/mod104/image/selfMirrorUp.do", getActivity(), new ActionCallback() {
                                @Override
                                public void actCallback(boolean success, Object object) {
                                    // Unlike the camera branch, a failed upload here is shown to
                                    // the user.
                                    if (success) {
                                        ToastUtils.show(BaseApplication.getInstance(), "附件上传成功", Toast.LENGTH_SHORT);
                                        refreshData();
                                    } else {
                                        ToastUtils.show(BaseApplication.getInstance(), "附件上传失败", Toast.LENGTH_SHORT);
                                    }
                                }
                            });
                        }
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

        } else if (resultCode == 300) {
            // A result code of 300 closes the host activity and opens the login screen.
            mFrameActivity.finish();
            startActivity(new Intent(BaseApplication.getInstance(), UserLoginActivity.class));
        }
    }

    /**
     * Reads the EXIF orientation of the file at path, which is -1 when the tag is absent, and
     * rotates newBitmap by 90 or 270 degrees to match. Any other value, or a failure to read the
     * file, returns newBitmap unchanged. The method both updates and returns the field.
     */
    private Bitmap judgeRotation(String path){
        try {
            ExifInterface orientExif;
            orientExif = new ExifInterface(path);
            int ori = orientExif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, -1);
            if (ori == ExifInterface.ORIENTATION_ROTATE_90) {
                newBitmap = rotateBitmap(newBitmap, 90);
            }else if (ori == ExifInterface.ORIENTATION_ROTATE_270) {
                newBitmap = rotateBitmap(newBitmap, 270);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return newBitmap;
    }

    /**
     * 图片旋转
     */
    public Bitmap rotateBitmap(Bitmap origin, int degree) {
        if (degree == 0 || null == origin) {
            return origin;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(degree, origin.getWidth() / 2, origin.getHeight() / 2);
        Bitmap bmp = Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
        if (null != origin) {
            origin.recycle();
        }
        return bmp;
    }


    /**
     * 异步删除简历附件的任务
     */
    private class MirrorDeleteTask extends AsyncTask<Void, Void, Void> {

        /**
         * 简历附件ID
         */
        private String mirrorIds = "";

        /**
         * Written on the background thread by deleteMirror and read on the main thread in
         * showDeleteResult; while it is null, no toast is shown.
         */
        private Map<String, Object> deleteResult = null;

        public MirrorDeleteTask(String mirrorIds) {
            super();
            this.mirrorIds = mirrorIds;
        }

        /**
         * Runs the adapter's delete call off the main thread.
         */
        @Override
        protected Void doInBackground(Void... params) {
            deleteMirror(params);
            return null;
        }

        protected Void deleteMirror(Void... A) {
            deleteResult = mResumeAccessoryAdapter.deleteAccessory(mirrorIds);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            showDeleteResult(result);
        }

        /**
         * Called from onPostExecute on the main thread. The result map's "success" Boolean decides
         * between reloading the list and showing the server's "msg".
         */
        protected void showDeleteResult(Void result) {
            if (deleteResult != null) {
                boolean success = (Boolean) deleteResult.get("success");
                if (success) {
                    ToastUtils.show(mFrameActivity, "删除成功.", Toast.LENGTH_SHORT);
                    refreshData();
                } else {
                    String msg = (String) deleteResult.get("msg");
                    ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
                }
            }
            super.onPostExecute(result);
        }
    }
}
