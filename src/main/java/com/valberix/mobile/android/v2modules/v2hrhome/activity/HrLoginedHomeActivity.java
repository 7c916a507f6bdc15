/*
 * Shows the logged-in HR home screen by filling the slots of BaseHomeActivity: an
 * HrIndexLoginedHeaderFragment goes in the head and an HrIndexLoginedBottomFragment in the bottom
 * bar, and the head and main widget hooks are left empty. initData adds UserRoleHolder.init after
 * the base setup. onActivityResult turns a talent-pick result into opening HrPostEditActivity.
 */
package com.valberix.mobile.android.v2modules.v2hrhome.activity;

import android.content.Intent;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.CommonHeadFragment;
import com.valberix.mobile.android.common.application.UserRoleHolder;
import com.valberix.mobile.android.v2modules.v2home.activity.BaseHomeActivity;
import com.valberix.mobile.android.v2modules.v2hrhome.fragment.HrIndexLoginedBottomFragment;
import com.valberix.mobile.android.v2modules.v2hrhome.fragment.HrIndexLoginedHeaderFragment;
import com.valberix.mobile.android.v2modules.v2hrmy.activity.HrPostEditActivity;

/**
 * hr已登录首页.
 */
public class HrLoginedHomeActivity extends BaseHomeActivity {

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);

        UserRoleHolder.init();
    }

    @Override
    protected void initHeadWidget() {

    }

    @Override
    protected CommonHeadFragment getCommonHead() {
        return new HrIndexLoginedHeaderFragment();
    }

    @Override
    protected void initMainWidget() {
    }

    @Override
    protected void initBottomWidget() {
        HrIndexLoginedBottomFragment bottomFragment = new HrIndexLoginedBottomFragment();
        // focusIndex comes from BaseHomeActivity and is handed to the fragment before it is placed
        // in the bottom container.
        bottomFragment.setFirstFocusOptionIndex(focusIndex);
        replaceFragment(R.id.common_bottom_contianer, bottomFragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 is the one HrIndexLoginedMainFragment.moreHotTalent uses to start
        // HrPickTalentActivity. Only result code 110 goes on, and it forwards the returned postId
        // with status true.
        if (requestCode == 100 && resultCode == 110) {
            String postId = data.getStringExtra("postId");
            Intent intent = new Intent(this, HrPostEditActivity.class);
            intent.putExtra("status", true);
            intent.putExtra("postId", postId);
            startActivity(intent);
        }
    }
}
