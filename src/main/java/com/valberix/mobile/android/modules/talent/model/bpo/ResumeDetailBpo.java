/*
 * Requests a resume detail record, either for the current user or for a given resumeId, and
 * returns what ModuleData.record extracts from the response.
 */
package com.valberix.mobile.android.modules.talent.model.bpo;

import android.content.Context;

import com.valberix.mobile.android.aframe.model.bpo.BaseBpo;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.UrlParamsBuilder;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.Map;

/**
 * 简历详情
 */
public class ResumeDetailBpo extends BaseBpo {

	public ResumeDetailBpo(Context context) {
		super(context);
	}

	/**
	 * 简历的各字段；isMy 为 "true" 时取当前用户自己的简历，否则取 resumeId 的简历。取不到时为 null
	 */
	public Map<String, Object> loadResumeDetail(String resumeId, String isMy) {
		UrlParamsBuilder params = ModuleData.params();
		// The user's own resume takes precedence. When isMy is "true", the resumeId argument is
		// ignored and the id from BaseApplication.getUserInfo() is sent, which requires that user
		// info to be non-null.
		if ("true".equals(isMy)) {
			params.add("userId", BaseApplication.getUserInfo().getId());
		} else if (!StringUtils.isEmpty(resumeId)) {
			params.add("resumeId", resumeId);
		}
		return ModuleData.record(ModuleData.post("/mobile/mod105/resume/resumeDetail.do", params));
	}
}
