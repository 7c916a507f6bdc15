/*
 * Sets up the head of the logged-in HR home. It shows the switch icon and the right blank area,
 * registers the switch click with "1", opens HrSearchTalentActivity on search and uses a
 * talent-search hint.
 */
package com.valberix.mobile.android.v2modules.v2hrhome.fragment;

import android.view.View;

import com.valberix.mobile.android.v2modules.v2home.fragment.CommonIndexHeaderFragment;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.activity.HrSearchTalentActivity;

/**
 * hr已登录首页头部.
 */
public class HrIndexLoginedHeaderFragment extends CommonIndexHeaderFragment {

    @Override
    protected void initHeadControls() {
        setIconSwitchVisibility(View.VISIBLE);
        setRightBlankVisibility(View.VISIBLE);
        setIconSwitchClickEvent("1");
    }

    @Override
    protected void actClickSearch(View v) {
        startActivity(HrSearchTalentActivity.class);
    }

    @Override
    protected String getQueryHint() {
        return "搜索人才";
    }
}
