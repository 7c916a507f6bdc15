package com.valberix.mobile.android.v2modules.v2msg.fragment.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The four message assistants of the messages tab, in their order on the tab: title and message type.
 */
public class MsgClazzStyleData {
	/**
	 * Position i of a type array belongs to title i in clazzes(). The arrays must stay as long as
	 * the titles, or clazzes() throws.
	 */
	private static final String[] TYPES = {"1", "3", "5", "6"};
	/** A recruiter's own assistants are types 2 and 4 (HrMsgLoginedMainFragment marks them seen under those). */
	private static final String[] HR_TYPES = {"2", "4", "5", "6"};

	public static List<Map<String, Object>> getTalentMsgClazzList() {
		return clazzes(TYPES, "小椅助手", "求职助手", "活动助手", "课程助手");
	}

	public static List<Map<String, Object>> getHrMsgClazzList() {
		return clazzes(HR_TYPES, "小椅助手", "招聘助手", "活动助手", "课程助手");
	}

	private static List<Map<String, Object>> clazzes(String[] types, String... titles) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		// Goes by the titles; extra types are ignored, and missing ones throw
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < titles.length; i++) {
			// New maps on each call, so the "num" that withCounts writes never reaches another
			// list.
			Map<String, Object> clazz = new HashMap<String, Object>();
			clazz.put("title", titles[i]);
			clazz.put("mesType", types[i]);
			list.add(clazz);
		}
		return list;
	}

	/** The assistants with their number of messages from the server's counts (by message type), or null. */
	public static List<Map<String, Object>> withCounts(List<Map<String, Object>> clazzes, Map<String, Object> counts) {
		// Without counts the answer is null, not the uncounted list.
		if (counts == null) {
			return null;
		}
		for (Map<String, Object> clazz : clazzes) {
			// The server's keys are "type" plus the message type, e.g. "type3". A type it does not
			// name shows "0".
			Object count = counts.get("type" + clazz.get("mesType"));
			clazz.put("num", count == null ? "0" : String.valueOf(count));
		}
		// The same list, changed in place.
		return clazzes;
	}
}
