/*
 * Reuses PostDetailActivity for a post opened from the interview-notice tab. After the parent's
 * data setup, it stores five interview fields from the intent as params: place, contacts, phone,
 * remarks and time. It shows InterViewNotifyTabPostDetailFragment in the main container and, after
 * the parent's head setup, installs a plain HeadOperateListener2.
 */
package com.valberix.mobile.android.modules.tjobchance.activity;

import android.content.Intent;

import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.modules.tfindjob.activity.PostDetailActivity;
import com.valberix.mobile.android.modules.tjobchance.fragment.InterViewNotifyTabPostDetailFragment;

/**
 *  面试通知tab 岗位详情页面
 */
public class InterViewNotifyTabPostDetailActivity extends PostDetailActivity{

    private InterViewNotifyTabPostDetailFragment mInterViewNotifyTabPostDetailFragment;

    @Override
    protected void initMainWidget() {
        // The fragment is created once and reused if initMainWidget runs again.
        if(mInterViewNotifyTabPostDetailFragment == null){
            mInterViewNotifyTabPostDetailFragment = new InterViewNotifyTabPostDetailFragment();
        }
        replaceFragment(MainContainerIds.mainContainerId, mInterViewNotifyTabPostDetailFragment);
    }

    @Override
    protected void initData(Intent data) {
        // The parent handles the intent first. The five extras read next are the ones
        // InterviewNotifyTabFragment puts into the intent when a row is tapped.
        super.initData(data);
        String iviewPlace = data.getStringExtra("iviewPlace");
        String iviewContacts = data.getStringExtra("iviewContacts");
        String iviewPhone = data.getStringExtra("iviewPhone");
        String remarks = data.getStringExtra("remarks");
        String iviewTime = data.getStringExtra("iviewTime");
        storeParam("iviewPlace",iviewPlace);
        storeParam("iviewContacts",iviewContacts);
        storeParam("iviewPhone",iviewPhone);
        storeParam("remarks",remarks);
        storeParam("iviewTime",iviewTime);
    }

    @Override
    protected void initHeadWidget() {
        // Set after the parent's head setup, so this listener is the last one installed.
        super.initHeadWidget();
        getHeadFragment().setOnActHeadOperateListener(new HeadOperateListener2());
    }


}
