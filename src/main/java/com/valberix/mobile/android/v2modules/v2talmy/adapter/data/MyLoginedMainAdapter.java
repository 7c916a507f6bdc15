package com.valberix.mobile.android.v2modules.v2talmy.adapter.data;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteRecordAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * The job seeker's "Me" page: his name, label and counts of deliveries and saved jobs; and what
 * sharing his page takes.
 */
public class MyLoginedMainAdapter extends RemoteRecordAdapter {

	public MyLoginedMainAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getPath() {
		return "/mobile/mod200/user/myInfo.do";
	}

	@Override
	protected Object[] getBoundFields() {
		return new Object[] {R.id.tv_user_name, "userName", R.id.tv_people_label, "roleLabel", R.id.tv_send_num, "delivered", R.id.tv_store_num, "stored"};
	}

	/** {success, msg, url, title, summary, pic} for sharing the user's resume page, or null when offline. */
	public Map<String, Object> getShareData() {
		// Until the record has loaded, params stays empty and the share call goes out without
		// resumeId.
		Object item = getItem(0);
		Map<String, Object> params = new HashMap<String, Object>();
		if (item instanceof Map) {
			params.put("resumeId", RemoteRecordAdapter.value((Map<String, Object>) item, "resumeId|id"));
		}
		// The same share call as the homepage makes, with the kind fixed to "resume".
		return RemoteRecordAdapter.shareData("resume", params);
	}
}
