/*
 * Sets up the post-management header with a back button, a title and a right-hand add text.
 */
package com.valberix.mobile.android.v2modules.v2hrmy.fragment;

import com.valberix.mobile.android.v2modules.v2hrmy.activity.HrPostPublishAvtivity;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.common.callback.OnViewClickListener;
import com.valberix.mobile.android.v2modules.v2home.fragment.CommonPageHeaderFragment;

public class HrMyPostManageHeadFragment extends CommonPageHeaderFragment {

    @Override
    protected void initHeaderOnActivityCreated() {
        setVisibility(R.id.icon_back, View.VISIBLE);
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setTitle("职位管理");

        setRightTextVisibility(View.VISIBLE);
        setRightText("新增");
        // Tapping the right-hand text opens HrPostPublishAvtivity to create a new post.
        setRightClickCallback(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                startActivity(HrPostPublishAvtivity.class);
            }
        });
    }

}
