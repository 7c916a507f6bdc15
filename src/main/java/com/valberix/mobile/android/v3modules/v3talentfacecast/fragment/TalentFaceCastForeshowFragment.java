/*
 * Supplies two tabs to the pager base class, a live list and a live-preview list, with titles
 * returned separately in the same order.
 */
package com.valberix.mobile.android.v3modules.v3talentfacecast.fragment;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.v3modules.v3common.castabout.fragment.CasetTowvViewpager;
import com.valberix.mobile.android.v3modules.v3common.castabout.fragment.CommonLiveForeshowFragment;
import com.valberix.mobile.android.v3modules.v3common.castabout.fragment.CommonNewLiveFragment;

import java.util.ArrayList;
import java.util.List;

public class TalentFaceCastForeshowFragment extends CasetTowvViewpager {
    /**
     * Order matters: position 0 is the live list and position 1 the preview list, matching the
     * titles from getTabText.
     */
    @Override
    protected List<Fragment> getTabFragments() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new CommonNewLiveFragment());
        fragmentList.add(new CommonLiveForeshowFragment());
        return fragmentList;
    }

    @Override
    protected List<String> getTabText() {
        List<String> textList = new ArrayList<>();
        textList.add("热门直播");
        textList.add("直播预告");
        return textList;
    }
}
