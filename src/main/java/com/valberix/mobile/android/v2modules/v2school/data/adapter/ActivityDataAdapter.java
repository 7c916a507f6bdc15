/*
 * Loads one campus activity's detail record for the detail screen and then adds the user's
 * registration state to it. The record comes from getPath with getParams. completeItem then runs
 * on that record and makes a second request only when a user id is cached. It reuses getParams, so
 * both requests carry the same activityId taken from the host activity's parameters.
 */
package com.valberix.mobile.android.v2modules.v2school.data.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteRecordAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * One campus activity (the activity's "activityId"): its data and counts; "content" and "isRegist"
 * tell whether the user registered ("1") or not ("0").
 */
public class ActivityDataAdapter extends RemoteRecordAdapter {

	public ActivityDataAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getPath() {
		return "/mobile/mod200/school/activity/detail.do";
	}

	@Override
	protected Map<String, ?> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("activityId", ((BaseFrameFragment) fragment).getParamActivity("activityId"));
		return params;
	}

	@Override
	protected Object[] getBoundFields() {
		// Entries alternate view id and record key, so the array must keep an even length; each id
		// is followed by the key or keys whose value fills that view.
		return new Object[] {R.id.tv_activity_title, "title|activityName", R.id.tv_activity_time, "startTime", R.id.tv_activity_address, "address", R.id.tv_activity_intro, "intro|content", R.id.tv_activity_registtext, "registNum", R.id.tv_action_zambia, "praiseNum", R.id.tv_action_comment, "commentNum"};
	}

	/** Asks, for a logged-in user, whether he registered. */
	@Override
	protected void completeItem(Map<String, Object> item) {
		// A guest, one with no cached user id, skips the request entirely and is treated as not
		// registered.
		Map<String, Object> regist = BaseApplication.cachedUserId == null ? null
				: RemoteRecordAdapter.record("/mobile/mod200/school/activity/registState.do", getParams());
		// A null answer gives "0"; otherwise isRegist must convert to more than zero, so 1 gives
		// "1" and 0 gives "0".
		String isRegist = regist != null && DataUtils.toInt(regist.get("isRegist")) > 0 ? "1" : "0";
		item.put("isRegist", isRegist);
		// The same flag overwrites content, replacing whatever the detail record held under that
		// key.
		item.put("content", isRegist);
	}
}
