/*
 * Abstract base for edit screens: it supplies an EditHead as the common header, whose back icon
 * closes the activity through NavigationHelper while other clicks keep the header's usual
 * handling. activityFinish also closes through NavigationHelper.
 */
package com.valberix.mobile.android.v2modules.v2common.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.fragment.CommonHeadFragment;
import com.valberix.mobile.android.v2modules.v2common.helper.NavigationHelper;

/**
 * 编辑界面的activity基类
 */
public abstract class EditFrameActivity extends BaseFrameActivity {

    @Override
    protected CommonHeadFragment getCommonHead() {
        return new EditHead();
    }

    public static class EditHead extends CommonHeadFragment {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.icon_back:
                        NavigationHelper.finishActivity(getActivity());
                        break;
                    default:
                        super.onClick(v);
                        break;
                }
            }
    }

    /**
     * The data and resultCode arguments are not passed on; closing goes through NavigationHelper
     * alone.
     */
    @Override
    protected void activityFinish(Intent data, int resultCode) {
        NavigationHelper.finishActivity(this);
    }
}
