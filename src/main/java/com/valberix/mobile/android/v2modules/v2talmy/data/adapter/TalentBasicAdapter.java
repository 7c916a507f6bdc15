package com.valberix.mobile.android.v2modules.v2talmy.data.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteRecordAdapter;

import java.util.Map;

/**
 * The user's basic data (name, sex, role, birth year, education, experience, e-mail, phone), and
 * saving it.
 */
public class TalentBasicAdapter extends RemoteRecordAdapter {

	public TalentBasicAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getPath() {
		return "/mobile/mod200/user/basicInfo.do";
	}

	@Override
	protected Object[] getBoundFields() {
		// Pairs of a view id and an item key; the keys holding "|" are passed on exactly as
		// written.
		return new Object[] {R.id.st_user_name, "userName", R.id.st_user_sex, "userSex", R.id.st_user_role, "roleLabel", R.id.st_user_birthday, "birthYear", R.id.st_user_education, "eduBackground", R.id.st_user_experience, "workYears", R.id.st_user_email, "userEmail|email", R.id.st_user_phone, "userMobile|mobile"};
	}

	@Override
	protected void completeItem(Map<String, Object> item) {
		// The s_ entries hold the selItem forms; the raw texts stay under eduBackground and
		// workYears.
		item.put("s_EduBackground", selItem(text(item, "eduBackground")));
		item.put("s_WorkExperience", selItem(text(item, "workYears")));
	}

	/** Saves the job seeker's basic data: {success, msg}, or null when the server could not be reached. */
	public Map<String, Object> saveBasicMessage(ParamMap user) {
		// Sends the given map unchanged in a single request.
		return RemoteRecordAdapter.post("/mobile/mod200/user/saveBasicInfo.do", user);
	}

	/** Saves the recruiter's basic data: {success, msg}, or null when the server could not be reached. */
	public Map<String, Object> saveBasicInfo(ParamMap user) {
		return RemoteRecordAdapter.post("/mobile/mod200/user/saveBasicInfo.do", user);
	}
}
