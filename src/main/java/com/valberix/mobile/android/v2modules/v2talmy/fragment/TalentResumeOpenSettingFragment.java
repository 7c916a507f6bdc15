/*
 * Lets the user choose whether their resume is open to all companies (status 0) or only to signed
 * partner companies (status 1), using two check boxes kept mutually exclusive. Each change is sent
 * to the server on a background task; if the server does not confirm it, the boxes revert to
 * savedStatus.
 */
package com.valberix.mobile.android.v2modules.v2talmy.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.v2modules.v2talmy.model.bpo.TalentResumeAccessoryModel;

import java.util.Map;

/*我的简历公开设置*/
public class TalentResumeOpenSettingFragment extends BaseFrameFragment {

    private int resumeStatus = 0;//0:全部企业公开，1：开放给签约合作公司
    private CheckBox cb_company_open;
    private CheckBox cb_open_all;
    private String resumeId;
    /**
     * The status the server holds: the one the screen opened with, then each one saved.
     */
    private int savedStatus;

    @Override
    protected int getLayout() {
        return R.layout.v2_talent_resume_open_setting;
    }

    @Override
    protected void initWidget(View parentView) {
        String resumeStatusStr = getParamStringActivity("resumeStatus");
        resumeId = getParamStringActivity("resumeId");
        try {
            // Integer parsing throws NumberFormatException for both null and non-numeric text, so
            // a missing or bad status falls back to 1.
            resumeStatus = new Integer(resumeStatusStr).intValue();
        } catch (NumberFormatException e) {
            resumeStatus = 1;
            e.printStackTrace();
        }
        // The status the screen opened with becomes the baseline that failed saves revert to.
        savedStatus = resumeStatus;

        cb_company_open = (CheckBox) parentView.findViewById(R.id.cb_company_open);
        cb_open_all  = (CheckBox) parentView.findViewById(R.id.cb_open_all);
        // Checking the company box selects status 1 and unchecking it selects 0; the boxes are
        // then synced and the new status saved.
        cb_company_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if(isChecked){
                   resumeStatus = 1;
                }else{
                    resumeStatus = 0;
                }
                setCompanyOpenSetting();
                setResumeStatus();
            }
        });

        // Mirror of the company box: checking open-all selects status 0 and unchecking it selects
        // 1.
        cb_open_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if(isChecked){
                    resumeStatus = 0;
                }else{
                    resumeStatus = 1;
                }
                setCompanyOpenSetting();
                setResumeStatus();
            }
        });

        // Runs after both listeners are attached, so any box whose checked state changes here
        // fires its listener.
        setCompanyOpenSetting();
    }

    /**
     * setChecked fires the other box's listener when its state changes; that nested call finds
     * both boxes already set and stops. A status other than 0 or 1 leaves the boxes unchanged.
     */
    private void setCompanyOpenSetting() {
        if(resumeStatus == 0){
            cb_open_all.setChecked(true);
            cb_company_open.setChecked(false);
        }else if(resumeStatus==1){
            cb_open_all.setChecked(false);
            cb_company_open.setChecked(true);
        }
    }

    private void setResumeStatus(){
        final TalentResumeAccessoryModel bpo = new TalentResumeAccessoryModel(mFrameActivity);
        // Without a resume id no request is sent and savedStatus stays as it is.
        if(!StringUtils.isEmpty(resumeId)){
            new AsyncLoadTask() {
                Map<String,Object> result = null;
                // The status is captured when the task is created, so later taps do not change
                // what this task sends or records as saved.
                final int status = resumeStatus;
                @Override
                protected void onPostExecute() {
                    // A change the server did not save is reported, and the boxes go back to the
                    // status it still holds.
                    if (result != null && DataUtils.toBooleanSafe(result.get("success"))) {
                        savedStatus = status;
                    } else if (status != savedStatus) {
                        ToastUtils.show(mFrameActivity, result == null ? "连接失败，请检查你的网络设置!"
                                : DataUtils.toStringSafe(result.get("msg")), Toast.LENGTH_SHORT);
                        resumeStatus = savedStatus;
                        setCompanyOpenSetting();
                    }
                }

                @Override
                protected void doInBackground() {
                   result = bpo.setResumeStatus(status,resumeId);
                }
            }.start();
        }

    }


}
