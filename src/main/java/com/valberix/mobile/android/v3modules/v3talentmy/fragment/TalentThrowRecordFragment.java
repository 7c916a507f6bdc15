/*
 * Shows a list of records by reusing the parent send-record list fragment, with its own layout and
 * adapter. getDataAdapter lazily creates one TalentThrowRecordDataAdapter, which both the list and
 * the row lookup in getTalentInterviewerInformIntent read. initWidget attaches a
 * ResumeManagerHolder whose selections come back through actCallback. That callback stores a
 * recruitFlowStatus parameter on the host activity and reloads the list. Opening a row builds an
 * intent for TalentInterViewerInformActivity that carries the row's videoIviewId.
 */
package com.valberix.mobile.android.v3modules.v3talentmy.fragment;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.TalentMySendRecordFragment;
import com.valberix.mobile.android.v3modules.v3hrmy.fragment.holder.ResumeManagerHolder;
import com.valberix.mobile.android.v3modules.v3talentmy.data.adapter.TalentThrowRecordDataAdapter;
import com.valberix.mobile.android.v3modules.v3talentmy.activity.TalentInterViewerInformActivity;

public class TalentThrowRecordFragment extends TalentMySendRecordFragment implements ActionCallback {

    /**
     * Stays null until getDataAdapter is first called; the detail lookup reads rows through this
     * same field.
     */
    private TalentThrowRecordDataAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.v3_talent_throw_record_fragment;
    }

    @Override
    protected Intent getTalentInterviewerInformIntent(int position) {
        // 跳转视频录像到详情页
        Intent intent = new Intent(mFrameActivity, TalentInterViewerInformActivity.class);
        // The position is shifted down by one before the lookup, so position 3 reads adapter row
        // 2; toStringSafe turns the looked-up value into the string extra.
        String videoIviewId = DataUtils.toStringSafe(getadApterData(position - 1, "videoIviewId", adapter));
        intent.putExtra("videoIviewId", videoIviewId);
        return intent;
    }

    @Override
    protected void initWidget(View v) {
        super.initWidget(v);
        // The holder gets this fragment and the already inflated view, then this fragment as its
        // callback, so its selections arrive in actCallback.
        ResumeManagerHolder holder = new ResumeManagerHolder(this);
        holder.initWidget(v);
        holder.setCallback(this);

    }

    @Override
    public void actCallback(boolean isSuccess, Object object) {
        // 按招聘流程状态筛选
        if (object instanceof Integer) {
            int type = DataUtils.toInt(object);
            String result = "";
            // Maps the selected index to the stored value: 1 gives "1", 2 gives "3" and 3 gives
            // "6"; 0, and any index outside 0 to 3, leaves the empty string.
            switch (type) {
                case 0:
                    result = "";
                    break;
                case 1:
                    result = "1";
                    break;
                case 2:
                    result = "3";
                    break;
                case 3:
                    result = "6";
                    break;
            }
            // Stored before refreshData, so the parameter is already in place when the reload
            // starts.
            mFrameActivity.storeParam("recruitFlowStatus", result);
            refreshData();
        }
    }

    @Override
    protected DataAdapter getDataAdapter() {
        // Lazy creation means every later call returns the same adapter instance.
        if (adapter == null) {
            adapter = new TalentThrowRecordDataAdapter(this);
        }
        return adapter;
    }
}
