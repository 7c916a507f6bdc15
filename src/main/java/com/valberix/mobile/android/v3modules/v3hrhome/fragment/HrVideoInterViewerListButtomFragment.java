/*
 * Bottom bar of the video interviewer list with two links: one opens the demo screen and one opens
 * the history list. Both views send their clicks to this fragment's onClick, which routes them by
 * view id.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.fragment;

import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.util.ViewUtils2;
import com.valberix.mobile.android.v3modules.v3hrhome.activity.HrVideoInterviewerDemoActivity;
import com.valberix.mobile.android.v3modules.v3hrhome.activity.HrVideoInterviewerHistoryListActivity;

public class HrVideoInterViewerListButtomFragment extends BaseFrameFragment {
    @Override
    protected int getLayout() {
        return R.layout.v3_hr_video_interviewer_list_buttom;
    }

    @Override
    protected void initWidget(View parentView) {
        // This fragment is registered as the click listener, so taps on either view arrive in
        // onClick below.
        ViewUtils2.findAndBindClick(parentView, R.id.tv_video_demo, this);
        ViewUtils2.findAndBindClick(parentView, R.id.tv_video_history, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_video_demo:
                startActivity(HrVideoInterviewerDemoActivity.class);
                break;
            case R.id.tv_video_history:
                startActivity(HrVideoInterviewerHistoryListActivity.class);
                break;
            // Clicks from any other view id go to the base fragment's handling.
            default:
                super.onClick(v);
                break;
        }
    }
}
