/*
 * Holds the form for adding or editing one education entry. initWidget first reads the action and
 * id from the activity, wires the header save button, finds the fields and binds their pickers.
 * Once the adapter has bound the stored record, onAfterBindPlaneDate rebinds the education picker
 * with the loaded value. save() uses the clickSave flag so only one save runs at a time.
 * saveEduExp checks the id and date order, then EducationSubmitTask calls updateItem or addItem
 * off the main thread. delete() either closes the page or runs EducationDeleteTask, and a
 * successful save or delete sets result 101 and finishes the activity.
 */
package com.valberix.mobile.android.v2modules.v2talmy.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.aframe.util.DialogUtils;
import com.valberix.mobile.android.aframe.util.JsonUtils;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ViewUtils2;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.common.widget.editText.DateTimePicker;
import com.valberix.mobile.android.common.widget.editText.SelectItemEditText;
import com.valberix.mobile.android.common.widget.editText.SelectItemText;
import com.valberix.mobile.android.modules.v2talent.listener.TalentOperateListener;
import com.valberix.mobile.android.v2modules.v2talmy.model.adapter.EducationDataAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 编辑教育经历fragment
 */
public class TalentEditEducationFargment extends BaseFrameFragment implements
        TalentOperateListener {
    /**
     * Set on the activity after a successful save or delete. The education list fragment refreshes
     * when it gets request 100 back with result 101.
     */
    private int RESULT_CODE = 101;
    private EducationDataAdapter mPlaneDataAdapter;
    private SelectItemEditText selSchName; // 学校
    private SelectItemEditText selSpecialty; // 专业
    private SelectItemText selEdu; // 学历
    private SelectItemText staTime; // 开始时间
    private SelectItemText eTime; // 结束时间
    private EditText desText; // 描述
    private String action; // 操作（add/edit）
    /**
     * Starts empty and is filled only in edit mode. delete() and saveEduExp() both treat an empty
     * id as a record that was never stored.
     */
    private String id = "";
    /**
     * Guard flag for the save path. save() sets it to false while a save is in progress and it is
     * set back to true when that save ends or is dropped.
     */
    private boolean clickSave = true;

    @Override
    protected int getLayout() {
        return R.layout.v2_edit_education_expericence;
    }

    @Override
    protected PlaneDataAdapter getPlaneDataAdapter() {
        // Created on first request and reused, so the submit and delete tasks call the same
        // adapter that bound the form.
        if (mPlaneDataAdapter == null) {
            mPlaneDataAdapter = new EducationDataAdapter(this);
        }
        return mPlaneDataAdapter;
    }

    @Override
    protected void initWidget(View view) {
        // Runs before anything else so that action and id are set before the user can press save
        // or delete.
        getIntentData();
        mFrameActivity.getHeadFragment().setOnActHeadOperateListener(
                new EducationHeadListener());
        selSchName = (SelectItemEditText) view
                .findViewById(R.id.et_school_name);
        selSpecialty = (SelectItemEditText) view.findViewById(R.id.et_specialty);
        selEdu = (SelectItemText) view.findViewById(R.id.et_education_text);
        staTime = (SelectItemText) view
                .findViewById(R.id.et_start_time);
        eTime = (SelectItemText) view
                .findViewById(R.id.et_end_time);
        desText = (EditText) view.findViewById(R.id.et_text_describe);

        initEditFocus(desText);
        // These first bindings use an empty education value. onAfterBindPlaneDate replaces them
        // after the record data is bound.
        ViewUtils2.bindSelector(this.selEdu, DateTimePicker.createEducationPicker(this, ""));
        ViewUtils2.bindSelector(staTime, DateTimePicker.createDatePicker(
                this, "2010", "7"));
        ViewUtils2.bindSelector(eTime, DateTimePicker.createDatePicker(
                this, "2014", "7"));
    }

    private void getIntentData() {
        action = getParamStringActivity("action");
        // In add mode id keeps its empty default.
        if ("edit".equals(action)) {
            id = getParamStringActivity("id");
        }
    }

    @Override
    protected void onAfterBindPlaneDate() {
        super.onAfterBindPlaneDate();
        // 学历
        SelectItemText.SelectItemData eduSel = (SelectItemText.SelectItemData) getadApterData(0, "education",
                mPlaneDataAdapter);
        String s_Education = eduSel.getText();
        ViewUtils2.bindSelector(this.selEdu, DateTimePicker.createEducationPicker(this, s_Education));
        ViewUtils2.bindSelector(staTime, DateTimePicker.createDatePicker(
                this, "2010", "7"));
        ViewUtils2.bindSelector(eTime, DateTimePicker.createDatePicker(
                this, "2014", "7"));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on request code 100 with result code 104. "key" becomes the code and "value"
        // the display text of the specialty field's selected item.
        if (requestCode == 100 && resultCode == 104) {

            String postCatgCode = data.getStringExtra("key");
            String postCatg = data.getStringExtra("value");

            // 获取选择的职位数据
            ParamMap jobData = new ParamMap();
            jobData.put("post", postCatg);
            jobData.put("postCatg", postCatg);
            jobData.put("postCatgCode", postCatgCode);
            this.selSpecialty
                    .setSelItem(new SelectItemText.SelectItemData(postCatgCode, postCatg));
        }

    }

    /**
     * 点击标题栏保存按钮后的回调
     */
    private class EducationHeadListener extends HeadOperateListener2 {
        @Override
        public void actOnRightText(View v) {
            // The header button goes through save() so the clickSave check applies.
            save();
        }

    }

    /**
     * 保存修改教育经历数据
     */
    @Override
    public void save() {
        // If a second tap arrives while a submit task is still running, clickSave is false and the
        // tap is ignored.
        if (clickSave) {
            clickSave = false;
            saveEduExp();
        }
    }

    /**
     * 删除本条教育经历，没有id时直接关闭页面
     */
    @Override
    public void delete() {
        // With no id there is no stored entry to remove, so the page closes without any request.
        if (StringUtils.isEmpty(id)) {
            mFrameActivity.finish();
        } else {
            new EducationDeleteTask().execute(new Void[0]);
        }
    }

    /**
     * <p>
     * Title: EducationDeleteTask
     * </p>
     * <p>
     * Description:删除本条数据
     * </p>
     */
    private class EducationDeleteTask extends AsyncTask<Void, Void, Void> {
        Map<String, Object> result;

        @Override
        protected Void doInBackground(Void... params) {
            if (StringUtils.isEmpty(id)) {
                mFrameActivity.finish();
            }
            // The adapter call runs on the background thread. Its map is read in onPostExecute on
            // the main thread.
            result = mPlaneDataAdapter.deleteItem(id);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // A null result shows nothing and leaves the page open. Otherwise "success" decides
            // between finishing with RESULT_CODE and showing the "msg" text.
            if (result != null) {
                boolean success = (boolean) result.get("success");
                if (success) {
                    ToastUtils.show(mFrameActivity, "删除成功!", Toast.LENGTH_SHORT);
                    mFrameActivity.setResult(RESULT_CODE);
                    mFrameActivity.finish();
                } else {
                    String msg = (String) result.get("msg");
                    ToastUtils.show(mFrameActivity,
                            msg, 0);
                }
            }
        }
    }

    /**
     * <p>
     * Title: EducationSubmitTask
     * </p>
     * <p>
     * Description:保存操作
     * </p>
     */
    private class EducationSubmitTask extends AsyncTask<Void, Void, Void> {
        ParamMap params;
        Map<String, Object> result = new HashMap<String, Object>();

        public EducationSubmitTask(ParamMap params) {
            this.params = params;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (params != null) {
                // action picks update or add. With any other action, result keeps the map it was
                // created with.
                if ("edit".equals(action)) {
                    result = mPlaneDataAdapter.updateItem(params);
                } else if ("add".equals(action)) {
                    result = mPlaneDataAdapter.addItem(params);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (result != null) {
                boolean success = (boolean) result.get("success");
                if (success) {
                    ToastUtils.show(mFrameActivity, "保存成功!", Toast.LENGTH_SHORT);
                    mFrameActivity.setResult(RESULT_CODE);
                    mFrameActivity.finish();
                } else {
                    String msg = (String) result.get("msg");
                    ToastUtils.show(mFrameActivity,
                            msg, 0);
                }
            }
            // Reset after every finished submit, on success or failure, so the user can try again
            // after an error toast.
            clickSave = true;
            super.onPostExecute(aVoid);
        }
    }

    private void saveEduExp(){
        ParamMap paramMap = new ParamMap();
        String schoolName = selSchName.getSelKey();
        String proName = selSpecialty.getSelKey();
        String education = selEdu.getSelKey();
        String startTime = staTime.getSelKey();
        String endTime = eTime.getSelKey();
        String eduDesc = desText.getText().toString();
        // In edit mode an empty id stops the save before validation and before any request. The
        // flag is reset so the button works again.
        if ("edit".equals(action)) {
            if (!StringUtils.isEmpty(id)) {
                paramMap.put("id", id);
            }else{
                clickSave = true;
                return;
            }
        }
        // On failure, judgeTime has already shown its own dialog, so this branch only clears the
        // guard.
        boolean judgeTime= judgeTime(startTime, endTime);
        if(!judgeTime){
            clickSave = true;
            return;
        }

        // These keys are the parameter names given to the adapter's addItem or updateItem.
        paramMap.put("schoolName", schoolName);
        paramMap.put("proName", proName);
        paramMap.put("education", education);
        paramMap.put("startTime", startTime);
        paramMap.put("endTime", endTime);
        paramMap.put("eduDesc", eduDesc);
        // The network write runs off the main thread, and the result is handled in
        // EducationSubmitTask.onPostExecute.
        new EducationSubmitTask(paramMap).execute(new Void[0]);
    }

    private boolean judgeTime(String staTime,String eTime){
        // If either date is not chosen, there is nothing to compare and the save goes ahead.
        if(staTime == null || eTime == null){
            return true;
        }else{
            String[] staArr = staTime.split("-");
            String[] eArr = eTime.split("-");

            // Each date is split on "-" into year and month, so "2014-07" gives parts "2014" and
            // "07".
            int staYear = JsonUtils.getInt(staArr, 0);
            int staMonth = JsonUtils.getInt(staArr, 1);
            int eYear = JsonUtils.getInt(eArr, 0);
            int eMonth = JsonUtils.getInt(eArr, 1);
            if(staYear > eYear){
                DialogUtils.showConfirmDialog(mFrameActivity,
                        "", "开始时间大于结束时间", "知道了", "", null, null);
                return false;
            }else if(staYear == eYear){
                if(staMonth > eMonth){
                    DialogUtils.showConfirmDialog(mFrameActivity,
                            "", "开始时间大于结束时间", "知道了", "", null, null);
                    return false;
                }
            }
            return true;
        }
    }
}
