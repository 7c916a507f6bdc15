/*
 * Drives a three-question video interview in which each of three circular progress views stands
 * for one question. Tapping one opens either a recorder (no video yet) or an answer screen (video
 * present), passing the upload URL, parameters, title, question text and an UploadCallback. When
 * the upload reports back, UploadCallback finds this fragment through CallbackRegistry and uses
 * the aswOrder field, set at tap time, to mark the matching question as answered and store its
 * paths. The submit button stays disabled until all three views report isOver. A successful submit
 * opens the finish screen, sets result 101 and closes the host activity.
 */
package com.valberix.mobile.android.v3modules.v3talenthome.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.util.PreferenceUtils;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.common.application.CallbackRegistry;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.common.widget.dialog.InfoDialog;
import com.valberix.mobile.android.modules.media.activity.V3VideoIntViewerRecordActivity;
import com.valberix.mobile.android.v2modules.v2common.utils.AppConstants;
import com.valberix.mobile.android.v3modules.v3common.commonview.mycircleprogressbar.MyCircleProgressBar;
import com.valberix.mobile.android.v3modules.v3common.commonview.mycircleprogressbar.QuestionData;
import com.valberix.mobile.android.v3modules.v3talenthome.model.adapter.InterviewAnswerAdapter;
import com.valberix.mobile.android.v3modules.v3talenthome.acticity.TalentInterViewerOverActivity;
import com.valberix.mobile.android.v3modules.v3talenthome.acticity.TalentVideoInterViewerAnswerActivity;

import java.util.Map;

/**
 * 视频面试录制类
 */

public class TalentVideoInterViewerDetailFragment extends BaseFrameFragment {

    /**
     * One progress view per question; each carries a QuestionData holding that answer's video and
     * cover path, and isOver marks the question as answered.
     */
    private MyCircleProgressBar mcp_one;
    private MyCircleProgressBar mcp_two;
    private MyCircleProgressBar mcp_three;
    /**
     * Created lazily in getPlaneDataAdapter; supplies the question texts and performs the final
     * submitAnswers call.
     */
    private InterviewAnswerAdapter adapter;
    private Button btn_submit;
    /**
     * Number of the question last tapped, "1" to "3"; written in onClick before the next screen
     * opens and read by UploadCallback when the upload result arrives, so it must still name that
     * question at callback time.
     */
    private String aswOrder = "";

    @Override
    protected int getLayout() {
        return R.layout.v3_talent_interviewer_detail_fragmet;
    }

    @Override
    protected void initWidget(View view) {
        mcp_one = (MyCircleProgressBar) view.findViewById(R.id.mcp_questiion_one);
        mcp_two = (MyCircleProgressBar) view.findViewById(R.id.mcp_questiion_two);
        mcp_three = (MyCircleProgressBar) view.findViewById(R.id.mcp_questiion_three);
        btn_submit = (Button) view.findViewById(R.id.btn_submit);
        mcp_one.setOnClickListener(this);
        mcp_two.setOnClickListener(this);
        mcp_three.setOnClickListener(this);
        initBtnSubmit();
        // Starts disabled; only checkSubmitBtn turns it on, once every question is answered.
        btn_submit.setEnabled(false);
    }

    private void initBtnSubmit() {
        //提交
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled during the request so a second tap cannot start a parallel submit;
                // onPostExecute re-enables it in every branch.
                btn_submit.setEnabled(false);
                submitAnswer();
            }

            private void submitAnswer() {
                new AsyncLoadTask() {

                    // Filled by doInBackground and read in onPostExecute; if submitAnswers returns
                    // null, this is handled as a network failure.
                    private Map<String, Object> result;

                    @Override
                    protected void onPostExecute() {
                        if (result != null) {
                            // A response counts as success only when its success entry converts to
                            // true; msg becomes the toast text in both outcomes.
                            boolean ok = DataUtils.toBooleanSafe(result.get("success"));
                            String msg = DataUtils.toStringSafe(result.get("msg"));
                            if (ok) {
                                Intent intent = new Intent(mFrameActivity, TalentInterViewerOverActivity.class);
                                startActivity(intent);
                                // Result code 101 tells the list screen, which opened this flow
                                // with request code 100, to reload its data.
                                mFrameActivity.setResult(101);
                                mFrameActivity.finish();

                            } else {
                                // An empty server message is replaced by a default upload-failure
                                // text, and the button label switches to a retry wording.
                                if (StringUtils.isEmpty(msg)) {
                                    msg = "由于网络原因上传失败，请重新上传!";
                                }
                                btn_submit.setText("重新提交");
                            }
                            ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
                        } else {
                            btn_submit.setText("重新提交");
                            ToastUtils.show(mFrameActivity, "由于网络原因上传失败，请重新上传", Toast.LENGTH_SHORT);
                        }

                        btn_submit.setEnabled(true);
                    }

                    @Override
                    protected void doInBackground() {
                        // Only the network result is stored here; every view change waits for
                        // onPostExecute.
                        result = adapter.submitAnswers();
                    }
                }.start();
            }
        });
    }

    /**
     * Enables submit only when all three questions are answered; it never disables the button, so
     * a failed check leaves the current state as it is.
     */
    private void checkSubmitBtn() {
        boolean q1 = mcp_one.isOver();
        boolean q2 = mcp_two.isOver();
        boolean q3 = mcp_three.isOver();
        if (q3 && q1 && q2) {
            btn_submit.setEnabled(true);
        }
    }

    @Override
    protected PlaneDataAdapter getPlaneDataAdapter() {
        // Created once and reused, so the submit task and the question lookups share one adapter
        // instance.
        if (null == adapter) {
            adapter = new InterviewAnswerAdapter(this);
        }
        return adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        QuestionData data = null;
        String title = "";
        // The interview id comes from the host activity's parameters (the list screen passes it as
        // "id"); without it no screen is opened.
        String id = DataUtils.toStringSafe(getParamActivity("id"));
        if (StringUtils.isEmpty(id)) {
            ToastUtils.show(mFrameActivity, "视频面试id不能为空!", Toast.LENGTH_SHORT);
        } else {
            String questionStrBef = "";
            String path = "";
            String cover = "";
            // Each question branch does the same steps with its own view, key and title: a
            // question with no stored video path opens the recorder, while one with a path opens
            // the answer screen with the existing video and cover.
            switch (v.getId()) {
                case R.id.mcp_questiion_one:
                    QuestionData dataOne = mcp_one.getData();
                    path = dataOne.getVideoPath();
                    cover = dataOne.getCoverPath();
                    title = "面试中(第1题)";
                    // Reads the question1 value from row 0 of the adapter; the other branches read
                    // question2 and question3 the same way.
                    data = (QuestionData) getadApterData(0, "question1", adapter);
                    // Remembered so UploadCallback knows which question the returned video belongs
                    // to.
                    aswOrder = "1";
                    if (StringUtils.isEmpty(path)) {
                        intent = new Intent(mFrameActivity, V3VideoIntViewerRecordActivity.class);
                    } else {
                        intent = new Intent(mFrameActivity, TalentVideoInterViewerAnswerActivity.class);
                        intent.putExtra("videoPath", path);
                        intent.putExtra("coverPath", cover);
                    }
                    questionStrBef = "问题1: ";
                    break;
                case R.id.mcp_questiion_two:
                    QuestionData dataTwo = mcp_two.getData();
                    path = dataTwo.getVideoPath();
                    cover = dataTwo.getCoverPath();
                    title = "面试中(第2题)";
                    data = (QuestionData) getadApterData(0, "question2", adapter);
                    aswOrder = "2";
                    if (StringUtils.isEmpty(path)) {
                        intent = new Intent(mFrameActivity, V3VideoIntViewerRecordActivity.class);
                    } else {
                        intent = new Intent(mFrameActivity, TalentVideoInterViewerAnswerActivity.class);
                        intent.putExtra("videoPath", path);
                        intent.putExtra("coverPath", cover);
                    }
                    questionStrBef = "问题2: ";
                    break;
                case R.id.mcp_questiion_three:
                    QuestionData dataThree = mcp_three.getData();
                    path = dataThree.getVideoPath();
                    cover = dataThree.getCoverPath();
                    data = (QuestionData) getadApterData(0, "question3", adapter);
                    title = "面试中(第3题)";
                    aswOrder = "3";
                    if (StringUtils.isEmpty(path)) {
                        intent = new Intent(mFrameActivity, V3VideoIntViewerRecordActivity.class);
                    } else {
                        intent = new Intent(mFrameActivity, TalentVideoInterViewerAnswerActivity.class);
                        intent.putExtra("videoPath", path);
                        intent.putExtra("coverPath", cover);
                    }
                    questionStrBef = "问题3: ";
                    break;
                default:
                    super.onClick(v);
                    break;
            }
            // The upload target and parameters go to whichever screen was chosen; aswOrder and
            // videoIviewId tell the server which question of which interview the video answers,
            // e.g. tapping the second view sends aswOrder 2 with the current id.
            intent.putExtra("uploadurl", "/mobile/mod200/upload/videoUpload.do");
            ParamMap params = new ParamMap();
            params.put("fileType", "" + AppConstants.FILE_TYPE_VIDEO);
            params.put("aswOrder", aswOrder);
            params.put("videoIviewId", id);
            intent.putExtra("uploadparams", params);
            intent.putExtra("title", title);
            // Without question text the screen is not opened; otherwise a new UploadCallback
            // registers this fragment again, and the screen starts with request code 100.
            if (null == data) {
                ToastUtils.show(mFrameActivity, "问题不能为空", Toast.LENGTH_SHORT);
            } else {
                intent.putExtra("callback", new UploadCallback(this));
                intent.putExtra("question", questionStrBef + data.getQuestion());
                mFrameActivity.startActivityForResult(intent, 100);
            }
        }
    }

    @Override
    protected void onAfterBindPlaneDate() {
        super.onAfterBindPlaneDate();
        // After data binding, answered questions get the same per-question colored backgrounds
        // that UploadCallback applies.
        if (mcp_one.isOver()) {
            mcp_one.setBackGround(R.drawable.shape_interviewer_tuoyuan_yuanjiao_ff8fad);
        }
        if (mcp_two.isOver()) {
            mcp_two.setBackGround(R.drawable.shape_interviewer_tuoyuan_yuanjiao_61b6fd);
        }
        if (mcp_three.isOver()) {
            mcp_three.setBackGround(R.drawable.shape_interviewer_tuoyuan_yuanjiao_fee951);
        }
        // The info dialog appears only while the stored flag is "true", which is also the default
        // when unset; writing "false" right after showing it makes it a one-time dialog.
        String showInfoDialog = PreferenceUtils.get(mFrameActivity, "video_interviewer_dialog", "true");
        if (!StringUtils.isEmpty(showInfoDialog) && showInfoDialog.equals("true")) {
            InfoDialog dialog = new InfoDialog(mFrameActivity);
            dialog.setIcon(R.drawable.icon_info_message);
            dialog.show();
            PreferenceUtils.put(mFrameActivity, "video_interviewer_dialog", "false");
        }
        // Rechecks submit because binding may already have marked all three questions answered.
        checkSubmitBtn();
    }

    /**
     * Carries the upload result back to the fragment without holding a reference itself: the
     * constructor registers the fragment in CallbackRegistry, and actCallback fetches it again by
     * the same key.
     */
    private static class UploadCallback implements ActionCallback {

        public UploadCallback(BaseFrameFragment myVResumeFragment) {
            String callcode = getCallbackKey();
            CallbackRegistry.getInstance().register(callcode, myVResumeFragment);
        }

        private String getCallbackKey() {
            // The key is the class name, so every instance uses the same key.
            return this.getClass().getName();
        }

        @Override
        public void actCallback(boolean success, Object data) {
            // Only a successful result whose data is a Map is handled; anything else leaves the
            // views unchanged.
            if (success && data instanceof Map) {
                String videoCover = DataUtils.toStringSafe(((Map) data).get("videoCover"));
                String videoPath = DataUtils.toStringSafe(((Map) data).get("videoPath"));
                TalentVideoInterViewerDetailFragment fragment = (TalentVideoInterViewerDetailFragment) CallbackRegistry.getInstance().get(this.getCallbackKey());
                // A missing fragment or an empty aswOrder ends the callback without changes.
                if (fragment != null && !StringUtils.isEmpty(fragment.aswOrder)) {
                    if (fragment.aswOrder.equals("1")) {
                        fragment.mcp_one.setOver(true);
                        fragment.mcp_one.getData().setCoverPath(videoCover);
                        fragment.mcp_one.getData().setVideoPath(videoPath);
                        fragment. mcp_one.setBackGround(R.drawable.shape_interviewer_tuoyuan_yuanjiao_ff8fad);
                    } else if (fragment.aswOrder.equals("2")) {
                        fragment.mcp_two.setOver(true);
                        fragment.mcp_two.getData().setCoverPath(videoCover);
                        fragment.mcp_two.getData().setVideoPath(videoPath);
                        fragment. mcp_two.setBackGround(R.drawable.shape_interviewer_tuoyuan_yuanjiao_61b6fd);
                    } else if (fragment.aswOrder.equals("3")) {
                        fragment.mcp_three.setOver(true);
                        fragment.mcp_three.getData().setCoverPath(videoCover);
                        fragment.mcp_three.getData().setVideoPath(videoPath);
                        fragment. mcp_three.setBackGround(R.drawable.shape_interviewer_tuoyuan_yuanjiao_fee951);
                    }
                    // Once this marks the last unanswered question, all three report isOver and
                    // submit becomes enabled.
                    fragment.checkSubmitBtn();
                }
            }
        }
    }

}
