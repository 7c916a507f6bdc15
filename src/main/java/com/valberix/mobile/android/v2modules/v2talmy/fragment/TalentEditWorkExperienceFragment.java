/*
 * Holds the form for adding or editing one work entry, including a two-icon toggle that sets
 * isHidden. initWidget wires the header, finds the fields, reads action, id and isHidden from the
 * activity, and then shows the icon that matches isHidden. The header button and save() both go
 * through the clickSave flag into saveWorkExp. saveWorkExp checks date order and the edit id, then
 * WorkSubmitTask calls updateItem or addItem in the background. delete() either closes the page or
 * runs WorkDeleteTask, and success in either task sets RESULT_CODE and finishes.
 */
package com.valberix.mobile.android.v2modules.v2talmy.fragment;

import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ViewUtils2;
import com.valberix.mobile.android.aframe.util.DialogUtils;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.common.widget.editText.DateTimePicker;
import com.valberix.mobile.android.common.widget.editText.SelectItemEditText;
import com.valberix.mobile.android.common.widget.editText.SelectItemText;
import com.valberix.mobile.android.modules.v2talent.listener.TalentOperateListener;
import com.valberix.mobile.android.v2modules.v2talmy.model.adapter.WorkDataAdapter;

import java.util.Map;

/**
 * Fragment - 填写/编辑工作经历
 */
public class TalentEditWorkExperienceFragment extends BaseFrameFragment implements
        TalentOperateListener {

    /**
     * 101 is the same value the education list in this code checks before it refreshes after an
     * edit screen returns.
     */
    public static final int RESULT_CODE = 101;
    private SelectItemEditText compName; // 公司
    private SelectItemEditText postName; // 职位
    private SelectItemText strTime; // 开始时间
    private SelectItemText eTime; // 结束时间
    private EditText describe; // 描述
    private String id;
    private String action;
    private WorkDataAdapter mPlanDataApdapter;
    /**
     * "1" is the default, which initShowCompany shows as not shown to the company. In edit mode it
     * is replaced by the "isHidden" activity parameter.
     */
    private String isHidden = "1";
    private ImageView iv_selecter_true;
    private ImageView iv_selecter_false;
    /**
     * Shared by the header listener and save(). It is cleared when a save starts and set back once
     * the save ends or is dropped.
     */
    private boolean clickSave = true;

    @Override
    protected int getLayout() {
        return R.layout.v2_edit_work_expericence;
    }

    @Override
    protected void initWidget(View view) {
        mFrameActivity.getHeadFragment().setOnActHeadOperateListener(
                new WorkHeadListener());
        compName = (SelectItemEditText) view.findViewById(R.id.et_company_name);
        postName = (SelectItemEditText) view.findViewById(R.id.et_post_text);
        strTime = (SelectItemText) view.findViewById(R.id.et_start_time);
        eTime = (SelectItemText) view.findViewById(R.id.et_end_time);
        describe = (EditText) view.findViewById(R.id.et_text_describe);
        // Both icons send their clicks to this fragment's onClick, where the toggle happens.
        iv_selecter_true = (ImageView) ViewUtils2.findAndBindClick(view, R.id.iv_selecter_true, this);
        iv_selecter_false = (ImageView) ViewUtils2.findAndBindClick(view, R.id.iv_selecter_false, this);
        initEditFocus(describe);
        // Must run before initShowCompany, because the isHidden value it loads decides which icon
        // is visible.
        getIntentData();
        initShowCompany();
        ViewUtils2.bindSelector(strTime, DateTimePicker.createDatePicker(
                this, "2014", "07"));
        ViewUtils2.bindSelector(eTime, DateTimePicker.createDatePicker(
                this, "2015", "07"));
    }

    private void initShowCompany() {
        // Only the exact string "0" selects this branch. Any other value, including a missing
        // parameter, shows the not-shown state.
        if ("0".equals(isHidden)) { // 对公司展示（隐藏身份）
            showToCompany();
        } else {
            showNoToCompany();
        }
    }

    private void showNoToCompany() {
        iv_selecter_true.setVisibility(View.VISIBLE);
        iv_selecter_false.setVisibility(View.GONE);
    }

    private void showToCompany() {
        iv_selecter_true.setVisibility(View.GONE);
        iv_selecter_false.setVisibility(View.VISIBLE);
    }

    private void getIntentData() {
        action = getParamStringActivity("action");
        if ("edit".equals(action)) {
            id = getParamStringActivity("id");
            // In add mode id stays null and isHidden keeps "1".
            isHidden = getParamStringActivity("isHidden");
        }
    }

    @Override
    protected PlaneDataAdapter getPlaneDataAdapter() {
        if (mPlanDataApdapter == null) {
            mPlanDataApdapter = new WorkDataAdapter(this);
        }
        return mPlanDataApdapter;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Tapping whichever icon is visible flips isHidden and swaps the icons. For example, with
        // isHidden "1" the true icon is showing, and tapping it sets "0" and shows the false icon.
        switch (v.getId()) {
            case R.id.iv_selecter_true:
                int vis_true = this.iv_selecter_true.getVisibility();
                if (vis_true == View.GONE) {
                    isHidden = "1";
                    showNoToCompany();
                } else {
                    isHidden = "0";
                    showToCompany();
                }
                break;
            case R.id.iv_selecter_false:
                int vis_false = this.iv_selecter_false.getVisibility();
                if (vis_false == View.GONE) {
                    isHidden = "0";
                    showToCompany();
                } else {
                    isHidden = "1";
                    showNoToCompany();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 点击标题栏保存按钮后保存数据
     */
    private class WorkHeadListener extends HeadOperateListener2 {
        @Override
        public void actOnRightText(View v) {
            // Same guard as save(), so the header button and the page button cannot start two
            // submits at once.
            if (clickSave) {
                clickSave = false;
                saveWorkExp();
            }
        }
    }

    private class WorkSubmitTask extends AsyncTask<Void, Void, Void> {
        private ParamMap params;
        private Map<String, Object> result;

        public WorkSubmitTask(ParamMap params) {
            this.params = params;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (params != null) {
                if ("edit".equals(action)) {
                    result = mPlanDataApdapter.updateItem(params);
                } else if ("add".equals(action)) {
                    result = mPlanDataApdapter.addItem(params);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // A null result shows no toast, but clickSave is still reset below.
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
            // Reset after every completed submit so a failed save can be retried.
            clickSave = true;
        }
    }

    @Override
    public void save() {
        // The bottom save button takes the same clickSave guard as the header button.
        if (clickSave) {
            clickSave = false;
            saveWorkExp();
        }
    }

    /**
     * 删除操作
     */
    @Override
    public void delete() {
        // Only a stored entry, one with a non-empty id, sends a delete request. Otherwise the page
        // just closes.
        if (!StringUtils.isEmpty(id)) {
            new WorkDeleteTask().execute(new Void[0]);
        } else {
            mFrameActivity.finish();
        }
    }

    /**
     * 删除本条工作经历
     */
    private class WorkDeleteTask extends AsyncTask<Void, Void, Void> {
        private Map<String, Object> result;

        @Override
        protected Void doInBackground(Void... voids) {
            // id is non-empty here because delete() checks it before starting this task.
            result = mPlanDataApdapter.deleteItem(id);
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
        }
    }

    // 提交按钮 修改方法
    private void saveWorkExp() {
        ParamMap paramMap = new ParamMap();
        String cName = compName.getSelKey();
        String pName = postName.getSelKey();
        String str = strTime.getSelKey();
        String et = eTime.getSelKey();
        String desc = describe.getText().toString();

        // Date order is checked first. On failure the dialog has already been shown and only the
        // guard is reset.
        boolean judgeTime= judgeTime(str, et);
        if(!judgeTime){
            clickSave = true;
            return;
        }

        paramMap.put("entName", cName);
        paramMap.put("post", pName);
        paramMap.put("startTime", str);
        paramMap.put("endTime", et);
        paramMap.put("jobRes", desc);
        // In edit mode an empty id ends the save with no request.
        if ("edit".equals(action)) {
            if (!StringUtils.isEmpty(id)) {
                paramMap.put("id", id);
            }else{
                clickSave = true;
                return;
            }
        }
        // Sent in both modes and reflects the most recent tap on the toggle.
        paramMap.put("isHidden", isHidden);
        new WorkSubmitTask(paramMap).execute(new Void[0]);
    }

    private boolean judgeTime(String staTime,String eTime){
        if(staTime == null || eTime == null){
            return true;
        }else{
            String[] staArr = staTime.split("-");
            String[] eArr = eTime.split("-");

            // Parses year and month from "yyyy-MM"-style text, so "2015-07" gives 2015 and 7.
            try{
                int staYear = new Integer(staArr[0]);
                int staMonth = new Integer(staArr[1]);
                int eYear = new Integer(eArr[0]);
                int eMonth = new Integer(eArr[1]);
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
            }catch(NumberFormatException e){
                e.printStackTrace();
            }
            return true;
        }
    }

}
