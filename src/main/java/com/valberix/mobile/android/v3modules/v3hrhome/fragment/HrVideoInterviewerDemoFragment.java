/*
 * Demo screen for video interviews whose only button closes the hosting activity. Clicks from any
 * other view go to the base fragment.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.fragment;

import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.util.ViewUtils2;

public class HrVideoInterviewerDemoFragment extends BaseFrameFragment {
    @Override
    protected int getLayout() {
        return R.layout.v3_hr_video_interviewer_demo;
    }

    @Override
    protected void initWidget(View parentView) {
        ViewUtils2.findAndBindClick(parentView, R.id.btn_start_video, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_start_video:
                // Finishing the host activity returns the user to whichever screen started it.
                mFrameActivity.finish();
                break;
            default:
                super.onClick(v);
                break;
        }
    }
}
