/*
 * Fills the shared credit-details page with a prompt asking for identity qualification proof, such
 * as student status or a student card, and sets credit code "1". Everything else is left to
 * TalentMyCreditDetailsPublicWidgetFragment.
 */
package com.valberix.mobile.android.v3modules.v3talentmycredit.fragment;

import android.view.View;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;

public class TalentMyCreditDetailsIdentityWidgetFragment extends TalentMyCreditDetailsPublicWidgetFragment {
    private TextView details_describe_id;

    @Override
    protected void initWidget(View v) {
        // Finds the description view in the inflated layout and sets its text before the parent's
        // initWidget runs.
        details_describe_id = (TextView) v.findViewById(R.id.details_describe_id);
        details_describe_id.setText("提交能证明您省份的相关资质认证，比如学历学籍、学生证等证明您的真实性");
        super.initWidget(v);
    }

    @Override
    protected PlaneDataAdapter getPlaneDataAdapter() {
        // Assigned before delegating, so any read of the inherited creditCode inside the parent's
        // getPlaneDataAdapter sees "1".
        creditCode = "1";
        return super.getPlaneDataAdapter();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
