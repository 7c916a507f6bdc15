/*
 * Opens the video interview invitation screen. initData copies the talent, resume and post details
 * from the launching Intent into stored params and picks a request address from the chance source
 * and chance id. The head hook shows the back icon and title, and the main hook places
 * HrVideoInterviewerInviteFragment in the main container.
 */
package com.valberix.mobile.android.v2modules.v2hrfindtalent.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.fragment.HrVideoInterviewerInviteFragment;

public class HrVideoInterviewerInviteActivity extends BaseFrameActivity {
    @Override
    protected void initData(Intent intent) {
        // Each extra is stored as read and is null when absent. The intent's "chanceId" is stored
        // under "hrChanceId".
        String userId = intent.getStringExtra("userId");
        String resumeId = intent.getStringExtra("resumeId");
        String postId = intent.getStringExtra("postId");
        String postName = intent.getStringExtra("postName");
        String talentName = intent.getStringExtra("talentName");
        String userSex = intent.getStringExtra("userSex");
        String hrChanceId = intent.getStringExtra("chanceId");
        String s_UserHeadPic = intent.getStringExtra("s_UserHeadPic");
        String expectPost = intent.getStringExtra("expectPost");
        String chanceSource=intent.getStringExtra("chanceSource");
        storeParam("expectPost",expectPost);
        storeParam("userId", userId);
        storeParam("resumeId",resumeId);
        storeParam("postId",postId);
        storeParam("postName",postName);
        storeParam("talentName",talentName);
        storeParam("hrChanceId",hrChanceId);
        storeParam("userSex",userSex);
        storeParam("s_UserHeadPic",s_UserHeadPic);

        // Source "3" uses the deliver address. With no source, the deliver address is used when a
        // chance id is present and the search address otherwise. Any other source uses the search
        // address. For example, an empty source with a chance id gives deliver, while source "1"
        // gives search.
        if(!StringUtils.isEmpty(chanceSource) && chanceSource.equals("3")){
            String reqUrl = "http://app.recruit.example/mobile/mod205/recruit/videoIview4Deliver.do";
            storeParam("url",reqUrl);
        }else if(StringUtils.isEmpty(chanceSource)){
            if (StringUtils.isEmpty(hrChanceId)) {
                String reqUrl = "http://app.recruit.example/mobile/mod205/recruit/videoIview4Search.do";
                storeParam("url",reqUrl);
            }else {
                String reqUrl = "http://app.recruit.example/mobile/mod205/recruit/videoIview4Deliver.do";
                storeParam("url",reqUrl);
            }
        }else{
            String reqUrl = "http://app.recruit.example/mobile/mod205/recruit/videoIview4Search.do";
            storeParam("url",reqUrl);
        }

    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.icon_back,View.VISIBLE);
        setVisibility(R.id.tv_common_title,View.VISIBLE);
        setTitle("视频面试邀约");
    }

    @Override
    protected void initMainWidget() {
        // The fragment goes into the main container id that BaseFrameActivity defines.
        replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId.intValue(), new HrVideoInterviewerInviteFragment());
    }

    /**
     * No bottom widgets are set up for this screen.
     */
    @Override
    protected void initBottomWidget() {

    }
}
