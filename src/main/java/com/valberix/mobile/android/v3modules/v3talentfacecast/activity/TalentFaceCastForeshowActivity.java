/*
 * Opens the cast preview fragment, optionally on a given page. defaultIndex is read from the
 * intent, the head is set to GONE, and the index is passed to the fragment before it is placed.
 * onback closes the screen.
 */
package com.valberix.mobile.android.v3modules.v3talentfacecast.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v3modules.v3talentfacecast.fragment.TalentFaceCastForeshowFragment;

public class TalentFaceCastForeshowActivity extends BaseFrameActivity {
    int defaultIndex = -1;

    @Override
    protected void initData(Intent intent) {

        // -1 is both the default when the extra is absent and the "no page chosen" marker tested
        // in initMainWidget.
        defaultIndex = intent.getIntExtra("defaultIndex", -1);
    }

    @Override
    protected void initWidget() {
        super.initWidget();

    }

    @Override
    protected void initHeadWidget() {
        setHeadVisibility(View.GONE);
    }

    @Override
    protected void initMainWidget() {
        TalentFaceCastForeshowFragment talentFaceCastForeshowFragment = new TalentFaceCastForeshowFragment();
        if (defaultIndex != -1) {
            talentFaceCastForeshowFragment.setCurrentItem(defaultIndex);
        }
        replaceFragment(MainContainerIds.mainContainerId, talentFaceCastForeshowFragment);
    }

    @Override
    protected void initBottomWidget() {

    }

    /**
     * Public with a single View argument, the signature that android:onClick in a layout requires.
     */
    public void onback(View v) {
        finish();
    }
}
