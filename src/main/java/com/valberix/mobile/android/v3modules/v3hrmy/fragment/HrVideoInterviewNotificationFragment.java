/*
 * Shows HR video-interview notifications from an InterviewInformAdapter in its own layout. After
 * the data is bound, the first row decides whether the video-interviewer area and the non-video
 * area are visible, each one based on its own field.
 */
package com.valberix.mobile.android.v3modules.v3hrmy.fragment;

import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.v2modules.v2hrmy.fragment.HrInterviewNotificationFragment;
import com.valberix.mobile.android.v3modules.v3talentmy.data.adapter.InterviewInformAdapter;

/**
 * HR视频面试通知管理
 */
public class HrVideoInterviewNotificationFragment extends HrInterviewNotificationFragment {
    @Override
    protected int getLayout() {
        return R.layout.v3_hr_video_interview_notification;
    }

    private View fl_video_interviewer, fl_no_video_interviewer;

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        // Both areas are looked up here so they exist before onAfterBindPlaneDate changes their
        // visibility.
        fl_video_interviewer = view.findViewById(R.id.fl_video_interviewer);
        fl_no_video_interviewer = view.findViewById(R.id.fl_no_video_interviewer);
    }

    private InterviewInformAdapter adapter;

    @Override
    protected PlaneDataAdapter getPlaneDataAdapter() {
        if(adapter==null) {
            adapter =  new InterviewInformAdapter(this);
        }
        return adapter;
    }
    @Override
    //有数据就显示对应区域，否则隐藏
    protected void onAfterBindPlaneDate() {
        //获取视频面试官信息判断是否显示，
        Object postNameVideo = getadApterData(0, "postNameVideo",getPlaneDataAdapter());
        // Only row 0 is checked, and a null field hides the matching area.
        Object postEntpName = getadApterData(0, "postEntpName",getPlaneDataAdapter());
        // postNameVideo controls the video-interviewer area and postEntpName controls the other,
        // so both areas can be shown at the same time.
        if(postNameVideo==null){
            fl_video_interviewer.setVisibility(View.GONE);
        }else{
            fl_video_interviewer.setVisibility(View.VISIBLE);
        }
        if(postEntpName==null){
            fl_no_video_interviewer.setVisibility(View.GONE);
        }else{
            fl_no_video_interviewer.setVisibility(View.VISIBLE);
        }
    }
}
