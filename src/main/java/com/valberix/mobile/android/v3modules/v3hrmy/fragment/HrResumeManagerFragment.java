/*
 * Lists resumes for the HR user through HrResumeManagerAdapter and reuses the list behaviour of
 * HrResumeManageFragment. A ResumeManagerHolder reports a selection through actCallback, which
 * stores it in the host activity as "vPopupItemPosition" and refreshes the list so the adapter
 * reloads. Sending an interview notice opens HrVideoInterviewNotificationActivity with the row's
 * "videoIviewId".
 */
package com.valberix.mobile.android.v3modules.v3hrmy.fragment;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.v2modules.v2hrmy.fragment.HrResumeManageFragment;
import com.valberix.mobile.android.v2modules.v2talmy.activity.HrVideoInterviewNotificationActivity;
import com.valberix.mobile.android.v3modules.v3hrmy.fragment.holder.ResumeManagerHolder;
import com.valberix.mobile.android.v3modules.v3hrmy.model.adapter.HrResumeManagerAdapter;

/**
 * HR-我的-简历管理
 */
public class HrResumeManagerFragment extends HrResumeManageFragment implements ActionCallback {
    @Override
    public Intent getSendInterViewerIntent(int position) {
        Intent intent = new Intent(mFrameActivity, HrVideoInterviewNotificationActivity.class);
        // The list position is one ahead of the adapter row, so position 1 reads "videoIviewId"
        // from row 0.
        String videoIviewId = DataUtils.toStringSafe(getadApterData(position - 1, "videoIviewId",getDataAdapter()));
        intent.putExtra("videoIviewId", videoIviewId);
        return intent;
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        // The holder is wired only after the base widgets exist, and it calls back into this
        // fragment.
        ResumeManagerHolder holder = new ResumeManagerHolder(this);
        holder.initWidget(view);
        holder.setCallback(this);
    }

    /**
     * 获取布局资源ID
     *
     * @return 布局资源ID
     */
    @Override
    protected int getLayout() {
        return R.layout.v3_hr_resume_manager_swipepulltorefresh_list_layout;
    }

    private HrResumeManagerAdapter adapter;

    @Override
    public void actCallback(boolean isSuccess, Object data) {
        // The callback data is converted to an int filter value, and isSuccess is not checked.
        int type = DataUtils.toInt(data);
        mFrameActivity.storeParam("vPopupItemPosition", type);
        //刷新数据
        refreshData();
    }

    @Override
    protected DataAdapter getDataAdapter() {
        // Built once and reused, so every refresh goes through the same adapter.
        if (adapter == null) {
            adapter = new HrResumeManagerAdapter(this);
        }
        return adapter;
    }
}
