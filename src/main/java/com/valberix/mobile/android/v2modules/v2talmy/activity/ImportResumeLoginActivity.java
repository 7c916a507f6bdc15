/*
 * Login screen for importing a resume from an outside source. initData stores the code and
 * entpName extras as params and also keeps entpName in a field, which initHeadWidget uses as the
 * title, so initData must run first. The main container holds a single login fragment that is
 * created once and reused.
 */
package com.valberix.mobile.android.v2modules.v2talmy.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.ImportResumeLoginFragment;

/**
 * 导入简历登录界面
 */
public class ImportResumeLoginActivity extends BaseFrameActivity {
    // 对应的Fragment类
    private ImportResumeLoginFragment mImportResumeFromeSourceFragment;
    /**
     * Overwritten in initData and becomes null when the extra is absent, leaving the title without
     * text.
     */
    private String entpName = "";

    @Override
    protected void initData(Intent intent) {
        entpName = intent.getStringExtra("entpName");
        String code = intent.getStringExtra("code");
        storeParam("code", code);
        storeParam("entpName",entpName);
    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.icon_back, View.VISIBLE);
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        getHeadFragment().setOnActHeadOperateListener(new HeadOperateListener2());
        setTitle(entpName);
    }

    @Override
    protected void initMainWidget() {

        if (mImportResumeFromeSourceFragment == null) {
            mImportResumeFromeSourceFragment = new ImportResumeLoginFragment();
        }
        replaceFragment(MainContainerIds.mainContainerId, mImportResumeFromeSourceFragment);
    }

    @Override
    protected void initBottomWidget() {

    }
}
