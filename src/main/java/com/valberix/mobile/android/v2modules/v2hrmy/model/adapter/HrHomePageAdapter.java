package com.valberix.mobile.android.v2modules.v2hrmy.model.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteRecordAdapter;

/**
 * The recruiter's own company page: the company's data and place.
 */
public class HrHomePageAdapter extends RemoteRecordAdapter {

	public HrHomePageAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getPath() {
		return "/mobile/mod200/entp/entpInfo.do";
	}

	@Override
	protected Object[] getBoundFields() {
		return new Object[] {R.id.tv_entp_name, "entName", R.id.tv_entp_address, "entpAddress", R.id.tv_entp_intro, "entpIntro"};
	}
}
