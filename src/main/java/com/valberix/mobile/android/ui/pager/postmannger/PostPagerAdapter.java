/*
 * Serves a caller-supplied list of fragments to a ViewPager, one page per entry in list order. The
 * list is kept by reference, so later changes the caller makes to it change the pages the adapter
 * reports.
 */
package com.valberix.mobile.android.ui.pager.postmannger;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class PostPagerAdapter extends FragmentPagerAdapter {

    ArrayList<Fragment> fragments;
    Context context;

    public PostPagerAdapter(FragmentManager fm, Context context, ArrayList<Fragment> fragments) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
