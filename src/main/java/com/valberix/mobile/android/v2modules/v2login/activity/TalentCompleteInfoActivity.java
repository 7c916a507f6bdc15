/*
 * Profile completion screen: it queries the talent step info from UserRoleHolder on start and
 * titles the head "完善资料" with a back button that simply closes the screen. It shows
 * TalentCompleteInfoFragment and has no bottom content.
 */
package com.valberix.mobile.android.v2modules.v2login.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.application.UserRoleHolder;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.v2modules.v2login.fragment.TalentCompleteInfoFragment;

/**
 * 完善资料
 *
 */
public class TalentCompleteInfoActivity extends BaseFrameActivity{
    @Override
    protected void initData(Intent savedInstanceState) {
        UserRoleHolder.getTalentStepInfo();
    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setVisibility(R.id.icon_back,View.VISIBLE);
        getHeadFragment().setOnActHeadOperateListener(new HeadBackListener());
        setTitle("完善资料");
    }

    @Override
    protected void initMainWidget() {
        replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId.intValue(),new TalentCompleteInfoFragment());
    }

    @Override
    protected void initBottomWidget() {

    }

    /**
     * Back only finishes this activity, which returns to whatever screen lies below it in the
     * task; it does not navigate anywhere else.
     */
    private class HeadBackListener extends HeadOperateListener2{
        @Override
        public void actBack(BaseFrameActivity mFrameActivity, View v) {
            mFrameActivity.finish();
        }
    }

}
