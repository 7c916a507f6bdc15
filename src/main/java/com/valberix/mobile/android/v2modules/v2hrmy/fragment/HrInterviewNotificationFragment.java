/*
 * Shows an interview notification layout whose one bound button opens the candidate's resume
 * detail screen. A click gathers candidate and opportunity ids from the hosting activity's stored
 * params, takes the post id and name from the first row of this fragment's data adapter, and
 * starts the detail activity with request code 100. The adapter is created lazily and reused, so
 * every lookup reads the same data.
 */
package com.valberix.mobile.android.v2modules.v2hrmy.fragment;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ViewUtils2;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.activity.HrSeeTalentResumeDetailActivity;
import com.valberix.mobile.android.v2modules.v2talmy.data.adapter.FragmentDataAdapter;

public class HrInterviewNotificationFragment extends BaseFrameFragment {

    /**
     * Created on the first call to getPlaneDataAdapter and kept for the fragment's lifetime.
     */
    private FragmentDataAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.v2_hr_interview_notification;
    }

    @Override
    protected void initWidget(View parentView) {
        // Only this view is bound to onClick here, so other ids reach only the super call.
        ViewUtils2.findAndBindClick(parentView, R.id.text_see_post_detail, this);   // 查看职位详情
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_see_post_detail:   // 查看职位详情

                String talId = DataUtils.toStringSafe(getParamActivity("talId"));
                String resumeId = DataUtils.toStringSafe(getParamActivity("resumeId"));
                String chanceId = DataUtils.toStringSafe(getParamActivity("chanceId"));
                String recruitId = DataUtils.toStringSafe(getParamActivity("recruitId"));
                String chanceSource = DataUtils.toStringSafe(getParamActivity("chanceSource"));
                String talName = DataUtils.toStringSafe(getParamActivity("talName"));
                // Row 0 of the adapter supplies the post; the data key is "post" while the extra
                // sent on is "postId".
                String postId =DataUtils.toStringSafe(getadApterData(0,"post",getPlaneDataAdapter()));
                String postName =DataUtils.toStringSafe(getadApterData(0,"postName",getPlaneDataAdapter()));

                Intent intent = new Intent(mFrameActivity, HrSeeTalentResumeDetailActivity.class);
                intent.putExtra("talId", talId);
                intent.putExtra("resumeId", resumeId);
                intent.putExtra("postId", postId);
                // Falls back to recruitId when chanceId is empty: chanceId "" with recruitId "R7"
                // sends "R7", and a non-empty chanceId always wins.
                intent.putExtra("chanceId", StringUtils.isEmpty(chanceId) ? recruitId : chanceId);
                intent.putExtra("postName", postName);
                // The candidate name read as talName is passed on under the key userName.
                intent.putExtra("userName", talName);
                intent.putExtra("chanceSource", chanceSource);

                startActivityForResult(intent, 100);
                break;
        }

        // Runs for every clicked view, after the detail screen is launched when the id matched.
        super.onClick(view);
    }

    @Override
    protected PlaneDataAdapter getPlaneDataAdapter() {
        if (adapter == null) {
            adapter = new FragmentDataAdapter(this);
        }
        return adapter;
    }
}
