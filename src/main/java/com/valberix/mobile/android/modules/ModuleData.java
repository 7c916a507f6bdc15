package com.valberix.mobile.android.modules;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.HttpHelper;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.UrlParamsBuilder;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.widget.editText.ValidEditText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the modules' data adapters share: their requests to the legacy server, which answers {success, msg,
 * content}, each sent with the signed-in user's token pair and its answer read into maps and lists whose plain
 * values are strings, as the screens read them; the values the screen's activity keeps; and how a record shows.
 */
public final class ModuleData {

	private ModuleData() {
	}

	/** A builder already holding the user's token pair, for the parameters of a request. */
	public static UrlParamsBuilder params() {
		UrlParamsBuilder builder = UrlParamsBuilder.create();
		if (!StringUtils.isEmpty(BaseApplication.cachedUserId)) {
			builder.add(BaseApplication.cachedUserId, BaseApplication.cachedUserName);
		}
		return builder;
	}

	/** A builder holding the user's token pair and every entry of values. */
	public static UrlParamsBuilder params(Map<?, ?> values) {
		UrlParamsBuilder builder = params();
		for (Map.Entry<?, ?> entry : values.entrySet()) {
			builder.add(String.valueOf(entry.getKey()), entry.getValue());
		}
		return builder;
	}

	/**
	 * Posts to a path of the legacy server: null when it could not be reached, else the answer with "success"
	 * (Boolean), "msg" and "content".
	 */
	public static Map<String, Object> post(String path, UrlParamsBuilder params) {
		String json = HttpHelper.post(path, params.toString());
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

	/** A value the screen's activity keeps (BaseFrameActivity.storeParam), as a string. */
	public static String param(Fragment fragment, String key) {
		Object value = fragment.getActivity() instanceof BaseFrameActivity
				? ((BaseFrameActivity) fragment.getActivity()).getParam(key) : null;
		return DataUtils.toStringSafe(value);
	}

	/** Shows a value in the text view or form field id under root, when both are there. */
	public static void text(View root, int id, Object value) {
		View view = root == null ? null : root.findViewById(id);
		if (view instanceof TextView && value != null) {
			((TextView) view).setText(value.toString());
		} else if (view instanceof ValidEditText && value != null) {
			((ValidEditText) view).setText(value.toString());
		}
	}

	/** Records with a position, each given its location "latitude,longitude" as the map screens read it. */
	@SuppressWarnings("unchecked")
	public static List<Map<String, Object>> points(List<Object> rows) {
		List<Map<String, Object>> points = new ArrayList<Map<String, Object>>();
		if (rows != null) {
			for (Object row : rows) {
				Map<String, Object> map = (Map<String, Object>) row;
				if (map.get("positionlat") != null && map.get("positionlng") != null) {
					map.put("location", map.get("positionlat") + "," + map.get("positionlng"));
					points.add(map);
				}
			}
		}
		return points;
	}

	/** The options of a single-choice list ("name===code") from base data (code to name), a heading first. */
	public static List<String> options(Map<String, Object> codes) {
		List<String> options = new ArrayList<String>();
		options.add("===");
		if (codes != null) {
			for (Map.Entry<String, Object> entry : codes.entrySet()) {
				options.add(entry.getValue() + "===" + entry.getKey());
			}
		}
		return options;
	}

	/** A list row showing two fields of a record (a map). */
	public static View row(View convertView, ViewGroup parent, Object item, String title, String detail) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
		Map<?, ?> map = item instanceof Map ? (Map<?, ?>) item : null;
		((TextView) row.findViewById(android.R.id.text1)).setText(map == null ? null : DataUtils.toStringSafe(map.get(title)));
		((TextView) row.findViewById(android.R.id.text2)).setText(map == null ? null : DataUtils.toStringSafe(map.get(detail)));
		return row;
	}

	public static Object toJava(Object json) {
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
