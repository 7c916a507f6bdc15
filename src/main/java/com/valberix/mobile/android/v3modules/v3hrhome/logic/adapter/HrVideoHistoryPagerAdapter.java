/*
 * Serves one history item fragment per row of a list of maps, handing each fragment its row and
 * its index.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.logic.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.valberix.mobile.android.v3modules.v3hrhome.fragment.HrVideoInterviewerHistoryListItemFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One page per candidate of the video interviews already handled.
 */
public class HrVideoHistoryPagerAdapter extends FragmentStatePagerAdapter {

	private List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();

	public HrVideoHistoryPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public void setData(List<Map<String, Object>> data) {
		// Null becomes an empty list, so getCount and getItem never see null; the given list is
		// kept as is, so changing it later needs another setData.
		this.data = data == null ? new ArrayList<Map<String, Object>>() : data;
		notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		// The pager only asks for positions below getCount.
		return HrVideoInterviewerHistoryListItemFragment.newInstance(data.get(position), position);
	}

	@Override
	public int getCount() {
		return data.size();
	}
}
