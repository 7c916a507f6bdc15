package com.valberix.mobile.android.modules;

import com.valberix.mobile.android.aframe.util.HttpHelper;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.UrlParamsBuilder;
import com.valberix.mobile.android.common.application.BaseApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The requests of the modules' data adapters to the legacy server, which answers {success, msg, content}: each is
 * sent with the signed-in user's token pair, and its answer (with msgCode when the server names one) is read into
 * maps and lists whose plain values are strings, as the screens read them.
 */
public final class ModuleHttp {

	private ModuleHttp() {
	}

	/** A builder already holding the user's token pair, for the parameters of a request. */
	public static UrlParamsBuilder params() {
		UrlParamsBuilder builder = UrlParamsBuilder.create();
		if (!StringUtils.isEmpty(BaseApplication.cachedUserId)) {
			builder.add(BaseApplication.cachedUserId, BaseApplication.cachedUserName);
		}
		return builder;
	}

	/**
	 * Posts to a path of the legacy server: null when it could not be reached, else the answer with "success"
	 * (Boolean), "msg" and "content".
	 */
	public static Map<String, Object> post(String path, UrlParamsBuilder params) {
		String json = HttpHelper.post("http://app.recruit.example" + path, params.toString());
		if (StringUtils.isEmpty(json)) {
			return null;
		}
		try {
			JSONObject jobj = new JSONObject(json);
			Map<String, Object> answer = new LinkedHashMap<String, Object>();
			boolean success = jobj.optBoolean("success");
			answer.put("success", success);
			answer.put("msg", jobj.optString("msg", success ? "操作成功" : "操作失败,请检查网络!"));
			answer.put("content", toJava(jobj.opt("content")));
			if (jobj.has("msgCode")) {
				answer.put("msgCode", jobj.optString("msgCode"));
			}
			return answer;
		} catch (JSONException e) {
			return null;
		}
	}

	/** The record an answer holds, or null when the request failed. */
	@SuppressWarnings("unchecked")
	public static Map<String, Object> record(Map<String, Object> answer) {
		if (answer == null || !Boolean.TRUE.equals(answer.get("success"))) {
			return null;
		}
		Object content = answer.get("content");
		return content instanceof Map ? (Map<String, Object>) content : new LinkedHashMap<String, Object>();
	}

	/**
	 * The answer of a request as the screens that read it whole see it: success, msg and msgCode beside the
	 * fields of its record; null when the server could not be reached.
	 */
	@SuppressWarnings("unchecked")
	public static Map<String, Object> flat(Map<String, Object> answer) {
		if (answer == null) {
			return null;
		}
		Map<String, Object> flat = new LinkedHashMap<String, Object>(answer);
		Object content = answer.get("content");
		if (content instanceof Map) {
			flat.remove("content");
			flat.putAll((Map<String, Object>) content);
			flat.put("success", answer.get("success"));
			flat.put("msg", answer.get("msg"));
		}
		return flat;
	}

	/** The rows an answer holds (a page's "listx", or the content itself), or null when the request failed. */
	@SuppressWarnings("unchecked")
	public static List<Object> rows(Map<String, Object> answer) {
		if (answer == null || !Boolean.TRUE.equals(answer.get("success"))) {
			return null;
		}
		Object content = answer.get("content");
		if (content instanceof Map) {
			content = ((Map<String, Object>) content).get("listx");
		}
		return content instanceof List ? (List<Object>) content : new ArrayList<Object>();
	}

	private static Object toJava(Object json) {
		if (json instanceof JSONObject) {
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			JSONObject obj = (JSONObject) json;
			Iterator<String> keys = obj.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				map.put(key, toJava(obj.opt(key)));
			}
			return map;
		}
		if (json instanceof JSONArray) {
			List<Object> list = new ArrayList<Object>();
			JSONArray array = (JSONArray) json;
			for (int i = 0; i < array.length(); i++) {
				list.add(toJava(array.opt(i)));
			}
			return list;
		}
		return json == null || json == JSONObject.NULL ? null : String.valueOf(json);
	}
}
