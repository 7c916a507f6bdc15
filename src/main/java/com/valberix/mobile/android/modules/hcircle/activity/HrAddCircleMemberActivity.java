/*
 * Shows the add-account form inside the main container, with a back button and title in the
 * header. This activity sets no save icon or header listener itself; HrAddCircleMemberFragment
 * turns on the save icon, wires it, and finishes this activity with result code 300 once the form
 * validates.
 */
package com.valberix.mobile.android.modules.hcircle.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.modules.hcircle.fragment.HrAddCircleMemberFragment;

public class HrAddCircleMemberActivity extends BaseFrameActivity {
    private HrAddCircleMemberFragment hrAddCircleMemberFragment;

    @Override
    protected void initData(Intent intent) {

    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.icon_back, View.VISIBLE);
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setTitle("添加账户");
    }

    @Override
    protected void initMainWidget() {
        hrAddCircleMemberFragment = new HrAddCircleMemberFragment();
        replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId.intValue(), hrAddCircleMemberFragment);
    }

    @Override
    protected void initBottomWidget() {
    }
}
