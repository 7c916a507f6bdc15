/*
 * Hosts the HR-side main screen in the same three-container layout as the talent screen: a left
 * menu, a main page and a bottom navigation bar. The left and bottom fragments are looked up by
 * tag in the fragment store at construction. On a miss they are created, tagged and flagged for
 * caching, so the init hooks place those same instances. The main container gets the find-talent
 * page that the bottom fragment supplies. The bottom bar is reset and focused on rb_search_talent
 * before it is placed.
 */
package com.valberix.mobile.android.modules.start.activity;

import android.content.Intent;
import android.graphics.PixelFormat;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.modules.hfindtalent.fragment.HrFindTalentPageFragment;
import com.valberix.mobile.android.modules.hr.fragment.HrBottomFragment;
import com.valberix.mobile.android.modules.hr.fragment.HrLeftMenuFragment;

public class HrMainActivity extends BaseFrameActivity {

    private HrBottomFragment bottomFragment;
    private HrLeftMenuFragment leftFragment;

    public HrMainActivity() {
        // Both lookups run in the constructor, so every init hook can use the fields without
        // checking for null.
        bottomFragment = getHrBootomFragment();
        leftFragment = getHrLeftMenuFragment();
    }

    @Override
    protected void initData(Intent intent) {
    }

    @Override
    protected void initHeadWidget() {
        replaceFragment(LeftContainerIds.leftContainerId, leftFragment);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void initMainWidget() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // Taken from the bottom fragment rather than created here.
        HrFindTalentPageFragment mainFragment = bottomFragment.getHrFindTalentPageFragment();

        replaceFragment(MainContainerIds.mainContainerId, mainFragment);

    }

    @Override
    protected void initBottomWidget() {
        // The reset comes before the focus call, so the rb_search_talent focus is the last change
        // applied.
        bottomFragment.lazyResetMainNavButton();
        bottomFragment.lazyFucusMainNavButton(R.id.rb_search_talent);

        replaceFragment(BottomContainerIds.bottomContainerId, bottomFragment);
    }

    private HrLeftMenuFragment getHrLeftMenuFragment() {
        // A store hit is returned as is; on a miss, a new instance is tagged "main_hr_left", the
        // key the lookup uses, and marked for caching.
        HrLeftMenuFragment leftFragment = (HrLeftMenuFragment) getStoreFragment("main_hr_left");
        if (leftFragment == null) {
            leftFragment = new HrLeftMenuFragment();
            leftFragment.setStoreTag("main_hr_left");
            leftFragment.setStoreCache(true);
        }
        return leftFragment;
    }

    private HrBottomFragment getHrBootomFragment() {
        // Same rule as the left menu, under the key "main_hr_bottom".
        HrBottomFragment hbt = (HrBottomFragment) getStoreFragment("main_hr_bottom");
        if (hbt == null) {
            hbt = new HrBottomFragment();
            hbt.setStoreTag("main_hr_bottom");
            hbt.setStoreCache(true);
        }
        return hbt;
    }

}
