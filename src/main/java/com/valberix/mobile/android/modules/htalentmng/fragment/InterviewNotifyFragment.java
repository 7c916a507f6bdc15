/*
 * Runs the interview notice form. Its fields are prefilled from the frame's parameter store and
 * the logged-in user's data. The post field opens a post picker whose result rewrites the post
 * text and postId, and the time field opens a date-time picker that writes a formatted string. The
 * header's right button validates four fields, parses the time text back into year, month, day and
 * hour, and sends all values as a map on a background task through the adapter. The returned
 * message is toasted, and the host activity finishes on success. setInterviewTime and the submit
 * parse share one text pattern, so the two must stay identical.
 */
package com.valberix.mobile.android.modules.htalentmng.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.aframe.widget.datepicker.DateTimePickerDialog;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.modules.htalentmng.model.adapter.InterviewNotifyAdapter;
import com.valberix.mobile.android.modules.htalentmng.activity.InterviewSelectPostActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

public class InterviewNotifyFragment extends BaseFrameFragment {
    private InterviewNotifyAdapter interviewNotifyDataAdapter;

    private EditText mPostName;//岗位名称
    private EditText mInterviewTime;//面试时间
    private EditText mInterviewAddr;//面试地点
    private EditText mContactPerson;//联系人
    private EditText mContactTel;//联系电话
    private EditText mMark;//备注

    /**
     * Starts as the postId frame parameter. It is overwritten by any picker result, with null when
     * that result has no postId, and the submit sends whatever value it holds last.
     */
    private String postId;

    @Override
    protected int getLayout() {
        return R.layout.hr_interview_notify_layout;
    }

    @Override
    protected void initWidget(View contentView) {
        initHead();
        initViews(contentView);
    }

    private void initViews(View contentView) {
        mPostName = (EditText) contentView.findViewById(R.id.et_interview_postname);
        mInterviewTime = (EditText)contentView.findViewById(R.id.et_interview_time);
        mInterviewAddr = (EditText)contentView.findViewById(R.id.et_interview_addr);
        mContactPerson = (EditText)contentView.findViewById(R.id.et_interview_contact_person);
        mContactTel = (EditText)contentView.findViewById(R.id.et_interview_contact_tel);
        mMark = (EditText)contentView.findViewById(R.id.et_interview_mark);
        // Contact person and phone are prefilled from BaseApplication; the phone field takes
        // getUserToken's value as it stands.
        mContactPerson.setText(BaseApplication.getUserName());
        String userMobile = BaseApplication.getUserToken();
        mContactTel.setText(userMobile);
        postId = mFrameActivity.getParamString("postId");
        String sendPostName = mFrameActivity.getParamString("sendPostName");
        mPostName.setText(sendPostName);
        // Both fields send clicks to this fragment's onClick, which tells them apart by view id.
        mPostName.setOnClickListener(this);
        mInterviewTime.setOnClickListener(this);
    }

    private void initHead() {
        mFrameActivity.getHeadFragment().setVisibility(R.id.right_text_btn, View.VISIBLE);
        mFrameActivity.getHeadFragment().setText(R.id.right_text_btn, "发送");
        mFrameActivity.getHeadFragment().setOnActHeadOperateListener(new SubmitClickListener(this));
    }

    @Override
    protected PlaneDataAdapter getPlaneDataAdapter() {
        if (interviewNotifyDataAdapter == null) {
            interviewNotifyDataAdapter = new InterviewNotifyAdapter(this);
        }
        return interviewNotifyDataAdapter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_interview_postname:
                Intent intent = new Intent(mFrameActivity,InterviewSelectPostActivity.class);
                // Request code 100; the post picker also sets result code 100. onActivityResult
                // handles any returned Intent regardless of either code.
                startActivityForResult(intent,100);
                break;
            case R.id.et_interview_time:
                // The picker opens at the current time, and the chosen millisecond value goes to
                // setInterviewTime.
                DateTimePickerDialog picker = new DateTimePickerDialog(getActivity(),System.currentTimeMillis());
                picker.setOnDateSetListener(new DateTimePickerDialog.DateSetListener() {
                    @Override
                    public void onDateSet(AlertDialog dialog, long date) {
                        setInterviewTime(date);
                    }
                });
                picker.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without an Intent, such as leaving the picker with back, leaves the form
        // unchanged.
        if( data != null){
            String company =  data.getStringExtra("company");
            String postName = data.getStringExtra("postName");
            postId = data.getStringExtra("postId");
            String postNameStr = "";
            // The company is trimmed; if it is longer than 5 characters it is cut to its first five
            // characters and followed by "...", so an 8-character company becomes 5 characters plus
            // "..." before postName. A company of 5 or fewer characters is shown whole.
            if(!TextUtils.isEmpty(company)){
                company = company.trim();
                postNameStr += company.length() > 5 ? company.substring(0,5) + "..." : company;
            }
            // An empty postName adds nothing, and if both parts are empty the field is set to an
            // empty string. A company of "ABCDEFGH" with postName "Dev" shows "ABCDE...Dev".
            if(!TextUtils.isEmpty(postName)) postNameStr += postName;

            mPostName.setText(postNameStr);
        }
    }


    protected void setInterviewTime( long date){
        // Uses the device's default locale and time zone. The submit listener parses this text
        // back with the same pattern, so changing one breaks the other.
        SimpleDateFormat sdf  =   new SimpleDateFormat( "yyyy年MM月dd日 HH时mm分" );
        String dateStr = sdf.format(date);
        mInterviewTime.setText(dateStr);
    }


    private class SubmitClickListener extends HeadOperateListener2{
        BaseFrameFragment fragment;

        public SubmitClickListener(BaseFrameFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void actOnRightText(View v) {
            // Contact person and remarks may be empty; post name, time, address and phone must not
            // be. Any empty one stops the submit with a toast.
            if(!isFormComplete()){
                ToastUtils.show(mFrameActivity, "请填写完整", Toast.LENGTH_SHORT);
                return;
            }
            Map<String,Object> params = new HashMap<String, Object>();
            String time = mInterviewTime.getText().toString();
            SimpleDateFormat sdf  =   new SimpleDateFormat( "yyyy年MM月dd日 HH时mm分" );
            try {
                // Minutes in the text are parsed but never sent. Calendar.MONTH is zero-based,
                // hence the plus one: a March date reads 2 and is sent as 3.
                Date data = sdf.parse(time);
                Calendar mCalendar = new GregorianCalendar();
                mCalendar.setTime(data);
                int year = mCalendar.get(Calendar.YEAR);
                int month = mCalendar.get(Calendar.MONTH) + 1;
                int day = mCalendar.get(Calendar.DAY_OF_MONTH);
                int hours = mCalendar.get(Calendar.HOUR_OF_DAY);

                params.put("postName",mPostName.getText().toString());
                params.put("interviewYear",year);
                String resumeId = mFrameActivity.getParamString("resumeId");
                params.put("resumeId",resumeId);
                params.put("interviewMonth",month);
                params.put("interviewDay",day);
                params.put("interviewHour",hours);
                params.put("iviewPlace",mInterviewAddr.getText().toString());
                params.put("iviewContacts",mContactPerson.getText().toString());
                params.put("iviewPhone",mContactTel.getText().toString());
                params.put("remarks", mMark.getText().toString());
                // Only the post name and postId come from the form and the picker; chanceId,
                // telentId, name and resumeId come from the frame parameter store filled by the
                // host activity.
                params.put("chanceId",mFrameActivity.getParamString("chanceId"));
                params.put("telentId",mFrameActivity.getParamString("telentId"));
                params.put("name",mFrameActivity.getParamString("name"));
                params.put("postId",postId);
                new SendNotifyTask(params).execute();
            } catch (ParseException e) {

                // Text that does not match the pattern lands here. It shows the same
                // incomplete-form toast and sends nothing.
                e.printStackTrace();
                ToastUtils.show(mFrameActivity, "请填写完整", Toast.LENGTH_SHORT);
            }
        }

        private boolean isFormComplete() {
            return !TextUtils.isEmpty(mPostName.getText().toString())
                    && !TextUtils.isEmpty(mInterviewTime.getText().toString())
                    && !TextUtils.isEmpty(mInterviewAddr.getText().toString())
                    && !TextUtils.isEmpty(mContactTel.getText().toString());
        }
    }


    private class SendNotifyTask extends AsyncTask<Void, Void, Void> {
        private boolean sent = false;
        private Map<String,Object> result;
        private Map<String,Object> params;
        public SendNotifyTask(Map<String,Object> map){
            params = map;
        }
        @Override
        protected Void doInBackground(Void... params) {

            // With no adapter or no map, result stays null and onPostExecute shows nothing.
            if(interviewNotifyDataAdapter != null && this.params != null) {
                result = interviewNotifyDataAdapter.sendInterviewNotify(this.params);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            showSendResult(aVoid);
        }

        private void showSendResult(Void result) {
            if(this.result != null){
                // Reads success as a Boolean and msg as a String from the adapter's map. The
                // message is toasted either way, and only success closes the screen.
                boolean success = (Boolean) this.result.get("success");
                String msg = (String)this.result.get("msg");

                ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
                if(success) {
                    mFrameActivity.finish();
                }
            }
        }
    }
}
