/*
 * Reuses the HR post-detail screen but supplies a two-button head with the back icon made visible,
 * and calls clickLeftButtom each time that head is built.
 */
package com.valberix.mobile.android.v3modules.skip.activity;

import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.CommonHeadFragment;
import com.valberix.mobile.android.modules.v2postdetail.activity.HrPostDetailActivity;
import com.valberix.mobile.android.modules.v2postdetail.fragment.CommonTwoButtonHeadFragment;

public class JobCompanyDetaiActivity extends HrPostDetailActivity {
    @Override
    protected CommonHeadFragment getCommonHead() {
        CommonTwoButtonHeadFragment head = new CommonTwoButtonHeadFragment();
        head.setVisibility(R.id.icon_back, View.VISIBLE);
        clickLeftButtom();
        return head;
    }
}
