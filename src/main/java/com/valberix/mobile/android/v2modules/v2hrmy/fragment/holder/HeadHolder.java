package com.valberix.mobile.android.v2modules.v2hrmy.fragment.holder;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.v2modules.v2common.holder.LinkHolder;
import com.valberix.mobile.android.v2modules.v2hrmy.activity.HrBasicMessageAvtivity;
import com.valberix.mobile.android.v2modules.v2hrmy.activity.HrHomePageActivity;

/**
 * The recruiter's head on his "Me" page: his photo opens his basic data, his company its page.
 */
public class HeadHolder extends LinkHolder {

	public HeadHolder(Fragment fragment) {
		super(fragment.getActivity(), false);
	}

	public void bind(View root) {
		// The photo and the company name each open their own screen.
		link(root, R.id.iv_head_image, HrBasicMessageAvtivity.class);
		link(root, R.id.tv_entp_name, HrHomePageActivity.class);
	}

	@Override
	protected int getRoleFlag() {
		// The same flag as MainHolder and NumTipHolder: every recruiter "Me" link passes 3.
		return 3;
	}
}
