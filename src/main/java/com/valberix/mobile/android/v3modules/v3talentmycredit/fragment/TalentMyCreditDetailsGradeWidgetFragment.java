/*
 * Inflates the v3_credit_details_behavior layout and adds nothing else: initWidget sets up no
 * views, and getPlaneDataAdapter and onClick pass straight to BaseFrameFragment. Unlike its
 * sibling detail fragments, it extends BaseFrameFragment directly and sets no credit code.
 */
package com.valberix.mobile.android.v3modules.v3talentmycredit.fragment;

import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;

public class TalentMyCreditDetailsGradeWidgetFragment extends BaseFrameFragment {
    @Override
    protected int getLayout() {
        return R.layout.v3_credit_details_behavior;
    }

    @Override
    protected void initWidget(View v) {

    }

    @Override
    protected PlaneDataAdapter getPlaneDataAdapter() {
        return super.getPlaneDataAdapter();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
