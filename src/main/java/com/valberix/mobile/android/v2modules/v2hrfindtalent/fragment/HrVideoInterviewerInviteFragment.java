/*
 * Lets an HR user send a candidate a video interview invitation made of three written questions, a
 * chosen post and a response deadline. Tapping send disables the button, getSerMapData validates
 * the inputs and builds the request map, and sendViewInterviewer asks for confirmation before an
 * AsyncLoadTask submits the map through InterviewerInviteAdapter. Choosing a post starts
 * HrSelectPostActivity, and its result comes back through onActivityResult into the post selector.
 * The send button is re-enabled after invalid input, a cancelled dialog or a finished submission.
 */
package com.valberix.mobile.android.v2modules.v2hrfindtalent.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.DialogUtils;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.aframe.util.ViewUtils2;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.aframe.util.DateUtils;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.common.widget.editText.DateTimePicker;
import com.valberix.mobile.android.common.widget.editText.SelectItemText;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.data.adapter.InterviewerInviteAdapter;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.activity.HrSelectPostActivity;

import java.util.Map;

/**
 * Description:邀请视频面试Fragment
 */

public class HrVideoInterviewerInviteFragment extends BaseFrameFragment {

    private EditText tv_question_one;

    private EditText tv_question_two;

    private EditText tv_question_three;

    //面试截止时间
    private SelectItemText st_end_interviewer_time;

    private SelectItemText st_choice_post;

    private Button btn_send;

    /**
     * Created lazily by getPlaneDataAdapter; the background submit reads this field directly, so
     * it is null until that method has run.
     */
    private InterviewerInviteAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.v3_video_interviewer_intivite_fragment;
    }

    @Override
    protected void initWidget(View parent) {
        st_end_interviewer_time = (SelectItemText) parent.findViewById(R.id.st_end_interviewer_time);
        st_choice_post = (SelectItemText) parent.findViewById(R.id.st_choice_post);
        tv_question_one = (EditText) parent.findViewById(R.id.tv_question_one);
        tv_question_two = (EditText) parent.findViewById(R.id.tv_question_two);
        tv_question_three = (EditText) parent.findViewById(R.id.tv_question_three);
        btn_send = (Button) parent.findViewById(R.id.btn_send);
        btn_send.setOnClickListener(this);

        st_choice_post.setOnSelectItemClickListener(new SelectItemText.SimpleSelectItemClickListener() {
            @Override
            public void onRootClick(View v) {
                Intent intent = new Intent(mFrameActivity, HrSelectPostActivity.class);
                // The currently selected key is passed along as the postId extra; it may be empty
                // before the first pick.
                String postId = st_choice_post.getSelKey();
                intent.putExtra("postId",postId);
                // Request code 100 is matched in onActivityResult, together with result code 101
                // from the picker.
                startActivityForResult(intent,100);
            }
        });

        //截止时间选择器,可选30天内
        ViewUtils2.bindSelector(st_end_interviewer_time,DateTimePicker.createDayPicker(this,30));
    }

    @Override
    protected PlaneDataAdapter getPlaneDataAdapter() {
        if(adapter == null){
            adapter = new InterviewerInviteAdapter(this);
        }
        return adapter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_send:
                // Disabled first so repeated taps cannot start a second send while validation, the
                // dialog or the request is still pending.
                btn_send.setEnabled(false);
                sendViewInterviewer();
                break;
        }
        // The base class still receives every click, the send button included.
        super.onClick(v);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a pick returned with result code 101 updates the selector; any other result, such
        // as backing out with the standard cancelled code, leaves the current post untouched.
        if(requestCode == 100&&resultCode ==101){
            String postId = data.getStringExtra("postId");
            String postName = data.getStringExtra("postName");
            setInterviewName(postName,postId);
        }
    }

    public void setInterviewName(String postName,String postId){
        // The post id becomes the selector's key, which getSerMapData later reads back through
        // getSelKey as postId.
        st_choice_post.setSelItem(new SelectItemText.SelectItemData(postId,postName));
    }

    //弹框确认后提交面试邀约
    private void sendViewInterviewer(){
        // A null map means validation failed and a toast has already said why, so only the button
        // needs restoring.
        final ParamMap map = getSerMapData();
        if(map == null){
            btn_send.setEnabled(true);
            return;
        }else {
            // The first callback runs on confirm and starts the submission; the second runs on
            // cancel and only re-enables the button.
            DialogUtils.showConfirmDialog(mFrameActivity, "提示", "你确定向应聘者发送视频面试邀约吗?",  "确定", -8932024, "取消", 0, new ActionCallback() {
                @Override
                public void actCallback(boolean isSuccess, Object data) {
                    if(map == null){
                        btn_send.setEnabled(true);
                        return;
                    }else {
                        new AsyncLoadTask(){

                            private Map<String, Object> result;

                            @Override
                            protected void doInBackground() {
                                // Runs off the main thread; a null result is treated in
                                // onPostExecute as a connection failure.
                                result = adapter.submitInterview(map);
                            }

                            @Override
                            protected void onPostExecute() {
                                // Three outcomes: success shows a toast and closes the host
                                // activity, a refusal shows the returned msg, and a null result
                                // reports a network problem.
                                if (result != null) {
                                    boolean success = DataUtils.toBooleanSafe(result.get("success"));
                                    String msg = DataUtils.toStringSafe(result.get("msg"));
                                    if (success) {
                                        ToastUtils.show(mFrameActivity, "发送视频面试成功,等待应聘者回答", Toast.LENGTH_SHORT);
                                        mFrameActivity.finish();
                                    } else {
                                        ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
                                    }
                                } else {
                                    ToastUtils.show(BaseApplication.getContext(), "连接失败，请检查你的网络设置!", Toast.LENGTH_SHORT);
                                }
                                // Reached on every outcome, so the button is usable again if the
                                // screen stays open.
                                btn_send.setEnabled(true);
                            }
                        }.start();
                    }

                }
            }, new ActionCallback() {
                @Override
                public void actCallback(boolean isSuccess, Object data) {
                    btn_send.setEnabled(true);
                }
            });
        }
    }


    /**
     * Returns null when any check fails, otherwise the request map handed to submitInterview.
     */
    private ParamMap getSerMapData(){
        ParamMap map = null;
        boolean valiad = true;
        String question1 = tv_question_one.getText().toString();
        String question2 = tv_question_two.getText().toString();
        String question3 = tv_question_three.getText().toString();
        String postId =  st_choice_post.getSelKey();
        String talUserId =  getParamStringActivity("userId");
        String talResumeId = getParamStringActivity("resumeId");
        String hrChanceId = getParamStringActivity("hrChanceId");

        String endTime =  st_end_interviewer_time.getSelKey();
        // Checks run in a fixed order and stop at the first failure, so only one toast shows; for
        // example, with no post chosen and all three questions empty, only the post message
        // appears.
        if(StringUtils.isEmpty(postId)){
            ToastUtils.show(getActivity(), "请选择面试职位", Toast.LENGTH_SHORT);
            valiad = false;
        }else if(StringUtils.isEmpty(question1)){
            ToastUtils.show(getActivity(), "问题1不能为空", Toast.LENGTH_SHORT);
            valiad = false;
        }else if(StringUtils.isEmpty(question2)){
            ToastUtils.show(getActivity(), "问题2不能为空", Toast.LENGTH_SHORT);
            valiad = false;
        }else if(StringUtils.isEmpty(question3)){
            ToastUtils.show(getActivity(), "问题3不能为空", Toast.LENGTH_SHORT);
            valiad = false;
        }else if(StringUtils.isEmpty(endTime)){
            ToastUtils.show(getActivity(), "请选择面试截止时间", Toast.LENGTH_SHORT);
            valiad = false;
        }

        if(valiad){
            map = new ParamMap();
            // hrChanceId is optional and left out of the map when the activity has none, whereas
            // talUserId and talResumeId are put even when missing.
            if(!StringUtils.isEmpty(hrChanceId)){
                map.put("hrChanceId",hrChanceId);
            }
            map.put("question1",question1);
            map.put("question2",question2);
            map.put("question3",question3);
            map.put("postId",postId);
            map.put("talUserId",talUserId);
            map.put("talResumeId",talResumeId);
            // The deadline is sent as milliseconds parsed from the picker's key rather than as the
            // key string itself.
            map.put("iviewEndTime", DateUtils.parseToMillis(endTime));
        }
        return map;
    }
}
