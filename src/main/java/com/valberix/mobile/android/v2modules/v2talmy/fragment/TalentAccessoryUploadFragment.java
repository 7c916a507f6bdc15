/*
 * Shows the resume attachment whose name, date and path arrive as activity parameters, and lets
 * the user open, replace or delete it. initData turns those parameters into the "attachment
 * present" view, and onClick sends each tap to one of three flows. Opening goes through
 * initDownLoadBtn, which reuses a local copy when it can and otherwise downloads one, then calls
 * seeAccessory. Uploading starts a file chooser, and onActivityResult checks and sends the picked
 * file before calling initData again. Deleting asks for confirmation, runs the server call in the
 * background, and then calls deleteSuccess. The resumeDoc fields, the activity parameters and the
 * preference under KEY_ACCESSORY_PATH are the state these flows share.
 */
package com.valberix.mobile.android.v2modules.v2talmy.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.DialogUtils;
import com.valberix.mobile.android.aframe.util.FileUtils;
import com.valberix.mobile.android.aframe.util.HttpRequestUtils;
import com.valberix.mobile.android.aframe.util.ImageUploader;
import com.valberix.mobile.android.aframe.util.JsonUtils;
import com.valberix.mobile.android.aframe.util.PreferenceUtils;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.aframe.util.ViewUtils2;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.widget.dialog.ProgressDialog;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.callback.DownloadCallback;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.v2modules.v2common.utils.AppConstants;
import com.valberix.mobile.android.v2modules.v2talmy.model.bpo.TalentResumeAccessoryModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Map;

public class TalentAccessoryUploadFragment extends BaseFrameFragment {
    private TextView btn_upload;
    private TextView tv_name;
    private TextView tv_upload_time;
    private ImageView iv_resume_accessory;
    private Button btn_delete_resume_accessory;
    private TalentResumeAccessoryModel resumeAccessoryModel;
    /**
     * Request code for the file chooser; onActivityResult only acts on results carrying this code.
     */
    private int FILE_SELECT_CODE = 106;
    /**
     * Same value as the platform's Activity.RESULT_OK, compared against the chooser's result code.
     */
    private int RESULT_OK = -1;
    private String UPLOAD_AGAIN = "重新上传";
    /**
     * Set by initDownLoadBtn before a download starts and read later by that download's callback,
     * so a second call replaces the path an earlier callback will use.
     */
    private String target = "";//本地存储地址
    private String resumeDocName;
    private String resumeDocDate;
    private String resumeDocPath;

    @Override
    protected int getLayout() {
        return R.layout.v2_talent_resume_accessory;
    }

    @Override
    protected void initWidget(View view) {
        btn_upload = (TextView) ViewUtils2.findAndBindClick(view, R.id.btn_upload, this);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_upload_time = (TextView) view.findViewById(R.id.tv_upload_time);
        iv_resume_accessory = (ImageView) view.findViewById(R.id.iv_resume_accessory);
        iv_resume_accessory.setOnClickListener(this);
        btn_delete_resume_accessory = (Button) view.findViewById(R.id.btn_delete_resume_accessory);
        btn_delete_resume_accessory.setOnClickListener(this);
        // Runs after every view is bound, because initData writes into those views.
        initData();
    }

    /**
     * Opens filePath with whatever intent FileUtils builds for it; any exception, such as having
     * no app to handle it, is printed and swallowed. The path is remembered only when an intent is
     * built.
     */
    private void seeAccessory(String filePath) {
        try {
            final Intent intent = FileUtils.getOpenFileIntent(filePath);
            if (intent != null) {
                // The stored path lets the next call to initDownLoadBtn find this copy by file
                // name and skip the download.
                PreferenceUtils.put(mFrameActivity, AppConstants.KEY_ACCESSORY_PATH, filePath);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * fileLocal is the folder for downloads, and null or empty selects the default folder. Callers
     * disable the thumbnail before calling, and the paths that finish normally enable it again.
     */
    private void initDownLoadBtn(String fileLocal) {
        try {
            if (StringUtils.isEmpty(fileLocal)) {
                // The two literals join with no separator, giving "/sdcard/valberixfile".
                fileLocal = "/sdcard/valberix" + "file";
            }
            File file1 = new File(fileLocal);

            if (!file1.exists()) {
                try {
                    file1.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(mFrameActivity, "下载失败!", Toast.LENGTH_SHORT);
                    iv_resume_accessory.setEnabled(true);
                    return;
                }
            }

            // Matching is by file name alone. With resumeDocPath ".../x/cv.pdf" and a stored
            // "/sdcard/a/cv.pdf", target becomes the stored path even though it lies outside
            // fileLocal. With no match it becomes "/sdcard/valberixfile/cv.pdf".
            String file = FileUtils.getFileName(resumeDocPath);
            String storeFilePath = PreferenceUtils.get(mFrameActivity,AppConstants.KEY_ACCESSORY_PATH, "");
            String storeFileName = FileUtils.getFileName(storeFilePath);
            if (file.equals(storeFileName)) {
                target = storeFilePath;
            } else {
                target = fileLocal + "/" + file;
            }
            File file2 = new File(target);

            // A copy already on disk is opened at once, with no network call.
            if (file2.exists()) {
                seeAccessory(target);
                iv_resume_accessory.setEnabled(true);
            } else {
                HttpRequestUtils.download(null, resumeDocPath, target, new DownloadCallback() {
                    // The dialog is created on the first progress event, since that event is the
                    // first to carry the total length in obj.
                    ProgressDialog.Progress builder;
                    boolean first = true;

                    @Override
                    public void onProgress(boolean success, Object obj, long data) {
                        if (first) {
                            // obj holds the total size in bytes; it is formatted for display and
                            // narrowed to int for the dialog's maximum.
                            long allL = (Long) obj;
                            String totalLenthStr = FileUtils.formatSize(allL);
                            builder = new DialogUtils().showProgress(mFrameActivity,
                                    resumeDocName, totalLenthStr, (int) allL);
                            first = false;
                        }
                        if(builder!=null){
                            builder.setProgress(data);
                        }
                    }

                    @Override
                    public void onFinish(boolean success, Object result) {
                        if(builder!=null){
                            builder.dismiss();
                        }
                        // The download reports a Map with success and msg, or a plain String
                        // message; every other result only shows the failure toast.
                        if (result instanceof Map) {
                            Map map = (Map) result;
                            boolean suc = DataUtils.toBooleanSafe(map.get("success"));
                            String msg = DataUtils.toStringSafe(map.get("msg"));
                            // Only a successful download stores the new path and opens the file.
                            if (suc) {
                                PreferenceUtils.put(mFrameActivity,AppConstants.KEY_ACCESSORY_PATH, target);
                                seeAccessory(target);
                            } else {
                                ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
                            }
                        } else if (result instanceof String) {
                            String msg = (String) result;
                            // This message means the file is already fully present, so it is
                            // treated the same as a successful download.
                            if (msg.equals("maybe the file has downloaded completely")) {
                                PreferenceUtils.put(mFrameActivity,AppConstants.KEY_ACCESSORY_PATH, target);
                                seeAccessory(target);
                            } else if (msg.equals("java.io.IOException: open failed: ENOTDIR (Not a directory)")) {
                                // When a plain file blocks the folder path, it retries once in
                                // "/sdcard/ValbeRix". That call re-enables the thumbnail, and so
                                // does the line below.
                                initDownLoadBtn("/sdcard/ValbeRix");
                            } else {
                                ToastUtils.show(mFrameActivity, "下载失败", Toast.LENGTH_SHORT);
                            }
                        } else {
                            ToastUtils.show(mFrameActivity, "下载失败", Toast.LENGTH_SHORT);
                        }
                        // Runs after every result type, so the thumbnail can be tapped again
                        // whatever the outcome.
                        iv_resume_accessory.setEnabled(true);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        // Reads the activity parameters each time it runs. An empty path leaves the views as they
        // are, so the empty state is set only by the layout and by deleteSuccess.
        resumeDocDate = getParamStringActivity("resumeDocDate");
        resumeDocName = getParamStringActivity("resumeDocName");
        resumeDocPath = getParamStringActivity("resumeDocPath");
        if (!StringUtils.isEmpty(resumeDocPath)) {
            iv_resume_accessory.setImageResource(R.drawable.pic_jianlisuolue);
            tv_name.setText(resumeDocName);
            tv_upload_time.setVisibility(View.VISIBLE);
            tv_upload_time.setText(resumeDocDate);
            btn_upload.setText(UPLOAD_AGAIN);
            btn_delete_resume_accessory.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Puts the view back to the no-attachment state and clears the stored attachment parameters.
     */
    private void deleteSuccess() {
        // The activity parameters are cleared along with the fields, so a later initData call
        // cannot bring back the deleted attachment.
        resumeDocName = "";
        resumeDocDate = "";
        resumeDocPath = "";
        storeParamActivity("resumeDocName", "");
        storeParamActivity("resumeDocDate", "");
        storeParamActivity("resumeDocPath", "");
        iv_resume_accessory.setImageResource(R.drawable.pic_jianli_fujian);
        tv_name.setText("");
        tv_upload_time.setVisibility(View.GONE);
        tv_upload_time.setText("");
        btn_upload.setText("上传简历");
        btn_delete_resume_accessory.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // With no path there is nothing to open. Otherwise the thumbnail is disabled until the
            // open or download finishes, which stops a second tap from starting another download.
            case R.id.iv_resume_accessory:// 对文件下载或点击打开
                if (StringUtils.isEmpty(resumeDocPath)) {
                    break;
                }
                iv_resume_accessory.setEnabled(false);
                initDownLoadBtn(null);
                break;
            case R.id.btn_upload:
                // Asks for any openable content of any MIME type; the choice returns through
                // onActivityResult with FILE_SELECT_CODE.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    // Without an app that can answer the chooser, startActivityForResult throws
                    // ActivityNotFoundException, and the user is asked to install a file manager.
                    startActivityForResult(Intent.createChooser(intent, "选择一个要上传的文件"), FILE_SELECT_CODE);
                } catch (ActivityNotFoundException ex) {
                    ToastUtils.show(mFrameActivity, "请安装文件管理器", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.btn_delete_resume_accessory:// 删除附件简历
                // Made clickable again in the delete task's onPostExecute.
                btn_delete_resume_accessory.setClickable(false);
                deleteResumeAccessory();

                break;
            default:
                super.onClick(v);
                break;
        }
    }

    private void deleteResumeAccessory() {
        // The confirm callback starts the deletion without reading its arguments.
        DialogUtils.showConfirmDialog(mFrameActivity, "提示", "确定要删除此简历附件?", "确定", 0xFF80CA47, "取消", 0, new ActionCallback() {

            @Override
            public void actCallback(boolean arg0, Object arg1) {
                new AsyncLoadTask() {
                    Map<String, Object> result;

                    @Override
                    protected void doInBackground() {
                        // The model is created on the first delete and kept for later ones.
                        if (resumeAccessoryModel == null) {
                            resumeAccessoryModel = new TalentResumeAccessoryModel(mFrameActivity);
                        }
                        // Runs off the main thread. A null result means no response was received
                        // and is shown as a network error.
                        result = resumeAccessoryModel.deleteAccessory();
                    }

                    @Override
                    protected void onPostExecute() {
                        if (result != null) {
                            boolean suc = DataUtils.toBooleanSafe(result.get("success"));
                            String msg = DataUtils.toStringSafe(result.get("msg"));
                            if (suc) {
                                ToastUtils.show(mFrameActivity, "删除成功", Toast.LENGTH_SHORT);
                                deleteSuccess();
                            } else {
                                ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
                            }
                        } else {
                            ToastUtils.show(BaseApplication.getInstance(), "连接失败，请检查你的网络设置!", Toast.LENGTH_SHORT);
                        }
                        // Restored on every outcome, so the user can try the deletion again.
                        btn_delete_resume_accessory.setClickable(true);
                    }

                }.start();
            }

        }, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the chooser that the user completed is handled; any other request or
        // a cancel is ignored here.
        if (requestCode == FILE_SELECT_CODE && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            // Turns the content Uri into a file path. An empty path matches no extension and ends
            // in the wrong-type toast.
            final String filePath = com.talnodor.martian.utils.FileUtils.getPathFromUri(mFrameActivity, uri);
            String resumeId = getParamStringActivity("resumeId");

            // resumeId is sent with the upload, so it must be present before any file check.
            if (StringUtils.isEmpty(resumeId)) {
                ToastUtils.show(mFrameActivity, "简历id不能为空", Toast.LENGTH_SHORT);
            } else {
                boolean supportedFile = false;

                String[] types = getSupportType();
                // Checks the path against each suffix from getSupportType. endsWith is
                // case-sensitive, so "CV.PDF" matches none of them.
                for (int i = 0; i < types.length; i++) {
                    if (!StringUtils.isEmpty(filePath)) {
                        if (filePath.endsWith(types[i])) {
                            supportedFile = true;
                            File file = new File(filePath);
                            // The limit is 10 × 1024 × 1024 = 10,485,760 bytes. A 12 MB file shows
                            // the size toast and returns without the wrong-type toast.
                            if (file.length() > (10 * 1024 * 1024)) {
                                ToastUtils.show(mFrameActivity, "文件大小超过限制", Toast.LENGTH_SHORT);
                                return;
                            } else {
                                // A matching path whose file does not exist falls through to the
                                // break with supportedFile already true, so nothing is uploaded
                                // and no toast appears.
                                if (file.exists()) {
                                    try {
                                        String fileName = file.getName();
                                        String totalLenthStr = FileUtils.formatSize(file.length());

                                        RequestParams params = new RequestParams();
                                        params.put("attachFile", file);
                                        // The form sends the file, the fixed type value "10" and
                                        // the resume id together.
                                        params.put("fileType", "10");
                                        params.put("resumeId", resumeId);
                                        String requestUrl = "/mobile/mod200/upload/imageUpload.do";
                                        // The dialog's maximum is the file length narrowed to int,
                                        // which the size limit keeps in range.
                                        final ProgressDialog.Progress builder = new DialogUtils().showProgress(mFrameActivity,
                                                fileName, totalLenthStr, ((int) file.length()));

                                        ImageUploader.upload(params, requestUrl, mFrameActivity, new DownloadCallback() {

                                            @Override
                                            public void onProgress(boolean success, Object obj, long data) {
                                                System.out.println(data);
                                                builder.setProgress(data);
                                            }

                                            @Override
                                            public void onFinish(boolean success, Object result) {
                                                builder.dismiss();
                                                // Returned name and date are stored whenever they
                                                // are non-empty, and the path is stored only when
                                                // the date is present. The view is refreshed from
                                                // those parameters only on success, while the
                                                // server's message is shown either way. A non-Map
                                                // result only closes the dialog.
                                                if (result instanceof Map) {
                                                    Map map = (Map) result;
                                                    boolean suc = DataUtils.toBooleanSafe(map.get("success"));
                                                    String msg = DataUtils.toStringSafe(map.get("msg"));
                                                    String content = DataUtils.toStringSafe(map.get("content"));
                                                    String resumeDocName = JsonUtils.getString(content, "resumeDocName", "");
                                                    String resumeDocDate = JsonUtils.getString(content, "resumeDocDate", "");
                                                    String resumeDocPath = JsonUtils.getString(content, "resumeDocPath", "");
                                                    if (!StringUtils.isEmpty(resumeDocName)) {
                                                        storeParamActivity("resumeDocName", resumeDocName);
                                                    }
                                                    if (!StringUtils.isEmpty(resumeDocDate)) {
                                                        storeParamActivity("resumeDocDate", resumeDocDate);
                                                        storeParamActivity("resumeDocPath", resumeDocPath);
                                                    }
                                                    if (suc) {
                                                        initData();
                                                    }
                                                    ToastUtils.show(mFrameActivity, "上传" + msg, Toast.LENGTH_SHORT);
                                                }
                                            }

                                        });
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Stops the loop after the first matching suffix, so one file is
                                // uploaded at most once.
                                break;
                            }
                        }
                    }

                }
                if (!supportedFile) {
                    ToastUtils.show(mFrameActivity, "选择的文件的类型有误", Toast.LENGTH_SHORT);
                }
            }
        }
    }


    /**
     * Suffixes accepted for upload, compared with endsWith against the picked path.
     */
    public String[] getSupportType() {
        return new String[]{".png", ".jpeg", ".jpg", ".pdf", ".doc", ".docx"};
    }


}
