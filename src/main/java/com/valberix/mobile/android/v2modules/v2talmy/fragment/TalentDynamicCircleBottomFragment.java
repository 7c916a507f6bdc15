/*
 * Bottom bar whose one entry, bound in initWidget, opens TalentMyDynamicCircleActivity through
 * onClick.
 */
package com.valberix.mobile.android.v2modules.v2talmy.fragment;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.ViewUtils2;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.v2modules.v2talmy.activity.TalentMyDynamicCircleActivity;

public class TalentDynamicCircleBottomFragment extends BaseFrameFragment {

    @Override
    protected int getLayout() {
        return R.layout.v2_talent_dynamic_circle_bottom;
    }

    @Override
    protected void initWidget(View parentView) {
        // Registers this fragment as the click listener, so taps arrive in onClick below.
        ViewUtils2.findAndBindClick(parentView, R.id.ll_my_dynamic, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ll_my_dynamic:// 我的动态
            // Starts the activity without extras or a request code, so nothing comes back to this
            // fragment.
            Intent intent = new Intent(mFrameActivity, TalentMyDynamicCircleActivity.class);
            startActivity(intent);
            break;
        default:
            super.onClick(v);
            break;
        }
    }

}
