/*
 * Hosts RemarkFragment under a back-icon header with a fixed title. It first stores the incoming
 * "remark" extra as an activity parameter, which the fragment reads to prefill its edit box.
 */
package com.valberix.mobile.android.v3modules.v3talentmy.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v3modules.v3talentmy.fragment.RemarkFragment;

public class RemarkActivity extends BaseFrameActivity {
    @Override
    protected void initData(Intent intent) {
      String remark=intent.getStringExtra("remark");   //备注名
      // ManageFriendFragment passes the alias it currently shows, which may be an empty string.
      storeParam("remark",remark);
    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.icon_back, View.VISIBLE);
        setVisibility(R.id.tv_common_title,View.VISIBLE);
        setTitle("修改备注");
    }

    @Override
    protected void initMainWidget() {
        replaceFragment(MainContainerIds.mainContainerId, new RemarkFragment());
    }

    @Override
    protected void initBottomWidget() {

    }
}
