/*
 * Self-drawn header fragment: it runs the base widget setup first, then makes the title view
 * visible and sets its text.
 */
package com.valberix.mobile.android.v3modules.v3hrcampusrecruitment.fragment;

import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.CommonSelfHeadFragment;

public class CampusRecruitmentWeightHeaderFragment extends CommonSelfHeadFragment {
    @Override
    protected void initWidget(View mContainer) {
        super.initWidget(mContainer);
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setTitle("校招");
    }
}
