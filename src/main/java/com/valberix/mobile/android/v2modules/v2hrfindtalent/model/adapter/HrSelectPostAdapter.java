package com.valberix.mobile.android.v2modules.v2hrfindtalent.model.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteListAdapter;

/**
 * The recruiter's posts, to pick the one an interview is for.
 */
public class HrSelectPostAdapter extends RemoteListAdapter {

	public HrSelectPostAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getPath() {
		// Same endpoint as the post management list, so the picker offers the same posts.
		return "/mobile/mod200/post/myPosts.do";
	}

	@Override
	protected String[][] getRowKeys() {
		// One key array per text cell of a row, in display order: post name, city, salary.
		return new String[][] {{"postName"}, {"postCity"}, {"salary"}};
	}

	/** A row with the check mark (icon_image) that the picker toggles. */
	@Override
	protected int getRowLayout() {
		return R.layout.v2_hr_select_post_item;
	}
}
