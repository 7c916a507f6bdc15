package com.valberix.mobile.android.v2modules.v2hrmy.model.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteRecordAdapter;

import java.util.Map;

/**
 * The recruiter's "Me" page: his name, company (its id "enterpriseId", "renzheng" when certified) and
 * counts of posts and received resumes.
 */
public class HrMyHomePageAdapter extends RemoteRecordAdapter {

	public HrMyHomePageAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getPath() {
		return "/mobile/mod200/entp/hrMe.do";
	}

	@Override
	protected Object[] getBoundFields() {
		return new Object[] {R.id.tv_user_name, "userName", R.id.tv_entp_name, "entName", R.id.tv_post_num, "postNum", R.id.tv_resume_num, "resumeNum"};
	}

	@Override
	protected void completeItem(Map<String, Object> item) {
		// entpId is also kept as enterpriseId, for readers of the item under that name.
		item.put("enterpriseId", text(item, "entpId"));
		// Certified only when entpCertPsSt is "1". Any other code, or none, counts as not
		// certified.
		item.put("renzheng", "1".equals(text(item, "entpCertPsSt")));
	}

	/** Loads the page again and shows it. */
	public void reload() {
		((BaseFrameFragment) fragment).refreshPlaneView();
	}
}
