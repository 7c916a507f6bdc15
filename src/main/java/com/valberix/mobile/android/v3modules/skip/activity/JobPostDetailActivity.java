/*
 * Reuses the HR post-detail screen with a two-button head showing the back icon, calling
 * clickLeftButtom each time the head is built. Head setup makes the common title visible and gives
 * it this screen's own title text.
 */
package com.valberix.mobile.android.v3modules.skip.activity;

import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.CommonHeadFragment;
import com.valberix.mobile.android.modules.v2postdetail.activity.HrPostDetailActivity;
import com.valberix.mobile.android.modules.v2postdetail.fragment.CommonTwoButtonHeadFragment;

public class JobPostDetailActivity extends HrPostDetailActivity {
    @Override
    protected CommonHeadFragment getCommonHead() {
        CommonTwoButtonHeadFragment head = new CommonTwoButtonHeadFragment();
        head.setVisibility(R.id.icon_back, View.VISIBLE);
        clickLeftButtom();
        return head;
    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setTitle("公司详情");
    }
}
