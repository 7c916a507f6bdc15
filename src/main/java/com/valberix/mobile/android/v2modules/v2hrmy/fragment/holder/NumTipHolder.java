/*
 * Makes the post and resume count blocks of the recruiter's "Me" page open their management
 * screens, using LinkHolder's click wiring on the inflated root passed to bind.
 */
package com.valberix.mobile.android.v2modules.v2hrmy.fragment.holder;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.v2modules.v2common.holder.LinkHolder;
import com.valberix.mobile.android.v2modules.v2hrmy.activity.HrPostMangeAvtivity;
import com.valberix.mobile.android.v2modules.v2hrmy.activity.HrResumeMangeAvtivity;

/**
 * The recruiter's counts on his "Me" page (posts, received resumes), each opening its management.
 */
public class NumTipHolder extends LinkHolder {

	public NumTipHolder(Fragment fragment) {
		// Needs an attached fragment, since getActivity is null before attach.
		super(fragment.getActivity(), false);
	}

	public void bind(View root) {
		link(root, R.id.ll_post_manage, HrPostMangeAvtivity.class);
		link(root, R.id.ll_resume_manage, HrResumeMangeAvtivity.class);
	}

	@Override
	protected int getRoleFlag() {
		// Same role flag as the page's other recruiter holders.
		return 3;
	}
}
