/*
 * Saves a talent user's basic resume fields in one request and reads the resume back for editing.
 * saveResumeData renames its arguments into the server's parameter names, posts them and reduces
 * the reply to a success flag and an optional message through wrap. getData hands the work to
 * ResumeDetailBpo using this object's context. An empty response or malformed JSON yields null.
 */
package com.valberix.mobile.android.modules.start.model.bpo;

import android.content.Context;

import com.valberix.mobile.android.aframe.model.bpo.BaseBpo;
import com.valberix.mobile.android.aframe.util.HttpHelper;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.UrlParamsBuilder;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.talent.model.bpo.ResumeDetailBpo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人才一步保存
 * 
 */
public class TalentUserOneStepBpo extends BaseBpo {

	public TalentUserOneStepBpo(Context context) {
		super(context);
	}

	// 保存数据
	public Map<String, Object> saveResumeData(String userName,
			String userSchool, String userPost, String userSalary,
			String userEducation) {
		String url = "http://app.recruit.example/mobile/mod105/resume/initResume.do";
		// Argument names differ from the sent keys: userSchool goes as university, userEducation
		// as eduBackground, userSalary as expectSalary and userPost as expectPost.
		String params = UrlParamsBuilder.create().add(BaseApplication.cachedUserId, BaseApplication.cachedUserName)
				.add("userName", userName).add("university", userSchool)
				.add("eduBackground", userEducation).add("expectSalary", userSalary)
				.add("expectPost", userPost).toString();
		String json = HttpHelper.post(url, params);
		return StringUtils.isEmpty(json) ? null : wrap(json);
	}

	// 数据返回包装
	private Map<String, Object> wrap(String json) {
		// The result holds only "success" when it is true, or "success" plus "msg" when it is
		// false; content in the reply is ignored.
		Map<String, Object> map = null;
		try {
			map = new HashMap<String, Object>();
			JSONObject jobj = new JSONObject(json);
			boolean success = jobj.optBoolean("success");
			if (success) {
				map.put("success", success);
			} else {
				String msg = jobj.optString("msg", "保存失败,请检查网络!");
				map.put("success", success);
				map.put("msg", msg);
			}
		} catch (JSONException e) {
			map = null;
			e.printStackTrace();
		}
		return map;
	}

	// 获取简历数据
	public Map<String, Object> getData() {
        // Loading goes through ResumeDetailBpo, so the map's keys and null behaviour are those of
        // loadResumeDetail.
        return (new ResumeDetailBpo(context)).loadResumeDetail(null, "true");
	}



}
