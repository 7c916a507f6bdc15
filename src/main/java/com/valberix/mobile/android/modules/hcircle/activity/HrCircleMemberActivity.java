/*
 * Opens the member list for one circle. initData copies the circleId, circleName and
 * totalPleNumber extras into fields and into the framework's param store, where the hosted
 * fragments can read them under the same keys. The header uses the circle name as its title and
 * shows the add icon. The main container receives the member list fragment, reusing a cached
 * instance when one exists.
 */
package com.valberix.mobile.android.modules.hcircle.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.modules.hcircle.fragment.HrCircleMemberListFragment;

public class HrCircleMemberActivity extends BaseFrameActivity {
    private String totalPleNumber;
    private String circleName;
    private String circleId;

    @Override
    protected void initData(Intent intent) {
        totalPleNumber = intent.getStringExtra("totalPleNumber");
        circleName = intent.getStringExtra("circleName");
        circleId = intent.getStringExtra("circleId");
        // Stored under the same keys as the intent extras; an extra the caller left out is stored
        // as null, because getStringExtra returns null for it.
        storeParam("totalPleNumber", totalPleNumber);
        storeParam("circleName", circleName);
        storeParam("circleId", circleId);
    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.icon_back, View.VISIBLE);
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setVisibility(R.id.icon_add, View.VISIBLE);
        // The title comes from initData, so it relies on initData running before the header is
        // built.
        setTitle(circleName);
    }

    @Override
    protected void initMainWidget() {
        HrCircleMemberListFragment hrCircleMemberListFragment = this.getHrCircleMemberListFragment();
        replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId.intValue(), hrCircleMemberListFragment);
    }

    private HrCircleMemberListFragment getHrCircleMemberListFragment() {
        // Looks up a fragment cached under "hr_circle_member_list" first; only when none exists
        // does it build a new one, tagged and flagged for caching so later lookups with the same
        // tag find it.
        HrCircleMemberListFragment hcmlf = (HrCircleMemberListFragment) getStoreFragment("hr_circle_member_list");
        if (hcmlf == null) {
            hcmlf = new HrCircleMemberListFragment();
            hcmlf.setStoreTag("hr_circle_member_list");
            hcmlf.setStoreCache(true);
        }
        return hcmlf;
    }


    @Override
    protected void initBottomWidget() {
    }
}
