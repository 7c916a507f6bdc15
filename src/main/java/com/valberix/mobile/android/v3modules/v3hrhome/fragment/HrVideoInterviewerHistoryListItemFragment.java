/*
 * Shows one history entry as a page by reusing the post-list item page with its own history
 * layout.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;

import java.util.Map;

public class HrVideoInterviewerHistoryListItemFragment extends HrVideoInterViewerPostListItemFragment {
	/**
	 * Gives the new fragment its entry map and pager position before the pager adds it.
	 */
	public static BaseFrameFragment newInstance(Map<String, Object> map, int position) {
		HrVideoInterviewerHistoryListItemFragment fragment = new HrVideoInterviewerHistoryListItemFragment();
		fragment.setMap(map);
        fragment.setPosition(position);
		return fragment;
	}

	@Override
	protected int getLayout() {
		return R.layout.v3_hr_post_view_interviewer_item_history;
	}
}
