/*
 * Serves one item fragment per answered interview row; data is protected so a subclass such as
 * HrVideoPostCardAdapter can fill it while it is being built.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.logic.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.valberix.mobile.android.v3modules.v3hrhome.fragment.HrVideoInterViewerPostListItemFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One page per candidate of the answered video interviews of a post.
 */
public class HrVideoPostPagerAdapter extends FragmentStatePagerAdapter {

	protected List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();

	public HrVideoPostPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public void setData(List<Map<String, Object>> data) {
		this.data = data == null ? new ArrayList<Map<String, Object>>() : data;
		notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		return HrVideoInterViewerPostListItemFragment.newInstance(data.get(position), position);
	}

	@Override
	public int getCount() {
		// The null check covers a subclass that assigns data directly instead of going through
		// setData.
		return data == null ? 0 : data.size();
	}
}
