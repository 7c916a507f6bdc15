/*
 * Reuses the HrCircleFragment page as the company circle screen, changing only its header after
 * the parent has built it.
 */
package com.valberix.mobile.android.v2modules.v2hrmy.fragment;

import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.modules.hcircle.fragment.HrCircleFragment;

public class HrEntpCircleFragment extends HrCircleFragment{

    @Override
    protected void initHead(View rootView) {
        super.initHead(rootView);
        // Hides the user icon and shows the back button and a titled header.
        mFrameActivity.getHeadFragment().setVisibility(R.id.icon_user, View.GONE);
        mFrameActivity.setVisibility(R.id.icon_back, View.VISIBLE);
        mFrameActivity.setVisibility(R.id.tv_common_title, View.VISIBLE);
        mFrameActivity.setTitle("企业圈子");
    }
}
