/*
 * Saves a résumé's extra message text against the given résumé id.
 */
package com.valberix.mobile.android.modules.tmyresume.model.adapter;

import android.content.Context;

import com.valberix.mobile.android.modules.ModuleData;

import java.util.Map;

/**
 * 保存简历的其他信息(自我描述)
 */
public class ExtraMessageAdapter {

	public ExtraMessageAdapter(Context context) {
	}

	/**
	 * success、msg
	 */
	public Map<String, Object> save(String extraMessage, String resumeId) {
		// Both values are sent as given, and the server answer comes back unchanged.
		return ModuleData.post("/mobile/mod105/resume/saveExtraMessage.do",
				ModuleData.params().add("resumeId", resumeId).add("extraMessage", extraMessage));
	}
}
