package com.valberix.mobile.android.v2modules.v2talmy.adapter.data;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteRecordAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * The job seeker's own homepage as others see it: his data and wishes; and what sharing it takes.
 */
public class MyHomePageAdapter extends RemoteRecordAdapter {

	public MyHomePageAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getPath() {
		return "/mobile/mod200/resume/myHomePage.do";
	}

	@Override
	protected Object[] getBoundFields() {
		return new Object[] {R.id.tv_user_name, "userName", R.id.tv_people_label, "roleLabel", R.id.tv_signature, "signature", R.id.tv_hope_post, "post", R.id.tv_hope_city, "expectCity", R.id.tv_hope_salary, "expectSalary"};
	}

	/** {success, msg, url, title, summary, pic} for sharing the user's resume page, or null when offline. */
	public Map<String, Object> getShareData() {
		// Before the first load the item is not a map. The share call then goes out without
		// resumeId.
		Object item = getItem(0);
		Map<String, Object> params = new HashMap<String, Object>();
		if (item instanceof Map) {
			params.put("resumeId", RemoteRecordAdapter.value((Map<String, Object>) item, "resumeId|id"));
		}
		// The kind is always "resume". params may be empty, as above.
		return RemoteRecordAdapter.shareData("resume", params);
	}
}
