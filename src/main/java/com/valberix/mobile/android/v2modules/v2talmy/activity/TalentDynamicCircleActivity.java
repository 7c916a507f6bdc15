/*
 * Career circle feed with a custom header and a bottom bar. The skipid extra is stored as a param,
 * the main container gets a feed fragment kept in a field, and the bottom container gets a bottom
 * fragment. When a child activity returns result code 101, the kept feed fragment reloads its
 * data.
 */
package com.valberix.mobile.android.v2modules.v2talmy.activity;

import android.content.Intent;
import android.graphics.PixelFormat;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.fragment.CommonHeadFragment;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.TalentDynamicCircleBottomFragment;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.TalentDynamicCircleFragment;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.TalentHeadDynamicCircleFragment;

/**
 * 职场达人动态圈,话题集合
 */
public class TalentDynamicCircleActivity extends BaseFrameActivity {

    private TalentDynamicCircleFragment talentDynamicCircleFragment;

    @Override
    protected void initData(Intent intent) {
        String skipid = intent.getStringExtra("skipid");

        storeParam("skipid", skipid);
    }

    /**
     * Left empty because the header comes from getCommonHead instead.
     */
    @Override
    protected void initHeadWidget() {

    }

    @Override
    protected CommonHeadFragment getCommonHead() {
        // Returns a new header fragment on each call.
        return new TalentHeadDynamicCircleFragment();
    }

    @Override
    protected void initMainWidget() {
        // The translucent window format is set before the feed fragment is attached.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        talentDynamicCircleFragment =new TalentDynamicCircleFragment();

        replaceFragment(MainContainerIds.mainContainerId, talentDynamicCircleFragment);
    }


    @Override
    protected void initBottomWidget() {
        replaceFragment(BottomContainerIds.bottomContainerId, new TalentDynamicCircleBottomFragment());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 101 triggers a refresh, whatever the request code; the null check
        // covers a result that arrives before initMainWidget has run.
        if(resultCode==101){
            if(talentDynamicCircleFragment!=null){
                talentDynamicCircleFragment.refreshData();
            }
        }
    }
}
