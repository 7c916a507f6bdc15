/*
 * Shows a course detail page in a web view and lets the user attach a photo that is uploaded
 * against the course. initWidget creates the web view holder, loads the page by posting user and
 * course parameters, then builds the comment holder, whose refresh runs a script inside that page.
 * When a camera or gallery result arrives, onActivityResult shrinks the image, saves it under a
 * timestamp name on external storage and uploads it with this fragment as the callback.
 * actCallback then reports the outcome and, on success, reloads the comment list.
 */
package com.valberix.mobile.android.v2modules.v2school.fragment;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.holder.WebViewHolder;
import com.valberix.mobile.android.aframe.util.BitmapDecoder;
import com.valberix.mobile.android.aframe.util.BitmapUtils;
import com.valberix.mobile.android.aframe.util.ImageUploader;
import com.valberix.mobile.android.aframe.util.UrlParamsBuilder;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.fragment.CommonWebViewFragment;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.v2modules.v2school.fragment.helper.CourseCommentHolder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SchoolCourseDetailFragment extends CommonWebViewFragment implements ActionCallback {

    /**
     * Created first in initWidget; loadCourse and the comment holder's refresh both load pages
     * through it, so it must exist before either of them runs.
     */
    private WebViewHolder webViewHolder;

    private CourseCommentHolder commentListHolder;

    @Override
    protected int getLayout() {
        return R.layout.v2_home_school_course_detail_layout;
    }

    @Override
    protected void initWidget(View convertView) {
        webViewHolder = new WebViewHolder(this);
        webViewHolder.initWidget(convertView);
        // The course page is requested before the comment holder is built and starts loading its
        // own data.
        loadCourse();
        initCourseComment(convertView);
    }

    private void initCourseComment(View convertView) {
        // The anonymous subclass makes a comment refresh call the loaded page's
        // courseDetail.initCommentList script, so the list is redrawn by the page itself.
        commentListHolder = new CourseCommentHolder(this) {
            @Override
            protected void refreshCommentList() {
                SchoolCourseDetailFragment.this.webViewHolder.loadUrl(
                        "javascript:courseDetail.initCommentList();"
                );
            }
        };
        commentListHolder.initView(convertView);
        commentListHolder.loadData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * Posts a parameter string to the page URL. When args is non-empty, the built-in URL is
     * replaced by the url launch parameter; if that leaves it empty (e.g. args "x" with no url
     * parameter), a toast is shown and the hosting activity finishes instead of loading anything.
     */
    public void loadCourse() {
        String subjectId = getParamStringActivity("courseId");
        String args = getParamStringActivity("args");
        String url = "http://app.course.example/static/APP2Course/courseDetail.html";
        // The cached user id is used as the parameter key and the cached user name as its value,
        // followed by the courseId and args launch parameters.
        String postData = UrlParamsBuilder.create().add(BaseApplication.cachedUserId, BaseApplication.cachedUserName)
                .add("courseId", subjectId)
                .add("args", args)
                .toString();
        if (!StringUtils.isEmpty(args)) {
            url = getParamStringActivity("url");
        }
        if (!StringUtils.isEmpty(url))
            webViewHolder.loadUrl(url, postData);
        else {
            ToastUtils.show(mFrameActivity, "url不能为空", Toast.LENGTH_SHORT);
            mFrameActivity.finish();
        }

    }

    @Override
    protected WebViewHolder getWebViewHolder() {
        return webViewHolder;
    }

    /**
     * Builds a fresh map from the course id, name and icon launch parameters on every call.
     */
    @Override
    public Object getPlaneData() {
        String courseId = getParamStringActivity("courseId");
        String courseName = getParamStringActivity("courseName");
        String courseIcon = getParamStringActivity("courseIcon");
        Map<String, String> data = new HashMap<String, String>();
        data.put("courseId", courseId);
        data.put("courseName", courseName);
        data.put("courseIcon", courseIcon);
        return data;
    }

    /**
     * Holds the last camera image after scaling and orientation correction; it is reassigned on
     * every camera result.
     */
    private Bitmap newBitmap = null;

    /**
     * Timestamp file name of the last saved gallery image.
     */
    private String picNa;

    /**
     * Request codes matched against requestCode in onActivityResult; results with any other code
     * are ignored.
     */
    protected static final int TAKE_PICTURE = 0;

    protected static final int CHOOSE_PICTURE = 1;

    /**
     * Used both as the decoder argument and as the divisor for the scale that follows decoding.
     */
    protected static final int SCALE = 3;//照片缩小比例

    /**
     * Only RESULT_OK results are handled, and the courseId is sent as activityId together with
     * fixed fileType and relBusType values.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == mFrameActivity.RESULT_OK) {
            RequestParams params = new RequestParams();
            String activityId = getParamStringActivity("courseId");
            // Checked before the switch, so neither branch decodes or saves anything without an
            // id.
            if (StringUtils.isEmpty(activityId)) {
                ToastUtils.show(mFrameActivity, "id不能为空", Toast.LENGTH_SHORT);
                return;
            }
            params.put("fileType", "13");
            params.put("activityId", activityId);
            params.put("relBusType", "RXHD");
            switch (requestCode) {
                case TAKE_PICTURE:
                    // The camera branch reads a fixed image.jpg at the external storage root, so
                    // the capture must already have been written there.
                    String path = Environment.getExternalStorageDirectory() + "/image.jpg";
                    Bitmap bitmap = BitmapDecoder.decodeFile(new File(path), SCALE);
                    if (bitmap != null) {
                        // The decoded bitmap is divided again by SCALE; e.g. a 1200x900 decode
                        // becomes 400x300.
                        newBitmap = BitmapUtils.scale(bitmap, bitmap.getWidth() / SCALE,
                                bitmap.getHeight() / SCALE);
                        // The larger bitmap is recycled once the scaled copy exists, since only
                        // the copy is used from here on.
                        bitmap.recycle();
                        System.gc();
                        String sdPath = Environment.getExternalStorageDirectory()
                                .getAbsolutePath();
                        // Millisecond timestamp used as the file name, so each capture is saved to
                        // a new file.
                        String picName = String.valueOf(System.currentTimeMillis());
                        // Orientation is read from the original camera file at path, not from the
                        // copy that is saved next.
                        newBitmap = BitmapUtils.correctOrientation(path, newBitmap);
                        File imageFile = BitmapUtils.saveBitmap(newBitmap, sdPath, picName);
                        // Uploads only when saving produced a non-empty file; otherwise the result
                        // ends without any message.
                        if (imageFile.exists() && imageFile.length() > 0) {
                            System.out.println("文件存在,准备上传了========");
                            try {
                                params.put("imageFile", imageFile);
                                // This fragment is passed as the callback, so the upload outcome
                                // arrives in actCallback.
                                ImageUploader.upload(params,
                                        "/mobile/mod200/upload/imageUpload.do",
                                        mFrameActivity, this);
                            } catch (FileNotFoundException e) {
                                ToastUtils.show(BaseApplication.getContext(), "附件上传失败", Toast.LENGTH_SHORT);
                                e.printStackTrace();
                            }
                        }
                    }
                    break;

                case CHOOSE_PICTURE:
                    ContentResolver resolver = mFrameActivity.getContentResolver();
                    try {
                        Uri selectedImage = data.getData();
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        // Resolves the picked content URI to a file path through the media DATA
                        // column.
                        Cursor cursor = resolver.query(selectedImage, filePathColumn, null, null, null);
                        if (cursor == null) {
                            ToastUtils.show(mFrameActivity, "没有找到图片!", Toast.LENGTH_SHORT);
                            return;
                        }
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        // An empty cursor or a missing DATA column ends handling with a toast; the
                        // cursor is closed on both paths.
                        if (!cursor.moveToFirst() || columnIndex < 0) {
                            cursor.close();
                            ToastUtils.show(mFrameActivity, "没有找到图片!", Toast.LENGTH_SHORT);
                            return;
                        }
                        String picturePath = cursor.getString(columnIndex);
                        cursor.close();
                        String SDPath = Environment.getExternalStorageDirectory()
                                .getAbsolutePath();
                        File imagef = new File(picturePath);
                        // Files over 1 MiB (1,048,576 bytes) are shrunk: a 2 MB photo is decoded
                        // with SCALE and then divided by SCALE again, while a 500 KB photo is
                        // decoded with 0 and re-saved under a new name.
                        if (imagef.length() > (1024 * 1024)) {
                            System.out.println("图片大小" + imagef.length() + "====" + (1024 * 1024));
                            Bitmap photo = BitmapDecoder.decodeFile(imagef, SCALE);
                            // If decoding fails, imagef still points at the original large file,
                            // and that file is what gets uploaded.
                            if (photo != null) {
                                Bitmap smallBitmap = BitmapUtils.scale(photo, photo.getWidth() / SCALE,
                                        photo.getHeight() / SCALE);
                                picNa = String.valueOf(System.currentTimeMillis());
                                imagef = BitmapUtils.saveBitmap(smallBitmap, SDPath, picNa);
                            }
                        } else {
                            Bitmap photo = BitmapDecoder.decodeFile(imagef, 0);
                            picNa = String.valueOf(System.currentTimeMillis());
                            imagef = BitmapUtils.saveBitmap(photo, SDPath, picNa);
                        }
                        if (imagef.exists() && imagef.length() > 0) {
                            System.out.println("相册图片存在，开始上传");
                            params.put("imageFile", imagef);
                            ImageUploader.upload(params,
                                    "/mobile/mod200/upload/imageUpload.do",
                                    mFrameActivity, this);
                        }
                    } catch (FileNotFoundException e) {
                        ToastUtils.show(BaseApplication.getContext(), "上传失败", Toast.LENGTH_SHORT);
                        e.printStackTrace();
                    } catch (IOException e) {
                        ToastUtils.show(BaseApplication.getContext(), "上传失败", Toast.LENGTH_SHORT);
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * On success the comment holder is flagged for refresh before reload is called; on failure
     * only a toast is shown.
     */
    @Override
    public void actCallback(boolean success, Object obj) {
        if (success) {
            ToastUtils.show(BaseApplication.getContext(), "图片上传成功", Toast.LENGTH_SHORT);
            commentListHolder.setNeedRefresh(true);
            commentListHolder.reload();
        } else {
            ToastUtils.show(BaseApplication.getContext(), "图片上传失败!", Toast.LENGTH_SHORT);
        }

    }
}
