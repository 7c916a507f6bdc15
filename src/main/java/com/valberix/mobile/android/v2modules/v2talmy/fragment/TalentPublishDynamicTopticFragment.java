/*
 * Builds the screen for publishing a post or a topic: the action string passed in picks one of
 * three modes, and a PublishCommentHolder manages the content, anonymity, picture, video and
 * address views. Results from the location, picture, video and topic pickers and from the camera
 * arrive in onActivityResult and are stored in fields or handed to the holder. Tapping the
 * header's right text runs publishDynamic, which validates input, builds a multipart RequestParams
 * and sends it with HttpRequestUtils. The reply comes back through actCallback, which closes the
 * loading dialog shown at the start of publishDynamic. Camera photos go through setImage, which
 * re-encodes them on a worker thread before they are added to the holder.
 */
package com.valberix.mobile.android.v2modules.v2talmy.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.lidroid.xutils.http.RequestParams;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.BitmapDecoder;
import com.valberix.mobile.android.aframe.util.BitmapUtils;
import com.valberix.mobile.android.aframe.util.HttpRequestUtils;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.common.widget.editText.SelectItemText;
import com.valberix.mobile.android.v2modules.v2common.utils.AppConstants;
import com.valberix.mobile.android.v2modules.v2talmy.model.bpo.TalentPublishBpo;
import com.valberix.mobile.android.v2modules.v2talmy.activity.TalentChoiceTopticActivity;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.holder.PublishCommentHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class TalentPublishDynamicTopticFragment extends BaseFrameFragment implements BDLocationListener, ActionCallback {
    protected static final int CHOOSE_PICTURE = 1;
    /**
     * Request code the camera result is matched on; together with RESULT_OK it makes
     * onActivityResult read the photo from the fixed image.jpg path on external storage.
     */
    protected static final int TAKE_PICTURE = 0;
    /**
     * Divides the width and height in setImage; with 1, a 1000x800 decoded bitmap is rescaled to
     * 1000x800.
     */
    protected static final int SCALE = 1;

    /**
     * The camera photo being processed; setImage replaces it with the re-encoded copy before its
     * path is added to the holder.
     */
    private File file_cut;
    private String picNa;

    /**
     * Shown only in topic mode; in the interaction mode it shows a fixed title without its right
     * icon.
     */
    protected SelectItemText choice_toptic_type;

    private PublishCommentHolder mTalentPublishCommentHolder;

    private Dialog loadingDialog;
    private String latitude;
    private String longitude;
    private String addrStr;
    private String city;

    /**
     * Read from the holder on each publish and sent as userAnonymous "1" when true, "0" otherwise.
     */
    private boolean ifNnonymity;//是否匿名
    /**
     * Comes from the intent in the interaction mode or from the topic picker's id in the 108
     * result; topic mode will not publish while it is null.
     */
    protected String typeId;
    protected String action;
    private String text;

    /**
     * Inserted into the empty-content prompt; it stays empty when action matches none of the three
     * modes.
     */
    private String hintMessage = "";

    @Override
    protected int getLayout() {
        return R.layout.v2_talent_publish_dynamic_toptic;
    }

    @Override
    protected void initWidget(View parentView) {

        initTopticType(parentView);

        // The holder owns the input views; publishDynamic reads content, anonymity and picture
        // paths from it, and onActivityResult feeds picked pictures, video and address into it.
        mTalentPublishCommentHolder = new PublishCommentHolder(this);
        mTalentPublishCommentHolder.initWidget(parentView);

        //点击头部，发布动态或话题
        mFrameActivity.getHeadFragment().setOnActHeadOperateListener(new HeadOperateListener2() {
            @Override
            public void actOnRightText(View v) {
                publishDynamic();
            }
        });

        initLocation();
    }

    protected void initTopticType(View parentView) {
        choice_toptic_type = (SelectItemText) parentView.findViewById(R.id.choice_toptic_type);
        action = getParamStringActivity("action");
        // The action string selects the mode: post mode hides the topic selector, topic mode shows
        // it and opens the picker on tap, and the interaction mode fixes the topic from the
        // intent.
        if ("发布动态".equals(action)) {
            hintMessage = "动态";
            choice_toptic_type.setVisibility(View.GONE);
        } else if ("发布话题".equals(action)) {
            hintMessage = "话题";
            choice_toptic_type.setVisibility(View.VISIBLE);
            choice_toptic_type.setOnSelectItemClickListener(new SelectItemText.SimpleSelectItemClickListener() {
                @Override
                public void onRootClick(View v) {
                    text = getParamStringActivity("text");
                    Intent intent = new Intent(mFrameActivity, TalentChoiceTopticActivity.class);
                    intent.putExtra("typeId", typeId);
                    // The picker's answer is handled by the request 108 branch of
                    // onActivityResult, which sets the title and typeId.
                    startActivityForResult(intent, 108);
                }
            });
        }  else if ("我的互动".equals(action)) {
            text = getParamStringActivity("text");
            choice_toptic_type.setRightIconVisibility(false);
            choice_toptic_type.setSelTitle(text);
            typeId = getParamStringActivity("typeId");
        }
    }

    private void initLocation() {
    }

    /**
     * 检查发布条件是否满足，并提交请求
     */
    private void publishDynamic() {
        // The dialog is shown before validation; each failed check dismisses it, and a sent
        // request leaves it open until actCallback dismisses it.
        loadingDialog = showLoadingDialog("发布中...");
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(true);
        if (mTalentPublishCommentHolder != null) {
            ifNnonymity = mTalentPublishCommentHolder.isAnonymous();
            String dynamicContent = mTalentPublishCommentHolder.getContent();
            // Content is checked for emptiness after the emo_ markers are removed.
            dynamicContent = changeMsgText(dynamicContent);

            if (StringUtils.isEmpty(dynamicContent)) {
                ToastUtils.show(mFrameActivity, "请输入" + hintMessage + "介绍内容", Toast.LENGTH_SHORT);
                dismissLoadingDialog(loadingDialog);
            } else if(!StringUtils.isEmpty(action) && action.equals("发布话题") && typeId == null){//判断话题时，需选择typeId
                ToastUtils.show(mFrameActivity, "请选择话题类型", Toast.LENGTH_SHORT);
                dismissLoadingDialog(loadingDialog);
            } else {
                String userAnonymous = "0";
                if (ifNnonymity) {
                    userAnonymous = "1";
                }

                File img1 = null;
                File img2 = null;
                File img3 = null;
                File img4 = null;
                File img5 = null;
                File img6 = null;
                // The switch maps only indexes 0 to 5 onto img1 to img6, so with eight paths the
                // seventh and eighth are not sent.
                ArrayList<String> listfile = mTalentPublishCommentHolder.getPictureFiles();
                if (listfile != null) {
                    for (int i = 0; i < listfile.size(); i++) {
                        switch (i) {
                            case 0:
                                img1 = new File(listfile.get(i));
                                break;
                            case 1:
                                img2 = new File(listfile.get(i));
                                break;
                            case 2:
                                img3 = new File(listfile.get(i));
                                break;
                            case 3:
                                img4 = new File(listfile.get(i));
                                break;
                            case 4:
                                img5 = new File(listfile.get(i));
                                break;
                            case 5:
                                img6 = new File(listfile.get(i));
                                break;
                        }
                    }
                }


                File videoFile = new File("");
                File videoCover = new File("");


                TalentPublishBpo mTalentCircleRequestBpo = new TalentPublishBpo(mFrameActivity);
                RequestParams params = new RequestParams();
                params.addBodyParameter("userChannel", "4");
                params.addBodyParameter("userAnonymous", userAnonymous);
                params.addBodyParameter("dynamicContent", dynamicContent);
                // Optional fields are added only when non-empty; location and address are set only
                // by a request 100 result.
                if (!StringUtils.isEmpty(typeId)) {
                    params.addBodyParameter("typeId", typeId);
                }
                if (!StringUtils.isEmpty(city)) {
                    params.addBodyParameter("city", city);
                }
                if (!StringUtils.isEmpty(addrStr)) {
                    params.addBodyParameter("addr", addrStr);
                }
                if (!StringUtils.isEmpty("" + latitude)) {
                    params.addBodyParameter("latitude", "" + latitude);
                }
                if (!StringUtils.isEmpty("" + longitude)) {
                    params.addBodyParameter("longitude", "" + longitude);
                }

                // Each picture is attached only if its file still exists on disk at publish time.
                if (img1 != null && img1.exists()) {
                    addPictureToParams("img1", img1, params);
                }
                if (img2 != null && img2.exists()) {
                    addPictureToParams("img2", img2, params);
                }
                if (img3 != null && img3.exists()) {
                    addPictureToParams("img3", img3, params);
                }
                if (img4 != null && img4.exists()) {
                    addPictureToParams("img4", img4, params);
                }
                if (img5 != null && img5.exists()) {
                    addPictureToParams("img5", img5, params);
                }
                if (img6 != null && img6.exists()) {
                    addPictureToParams("img6", img6, params);
                }
                if (videoCover.exists()) {
                    params.addBodyParameter("videoCover", videoCover);
                }
                if (videoFile.exists()) {
                    params.addBodyParameter("videoFile", videoFile);

                }

                // The request runs asynchronously with this fragment as callback, so actCallback
                // receives the reply.
                HttpRequestUtils.send(params, "/mobile/mod200/school/dynamic/publish.do", this);

            }
        } else {
            // Without the holder there is no content to send, so only a failure toast is shown.
            ToastUtils.show(mFrameActivity, "上传失败", Toast.LENGTH_SHORT);
        }

    }

    /**
     * 添加发送的图片
     *
     * @param img
     * @param params
     */
    private void addPictureToParams(String imageName, File img, RequestParams params) {
        // Every picture is labelled image/png whatever its real format, including the camera's
        // jpg.
        params.addBodyParameter(imageName, img, "image/png");
    }

    /**
     * Removes every occurrence of emo_, so "hi emo_smile" becomes "hi smile".
     */
    private String changeMsgText(String msgText) {
        if (msgText.contains("emo_")) {
            msgText = msgText.replace("emo_", "");
        }
        return msgText;
    }

    /**
     * 处理选择地点、图片、视频、话题及拍照后的返回结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Exceptions in any branch, including a null data in the location branch, are caught and
        // only printed, so that result is dropped.
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // The location picker answers with result code 70; its coordinates and address are
            // stored for publishDynamic and the address is shown by the holder.
            if (requestCode == 100 && resultCode == 70) {
                latitude = data.getStringExtra("positionlat");
                longitude = data.getStringExtra("positionlng");
                addrStr = data.getStringExtra("address");
                mTalentPublishCommentHolder.setAddress(addrStr);
            }
            // The 105, 106 and 108 branches form one else-if chain, checked after the location
            // branch.
            if (requestCode == 105 && resultCode == 105) {
                Bundle bundle = data.getExtras();
                if (bundle != null && bundle.getStringArrayList("files") != null) {

                    ArrayList<String> listfile = bundle.getStringArrayList("files");
                    if (listfile != null && listfile.size() > 0 && mTalentPublishCommentHolder != null) {
                        mTalentPublishCommentHolder.addPictures(listfile);
                    }
                }
            } else if (requestCode == 106 && resultCode == 106) {
                if (data != null) {
                    String simple_video_path = data.getStringExtra(AppConstants.simple_video);
                    mTalentPublishCommentHolder.setVideo(simple_video_path);
                }

            } else if (requestCode == 108 && resultCode == 108) {
                if (data != null) {
                    String title = data.getStringExtra("title");
                    if (choice_toptic_type != null) {
                        choice_toptic_type.setSelTitle(title);
                    }

                    typeId = data.getStringExtra("id");
                }
            }


            // Independent of the branches above; a missing or zero-length photo file shows a toast
            // instead of calling setImage.
            if (resultCode == Activity.RESULT_OK && requestCode == TAKE_PICTURE) {
                String path = Environment.getExternalStorageDirectory() + "/image.jpg";
                file_cut = new File(path);
                if (file_cut.exists() && file_cut.length() > 0) {
                    setImage();
                } else {
                    ToastUtils.show(mFrameActivity, "图片不存在", Toast.LENGTH_SHORT);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-encodes file_cut in doInBackground and then adds its path in onPostExecute; because
     * doInBackground reassigns file_cut, the holder gets the saved copy, or the original file when
     * decoding fails.
     */
    public void setImage() {
        new AsyncLoadTask() {
            @Override
            protected void onPostExecute() {
                mTalentPublishCommentHolder.addPicture(file_cut.getAbsolutePath());
                System.out.println("相册图片存在，开始上传");
            }

            @Override
            protected void doInBackground() {
                String SDPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                // The limit is 5 * 1024 * 1024 = 5,242,880 bytes; larger photos are decoded with
                // argument 2, smaller ones with 0.
                if (file_cut.length() > 5 * 1024 * 1024) {
                    System.out.println("图片大小" + file_cut.length() + "====" + 1024 * 1024);

                    Bitmap photo_scale = BitmapDecoder.decodeFile(file_cut, 2);
                    if (photo_scale != null) {
                        Bitmap smallBitmap = BitmapUtils.scale(photo_scale, photo_scale.getWidth() / SCALE, photo_scale.getHeight() / SCALE);
                        photo_scale.recycle();
                        // A millisecond timestamp names the saved file, so each photo is saved
                        // under a new name.
                        picNa = String.valueOf(System.currentTimeMillis());
                        file_cut = BitmapUtils.saveBitmap(smallBitmap, SDPath, picNa);
                    } else {
                        // This runs on a worker thread, so the toast is shown on the main thread.
                        mFrameActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(mFrameActivity, "图片压缩失败", Toast.LENGTH_SHORT);
                            }
                        });
                    }
                } else {
                    Bitmap photo = BitmapDecoder.decodeFile(file_cut, 0);
                    // A picture that does not decode is added as it was taken.
                    if (photo != null) {
                        picNa = String.valueOf(System.currentTimeMillis());
                        file_cut = BitmapUtils.saveBitmap(photo, SDPath, picNa);
                    }
                }
            }
        }.start();
    }

    @Override
    public void onReceiveLocation(BDLocation bdl) {

    }

    @Override
    public void actCallback(boolean isSuccess, Object resultMap) {
        dismissLoadingDialog(loadingDialog);
        // A null result shows a failure toast; a non-null result that is not a Map shows nothing.
        if (resultMap != null) {
            if (resultMap instanceof Map<?, ?>) {
                Map<String, Object> result = (Map<String, Object>) resultMap;
                Boolean success = DataUtils.toBooleanSafe(result.get("success"));
                String msg = (String) result.get("msg");
                if (success) {
                    mFrameActivity.setResult(101);
                    mFrameActivity.finish();
                }
                ToastUtils.show(mFrameActivity, "发布" + msg, Toast.LENGTH_SHORT);
            }
        } else {
            ToastUtils.show(mFrameActivity, "发布失败", Toast.LENGTH_SHORT);
        }
    }
}
