/*
 * Job-declaration screen that takes the s_Signature extra from the launching intent, stores it as
 * a parameter, and shows TalentDeclarationFragment under a header whose right-hand text button
 * carries the save label.
 */
package com.valberix.mobile.android.v2modules.v2talmy.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.TalentDeclarationFragment;

public class TalentDeclarationActivity extends BaseFrameActivity {
    @Override
    protected void initData(Intent data) {
        // getStringExtra returns null when the caller omits this extra, so null is stored in that
        // case.
        String s_Signature=data.getStringExtra("s_Signature");
        storeParam("s_Signature",s_Signature);
    }

    @Override
    protected void initHeadWidget() {

        setVisibility(R.id.icon_back,View.VISIBLE);
        setVisibility(R.id.tv_common_title,View.VISIBLE);
        setTitle("求职宣言");
        setVisibility(R.id.right_text_btn,View.VISIBLE);
        setRightText("保存");
    }

    @Override
    protected void initMainWidget() {
        replaceFragment(MainContainerIds.mainContainerId,new TalentDeclarationFragment());
    }

    @Override
    protected void initBottomWidget() {

    }
}
