/*
 * Hosts TalentPickJobFragment in the main area. It copies the four extras postCatg, postCatgCode,
 * searchType and navType from the launching intent into the activity's parameter store with
 * storeParam. The header shows its title, right icon and back icon, and tapping back finishes the
 * screen.
 */
package com.valberix.mobile.android.v2modules.v2talsearch.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.v2modules.v2talsearch.fragment.TalentPickJobFragment;

/**
 * 选职位的activity
 */
public class CommonPickPostActivity extends BaseFrameActivity {

    @Override
    protected void initData(Intent bundle) {
        // getStringExtra returns null for any extra the caller did not put, and that null is
        // stored as it is.
        String postCatg = bundle.getStringExtra("postCatg");
        String postCatgCode = bundle.getStringExtra("postCatgCode");
        String searchType = bundle.getStringExtra("searchType");
        String navType = bundle.getStringExtra("navType");
        storeParam("postCatg", postCatg);
        storeParam("postCatgCode", postCatgCode);
        storeParam("searchType", searchType);
        storeParam("navType", navType);
    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setVisibility(R.id.right_icon_btn, View.VISIBLE);
        setVisibility(R.id.icon_back, View.VISIBLE);
        getHeadFragment().setOnActHeadOperateListener(new BackClickListener());
    }

    /**
     * Overrides only the back action of the header listener and finishes whichever activity the
     * header passes in.
     */
    private class BackClickListener extends HeadOperateListener2 {

        @Override
        public void actBack(BaseFrameActivity mFrameActivity, View v) {
            mFrameActivity.finish();
        }

    }

    @Override
    protected void initMainWidget() {
        // Each call puts a new TalentPickJobFragment into the main container.
        replaceFragment(MainContainerIds.mainContainerId, new TalentPickJobFragment());
    }

    @Override
    protected void initBottomWidget() {

    }
}
