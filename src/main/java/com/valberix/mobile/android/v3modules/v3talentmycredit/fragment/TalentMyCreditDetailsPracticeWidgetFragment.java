/*
 * Fills the shared credit-details page with a prompt asking for a recent-semester or full
 * four-year transcript and sets credit code "2". Everything else is left to
 * TalentMyCreditDetailsPublicWidgetFragment.
 */
package com.valberix.mobile.android.v3modules.v3talentmycredit.fragment;

import android.view.View;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;

public class TalentMyCreditDetailsPracticeWidgetFragment extends TalentMyCreditDetailsPublicWidgetFragment {
    private TextView details_describe_id;

    @Override
    protected void initWidget(View v) {
        // Finds the description view in the inflated layout and sets its text before the parent's
        // initWidget runs.
        details_describe_id = (TextView) v.findViewById(R.id.details_describe_id);
        details_describe_id.setText("提交您在学校期间的最近学期的成绩单或大学四年成绩单，建议附上学印章！");
        super.initWidget(v);
    }

    @Override
    protected PlaneDataAdapter getPlaneDataAdapter() {
        // Assigned before delegating, so any read of the inherited creditCode inside the parent's
        // getPlaneDataAdapter sees "2".
        creditCode = "2";
        return super.getPlaneDataAdapter();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
