package com.valberix.mobile.android.v2modules.v2login.model.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteRecordAdapter;

import java.util.Map;

/**
 * The job seeker's profile as he completes it on his first login: what is known of him, and saving
 * it (which starts his resume).
 */
public class TalentInfoAdapter extends RemoteRecordAdapter {

	public TalentInfoAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getPath() {
		return "/mobile/mod200/user/talentInfo.do";
	}

	@Override
	protected Object[] getBoundFields() {
		// Pairs of a view id and the record key it shows. Email and mobile are bound by the names
		// completeItem writes.
		return new Object[] {R.id.st_user_name, "userName", R.id.st_user_sex, "userSex", R.id.st_user_email, "userEmail",
				R.id.st_user_mobile, "userMobile", R.id.st_user_expect_city, "expectCity", R.id.st_user_expect_post, "post"};
	}

	@Override
	protected void completeItem(Map<String, Object> item) {
		// Whichever of the two names the server used, the value ends up under the name the bound
		// field reads.
		item.put("userEmail", selItem(text(item, "userEmail|email")));
		item.put("userMobile", selItem(text(item, "userMobile|mobile")));
	}

	/** {success, msg} of saving the profile, or null when the server could not be reached. */
	public Map<String, Object> saveUserInfo(ParamMap user) {
		return RemoteRecordAdapter.post("/mobile/mod200/user/saveTalentInfo.do", user);
	}
}
