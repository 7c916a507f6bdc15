/*
 * Loads and saves the enterprise profile of a recruiting user in one step. getData posts the
 * cached user parameter to the enterprise detail endpoint and turns the JSON reply into a flat map
 * of twelve string fields through wrapEntpDetailData. saveResumeData posts the entered enterprise
 * fields and passes the reply to wrap, which reports success, the new entpId or a failure message.
 * Both return null when the response is empty or cannot be parsed, so callers must check for null
 * before reading keys.
 */
package com.valberix.mobile.android.modules.start.model.bpo;

import android.content.Context;

import com.valberix.mobile.android.aframe.model.bpo.BaseBpo;
import com.valberix.mobile.android.aframe.util.HttpHelper;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.UrlParamsBuilder;
import com.valberix.mobile.android.common.application.BaseApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 招聘方初始化一步保存
 * 
 */
public class HRUserOneStepBpo extends BaseBpo {
	public HRUserOneStepBpo(Context context) {
		super(context);
	}

	// 数据返回包装
	private Map<String, Object> wrap(String json) {
		// Three outcomes reach the caller: null for malformed JSON or a success reply without a
		// content object, {success=true, entpId} on success, or {success=false, msg} otherwise.
		Map<String, Object> map = null;
		try {
			map = new HashMap<String, Object>();
			JSONObject jobj = new JSONObject(json);
			// optBoolean yields false when the key is absent, so a reply without "success" goes
			// down the failure branch.
			boolean success = jobj.optBoolean("success");
			if (success) {
				// getJSONObject throws when content is missing, which lands in the catch and
				// discards the whole map.
				JSONObject obj = jobj.getJSONObject("content");

				// When entpId is absent the string "0" is stored instead, so callers always
				// receive a String for this key on success.
				String entpId = obj.optString("entpId","0");
				map.put("entpId", entpId);
				map.put("success", success);
			} else {
				// The fallback message is used only when the server sends no msg key.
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
	
	// 获取entpdetail数据
	public Map<String, Object> getData() {
		String url = "http://app.recruit.example/mobile/mod106/entp/entpDetail.do";
		String params = UrlParamsBuilder.create()
				.add(BaseApplication.cachedUserId,
						BaseApplication.cachedUserName).toString();
		String json = HttpHelper.post(url, params);
		// An empty response short-circuits to null without any parsing.
		return StringUtils.isEmpty(json) ? null : wrapEntpDetailData(json);
	}

	// 数据返回包装
	private Map<String, Object> wrapEntpDetailData(String json) {
		// Unlike wrap, this never checks the success flag; any reply with a content object
		// produces a full map.
		Map<String, Object> map = null;
		try {
			map = new HashMap<String, Object>();
			JSONObject jobj = new JSONObject(json);
			
			// A missing content object throws here, so the method returns null instead of a
			// partially filled map.
			JSONObject obj = jobj.getJSONObject("content");

			String entSimpleName = obj.optString("entSimpleName", "");
			String entName = obj.optString("entName", "");
			String entpEmail = obj.optString("entpEmail", "");
			String transTerritory = obj.optString("transTerritory","");
			String entpCity = obj.optString("entpCity", "");
			String entpAddress = obj.optString("entpAddress", "");
			String terrDirection = obj.optString("terrDirection", "");
			String territory = obj.optString("territory", "");

			// The one-argument optString also falls back to an empty string, so all twelve values
			// default to "" when absent.
			String transEntpLicence = obj.optString("transEntpLicence");
			String transEntpCityVal = obj.optString("transEntpCityVal");
			String positionlat = obj.optString("positionlat");
			String positionlng = obj.optString("positionlng");

			map.put("transEntpLicence", transEntpLicence);
			map.put("entSimpleName", entSimpleName);
			map.put("entName", entName);
			map.put("entpEmail", entpEmail);
			map.put("transTerritory", transTerritory);
			map.put("entpCity", entpCity);
			map.put("transEntpCityVal", transEntpCityVal);
			map.put("entpAddress", entpAddress);
			map.put("terrDirection", terrDirection);
			map.put("positionlat", positionlat);
			map.put("positionlng", positionlng);
			map.put("territory", territory);
			
		} catch (JSONException e) {
			map = null;
			e.printStackTrace();
		}
		return map;
	}
	
	
	// 保存数据
	public Map<String, Object> saveResumeData(String enterprise_simple_name,
			String enterprise_all_name, String enterprise_email,String enterprise_city, String terrDirection, String territory,String enterprise_position,
			String positionlat, String positionlng) {
		String url = "http://app.recruit.example/mobile/mod106/entp/initEntp.do";
		// The enterprise_position argument is sent as entpAddress, and userChannel is always the
		// fixed value "4".
		String params = UrlParamsBuilder.create()
				.add(BaseApplication.cachedUserId,
						BaseApplication.cachedUserName)
				.add("entSimpleName", enterprise_simple_name)
				.add("entName", enterprise_all_name)
				.add("entpEmail", enterprise_email)
				.add("terrDirection", terrDirection)
				.add("territory", territory)
				.add("entpCity", enterprise_city)
				.add("entpAddress", enterprise_position)
				.add("positionlat", positionlat)
				.add("positionlng", positionlng)
				.add("userChannel", "4").toString();
		String json = HttpHelper.post(url, params);
		return StringUtils.isEmpty(json) ? null : wrap(json);
	}

}
