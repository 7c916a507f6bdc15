/*
 * Wires the four entries of the recruiter's "Me" page to the screens they open, leaving all click
 * handling to LinkHolder. bind must run after the page's views are inflated, because each link
 * takes its view by id from the root it is given.
 */
package com.valberix.mobile.android.v2modules.v2hrmy.fragment.holder;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.v2modules.v2common.holder.LinkHolder;
import com.valberix.mobile.android.v2modules.v2home.activity.MySetActivity;
import com.valberix.mobile.android.v2modules.v2hrmy.activity.HrEnterpriseInfoAuthAvtivity;
import com.valberix.mobile.android.v2modules.v2hrmy.activity.HrEnterpriseVideoAuthAvtivity;
import com.valberix.mobile.android.v2modules.v2hrmy.activity.HrEntpCircleAvtivity;

/**
 * The recruiter's entries on his "Me" page: company data and video certification, company circle, settings.
 */
public class MainHolder extends LinkHolder {

	public MainHolder(Fragment fragment) {
		// The holder keeps the fragment's activity, so the fragment must be attached when the
		// holder is built; getActivity returns null otherwise.
		super(fragment.getActivity(), false);
	}

	public void bind(View root) {
		link(root, R.id.it_entp_info, HrEnterpriseInfoAuthAvtivity.class);
		link(root, R.id.it_entp_video, HrEnterpriseVideoAuthAvtivity.class);
		link(root, R.id.it_entp_circle, HrEntpCircleAvtivity.class);
		link(root, R.id.it_setting, MySetActivity.class);
	}

	@Override
	protected int getRoleFlag() {
		// Role flag 3 is the same one the page's other recruiter holders return.
		return 3;
	}
}
