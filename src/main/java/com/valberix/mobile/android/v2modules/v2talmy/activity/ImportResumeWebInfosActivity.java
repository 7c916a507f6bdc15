/*
 * Screen listing third-party recruiting sites for resume import; it reads no intent data. The
 * header gets a back icon, a visible title and a HeadOperateListener2, and the main container
 * holds one list fragment created on first use.
 */
package com.valberix.mobile.android.v2modules.v2talmy.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.ImportResumeWebInfosFragment;

/**
 * 导入简历,第三方招聘网站信息显示
 */
public class ImportResumeWebInfosActivity extends BaseFrameActivity{// 导入简历页的fragment

    private ImportResumeWebInfosFragment mImportSourceFragment;

    @Override
    protected void initData(Intent intent) {

    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.icon_back, View.VISIBLE);
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        getHeadFragment().setOnActHeadOperateListener(new HeadOperateListener2());
        setTitle("导入第三方简历");
    }

    @Override
    protected void initMainWidget() {

        // Reusing the field means a second initMainWidget call puts back the same fragment
        // instance.
        if (mImportSourceFragment == null) {
            mImportSourceFragment = new ImportResumeWebInfosFragment();
        }
        replaceFragment(MainContainerIds.mainContainerId, mImportSourceFragment);
    }

    @Override
    protected void initBottomWidget() {

    }
}
