package com.valberix.mobile.android.v2modules.v2hrmy.model.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteRecordAdapter;

import java.util.Collections;
import java.util.Map;

/**
 * The recruiter's own company page: the company's data and place, and what sharing it takes.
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
		// The name key uses the same "a|b" form as PublishAdapter's fmt keys.
		return new Object[] {R.id.tv_entp_name, "entName|entpName", R.id.tv_good_count, "praiseCount"};
	}

	/** The share data of the recruiter's company (success, msg, url, title, summary, pic); off the UI thread. */
	@SuppressWarnings("unchecked")
	public Map<String, Object> getData() {
		// Without a loaded record, the share data is asked for with a null entpId.
		Map<String, Object> entp = (Map<String, Object>) getItem(0);
		// A blocking request, hence off the UI thread.
		return shareData("entp", Collections.singletonMap("entpId", entp == null ? null : entp.get("entpId")));
	}
}
