/*
 * Extends the interview notification screen with its own layout and InterviewInformAdapter, and
 * adds a link to the post detail screen. After data binding it shows or hides the video and
 * on-site interview frames, depending on which fields the first adapter row carries. The post id
 * and search text come from parameters stored by TalentInterViewerInformActivity.
 */
package com.valberix.mobile.android.v3modules.v3talentmy.fragment;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.aframe.util.ViewUtils2;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.modules.v2postdetail.activity.HrPostDetailActivity;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.TalentInterviewNotificationFragment;
import com.valberix.mobile.android.v3modules.v3talentmy.data.adapter.InterviewInformAdapter;

public class TalentInterViewerInformFragment extends TalentInterviewNotificationFragment {
    private  View fl_no_video_interviewer;
    private  View fl_video_interviewer;
    private  InterviewInformAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.v3_talent_video_interview_notification;
    }

    @Override
    protected void initWidget(View view) {
        // The base setup runs first, so its widgets are bound before the extra click target and
        // the two frames are looked up.
        super.initWidget(view);
        ViewUtils2.findAndBindClick(view,R.id.text_see_resume_detail,this);  //查看我要面试的岗位详情
        fl_video_interviewer=view.findViewById(R.id.fl_video_interviewer);          //视频面试显示框
        fl_no_video_interviewer=view.findViewById(R.id.fl_no_video_interviewer);  //现场面试显示框
    }

    @Override
    protected PlaneDataAdapter getPlaneDataAdapter() {
        // Created once and cached, so the repeated calls in onAfterBindPlaneDate get the same
        // instance.
        if(adapter==null){
            adapter=new InterviewInformAdapter(this);
          }
        return adapter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_see_resume_detail:
                String postId = DataUtils.toStringSafe(getParamActivity("postId"));
                String searchText = DataUtils.toStringSafe(getParamActivity("searchText"));
                Intent intent = new Intent(mFrameActivity, HrPostDetailActivity.class);
                intent.putExtra("postId", postId);
                intent.putExtra("searchText", searchText);
                startActivity(intent);
                break;
            // Any id other than the detail link falls through to the base class, so its click
            // handling stays intact.
            default:
                super.onClick(v);
                break;
       }

   }
    /**
     * 判断视频、现场面试
     */
    @Override
    protected void onAfterBindPlaneDate() {
        super.onAfterBindPlaneDate();
        // Both fields are read from row 0 only. The two checks are independent, so both frames,
        // one of them, or neither can be visible.
        Object postNameVideo = getadApterData(0,"postNameVideo",getPlaneDataAdapter());
        Object postEntpName = getadApterData(0,"postEntpName",getPlaneDataAdapter());
        if (postNameVideo == null) {
            fl_video_interviewer.setVisibility(View.GONE);         //如果 postNameVideo为null则隐藏视频面试框
       }else{
            fl_video_interviewer.setVisibility(View.VISIBLE);

        }
        if (postEntpName == null) {
            fl_no_video_interviewer.setVisibility(View.GONE);       //如果 postEntpName为null则隐藏现场面试框
        } else {
            fl_no_video_interviewer.setVisibility(View.VISIBLE);

        }
    }

}
