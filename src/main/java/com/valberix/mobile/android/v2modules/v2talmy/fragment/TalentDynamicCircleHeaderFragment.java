/*
 * Reuses the common header, making its title view visible and setting the title to "动态广场".
 */
package com.valberix.mobile.android.v2modules.v2talmy.fragment;

import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.CommonSelfHeadFragment;

public class TalentDynamicCircleHeaderFragment extends CommonSelfHeadFragment {

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setTitle("动态广场");
    }
    
    
}
