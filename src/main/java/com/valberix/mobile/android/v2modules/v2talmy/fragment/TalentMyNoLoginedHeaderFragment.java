/*
 * Sets up the header of the not-logged-in talent page: the title area is shown, the title text is
 * empty and the background is 0.
 */
package com.valberix.mobile.android.v2modules.v2talmy.fragment;

import android.view.View;

import com.valberix.mobile.android.v2modules.v2home.fragment.CommonPageHeaderFragment;

public class TalentMyNoLoginedHeaderFragment extends CommonPageHeaderFragment {

	@Override
	protected void initHeaderOnActivityCreated() {
		setTitleVisibility(View.VISIBLE);
		setTitle("");
		setHeadBackground(0);
	}

}
