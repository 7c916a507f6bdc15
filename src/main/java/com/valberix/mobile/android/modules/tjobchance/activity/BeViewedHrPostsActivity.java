/*
 * Hosts the list of posts published by one HR user picked on the "who viewed me" tab. initData
 * copies hrName, hrEntpriseId and hrUserId from the intent into the activity's stored params. The
 * head shows a back icon and a title built from hrName, BeViewedHrPostsFragment fills the main
 * container, and no bottom widget is set up.
 */
package com.valberix.mobile.android.modules.tjobchance.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.modules.tjobchance.fragment.BeViewedHrPostsFragment;

/**
 * tab 谁看过我 子页面
 */
public class BeViewedHrPostsActivity extends BaseFrameActivity {

    /**
     * initHeadWidget builds the title from this field, so it shows the intent's value only if
     * initData has run first.
     */
    private String hrName = "";

    @Override
    protected void initData(Intent data) {
        hrName =  data.getStringExtra("hrName");
        String HrEntpriseId = data.getStringExtra("hrEntpriseId");
        String HrUserId =  data.getStringExtra("hrUserId");
        //存储页面需要的数据
        storeParam("hrEntpriseId", HrEntpriseId);
        storeParam("hrUserId", HrUserId);
        storeParam("hrName", hrName);
    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.icon_back,View.VISIBLE);
        setVisibility(R.id.tv_common_title,View.VISIBLE);
        // The title is the HR name followed by "发布的岗位".
        setTitle(hrName+"发布的岗位");
        // Installs a plain HeadOperateListener2 with no overridden actions.
        getHeadFragment().setOnActHeadOperateListener(new HeadOperateListener2());
    }

    @Override
    protected void initMainWidget() {
        BeViewedHrPostsFragment fragment = new BeViewedHrPostsFragment();
        replaceFragment(MainContainerIds.mainContainerId, fragment);
    }

    @Override
    protected void initBottomWidget() {
        // Left empty on purpose, so this page has no bottom bar.
        return;
    }

}
