/*
 * Uses an empty map as its item, so nothing is fetched, and sends an interview notice built from a
 * form map.
 */
package com.valberix.mobile.android.modules.htalentmng.model.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.HashMap;
import java.util.Map;

/**
 * 面试通知：给人才(telentId)发送某职位的面试时间、地点与联系人
 */
public class InterviewNotifyAdapter extends PlaneDataAdapter {

	public InterviewNotifyAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected Object loadItem() {
		// The empty map stands as the loaded item, so no request is made before the form is filled
		// in.
		return new HashMap<String, Object>();
	}

	/**
	 * 发送面试通知：success、msg
	 */
	public Map<String, Object> sendInterviewNotify(Map<String, Object> notify) {
		// The parts are joined without padding: month 3, day 7 and hour 9 appear as 3, 7 and 9:00.
		// A missing key appears as the text null.
		String iviewTime = notify.get("interviewYear") + "-" + notify.get("interviewMonth") + "-"
				+ notify.get("interviewDay") + " " + notify.get("interviewHour") + ":00";
		// The notify map seeds the request parameters. telentId is then added again as userId, and
		// the built time is added as iviewTime.
		return ModuleData.post("/mobile/mod106/recruit/sendInterview.do", ModuleData.params(notify)
				.add("userId", notify.get("telentId")).add("iviewTime", iviewTime));
	}
}
