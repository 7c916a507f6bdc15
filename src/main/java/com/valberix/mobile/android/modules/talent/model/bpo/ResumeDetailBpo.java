package com.valberix.mobile.android.modules.talent.model.bpo;

import android.content.Context;

import com.valberix.mobile.android.aframe.model.bpo.BaseBpo;
import com.valberix.mobile.android.aframe.util.HttpHelper;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.UrlParamsBuilder;
import com.valberix.mobile.android.common.application.BaseApplication;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 简历详情：resumeId 为空时取当前用户的简历
 */
public class ResumeDetailBpo extends BaseBpo {

	public ResumeDetailBpo(Context context) {
		super(context);
	}

	/**
	 * 返回简历的各字段(字符串)；isMy 为 "true" 时取自己的简历
	 */
	public Map<String, Object> loadResumeDetail(String resumeId, String isMy) {
		String url = "http://app.recruit.example/mobile/mod105/resume/resumeDetail.do";
		UrlParamsBuilder builder = UrlParamsBuilder.create().add(BaseApplication.cachedUserId,
				BaseApplication.cachedUserName).add("isMy", isMy);
		if (!StringUtils.isEmpty(resumeId)) {
			builder.add("resumeId", resumeId);
		}
		String json = HttpHelper.post(url, builder.toString());
		return StringUtils.isEmpty(json) ? null : wrap(json);
	}

	// 数据返回包装
	private Map<String, Object> wrap(String json) {
		Map<String, Object> map = null;
		try {
			map = new HashMap<String, Object>();
			JSONObject jobj = new JSONObject(json);
			boolean success = jobj.optBoolean("success");
			if (success) {
				JSONObject obj = jobj.getJSONObject("content");
				Iterator<String> keys = obj.keys();
				while (keys.hasNext()) {
					String key = keys.next();
					map.put(key, obj.optString(key));
				}
			} else {
				map.put("msg", jobj.optString("msg", "加载失败,请检查网络!"));
			}
			map.put("success", success);
		} catch (JSONException e) {
			map = null;
			e.printStackTrace();
		}
		return map;
	}
}
