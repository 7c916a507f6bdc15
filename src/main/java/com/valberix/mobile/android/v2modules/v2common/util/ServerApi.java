package com.valberix.mobile.android.v2modules.v2common.util;

import com.valberix.mobile.android.aframe.util.HttpHelper;
import com.valberix.mobile.android.common.application.BaseApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The v2 screens' calls to the app's own server: a form POST to a /mobile/modNNN/... path with the
 * session (cachedUserId=cachedUserName, as the login left it); the answer {success, msg, content}
 * comes back as a Map, its content as Maps and Lists.
 */
public final class ServerApi {
	private static final String HOST = "http://app.recruit.example";

	private ServerApi() {
	}

	/** The whole answer, or null when the server could not be reached or answered no JSON. */
	public static Map<String, Object> post(String path, Map<String, ?> params) {
		StringBuilder body = new StringBuilder();
		if (BaseApplication.cachedUserId != null && BaseApplication.cachedUserName != null) {
			append(body, BaseApplication.cachedUserId, BaseApplication.cachedUserName);
		}
		if (params != null) {
			for (Map.Entry<String, ?> e : params.entrySet()) {
				if (e.getValue() != null) {
					append(body, e.getKey(), String.valueOf(e.getValue()));
				}
			}
		}
		String json = HttpHelper.post(HOST + path, body.toString());
		try {
			Object answer = json == null ? null : toJava(new JSONObject(json));
			return answer instanceof Map ? (Map<String, Object>) answer : null;
		} catch (JSONException e) {
			return null;
		}
	}

	/** The record the server answered, or null when the call failed. */
	public static Map<String, Object> record(String path, Map<String, ?> params) {
		Map<String, Object> answer = post(path, params);
		Object content = isSuccess(answer) ? answer.get("content") : null;
		return content instanceof Map ? (Map<String, Object>) content : null;
	}

	/** Page pageNum (from 1) of the rows the server answered: an empty list when there are none, null when the call failed. */
	public static List<Map<String, Object>> list(String path, Map<String, ?> params, int pageNum) {
		Map<String, Object> all = new HashMap<String, Object>();
		if (params != null) {
			all.putAll(params);
		}
		all.put("pageNum", String.valueOf(pageNum));
		Map<String, Object> answer = post(path, all);
		if (!isSuccess(answer)) {
			return null;
		}
		Object content = answer.get("content");
		if (content instanceof Map) {
			content = ((Map<?, ?>) content).get("listx");
		}
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		if (content instanceof List) {
			for (Object row : (List<?>) content) {
				if (row instanceof Map) {
					rows.add((Map<String, Object>) row);
				}
			}
		}
		return rows;
	}

	/**
	 * What sharing the record params name (a resume, company, activity...) takes: {success, msg, url,
	 * title, summary, pic}, or null when the server could not be reached.
	 */
	public static Map<String, Object> shareData(String type, Map<String, ?> params) {
		Map<String, Object> all = new HashMap<String, Object>();
		if (params != null) {
			all.putAll(params);
		}
		all.put("type", type);
		Map<String, Object> answer = post("/mobile/mod200/share/shareInfo.do", all);
		if (answer == null) {
			return null;
		}
		Map<String, Object> share = new HashMap<String, Object>();
		share.put("success", isSuccess(answer));
		share.put("msg", answer.get("msg"));
		Object content = answer.get("content");
		if (content instanceof Map) {
			Map<?, ?> shared = (Map<?, ?>) content;
			share.put("url", shared.get("url"));
			share.put("title", first(shared, "title", "postName", "entName", "entpName", "userName"));
			share.put("summary", first(shared, "intro", "signature", "content"));
			share.put("pic", first(shared, "pic", "headPic", "entpLogo", "coverUrl"));
		}
		return share;
	}

	private static Object first(Map<?, ?> map, String... keys) {
		for (String key : keys) {
			if (map.get(key) != null) {
				return map.get(key);
			}
		}
		return null;
	}

	public static boolean isSuccess(Map<String, Object> answer) {
		return answer != null && Boolean.TRUE.equals(answer.get("success"));
	}

	/** JSON text as Maps and Lists, or null when it is not JSON. */
	public static Object parse(String json) {
		try {
			String t = json == null ? "" : json.trim();
			return t.startsWith("[") ? toJava(new JSONArray(t)) : t.startsWith("{") ? toJava(new JSONObject(t)) : null;
		} catch (JSONException e) {
			return null;
		}
	}

	private static Object toJava(Object json) throws JSONException {
		if (json instanceof JSONObject) {
			JSONObject obj = (JSONObject) json;
			Map<String, Object> map = new HashMap<String, Object>();
			for (Iterator<String> it = obj.keys(); it.hasNext();) {
				String key = it.next();
				map.put(key, toJava(obj.get(key)));
			}
			return map;
		}
		if (json instanceof JSONArray) {
			JSONArray array = (JSONArray) json;
			List<Object> list = new ArrayList<Object>();
			for (int i = 0; i < array.length(); i++) {
				list.add(toJava(array.get(i)));
			}
			return list;
		}
		return json == JSONObject.NULL ? null : json;
	}

	private static void append(StringBuilder body, String key, String value) {
		try {
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(URLEncoder.encode(key, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
