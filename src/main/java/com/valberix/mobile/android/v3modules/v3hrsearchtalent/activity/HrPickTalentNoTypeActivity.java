package com.valberix.mobile.android.v3modules.v3hrsearchtalent.activity;

import android.content.Intent;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.activity.HrPickTalentActivity;
import com.valberix.mobile.android.v3modules.v3hrsearchtalent.fragment.HrPickTalentNoTypeFragment;

/**
 * Same talent picker as the parent, without its work-nature tab: the work type is the one the caller
 * sends (natureWork).
 */
public class HrPickTalentNoTypeActivity extends HrPickTalentActivity {
    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        storeParam("workNature", intent.getStringExtra("natureWork"));
    }

    @Override
    protected void initMainWidget() {
        replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId, new HrPickTalentNoTypeFragment());
    }
}
