/*
 * Job filter screen that hosts TalentPickJobNoTypeFragment and carries the incoming work nature
 * into the stored filter parameters.
 */
package com.valberix.mobile.android.v3modules.v3talentsearchjob.activity;

import android.content.Intent;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v2modules.v2talsearch.activity.CommonPickPostActivity;
import com.valberix.mobile.android.v3modules.v3talentsearchjob.fragment.TalentPickJobNoTypeFragment;

/**
 * @see 注释：人才客户端筛选岗位
 */
public class TalentPickJobNoTypeActivity extends CommonPickPostActivity {
    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // The extra is read as "natureWork" but stored under the key "workNature".
        storeParam("workNature", intent.getStringExtra("natureWork"));
    }

    @Override
    protected void initMainWidget() {
        replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId.intValue(), new TalentPickJobNoTypeFragment());
    }
    
}
