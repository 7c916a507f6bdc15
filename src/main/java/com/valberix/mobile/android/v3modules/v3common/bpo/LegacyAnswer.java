package com.valberix.mobile.android.v3modules.v3common.bpo;

import com.valberix.mobile.android.aframe.util.HttpHelper;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.UrlParamsBuilder;
import com.valberix.mobile.android.common.application.BaseApplication;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.valberix.mobile.android.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Requests to the legacy server and its answers {success, msg, msgCode, content} as the maps the
 * v3 screens read {success, msg, msgCode, content} as the maps the v3 screens read:
 * one record (the content's fields beside success, msg and msgCode) or the rows of a list.
 */
public class LegacyAnswer {

	public static final String SERVER = "http://app.recruit.example";

	/** Parameters of a request made by the logged-in user (his session token first). */
	public static UrlParamsBuilder params() {
		return UrlParamsBuilder.create().add(BaseApplication.cachedUserId, BaseApplication.cachedUserName);
	}

	/** Posts to a path of the legacy server; null when nothing came back. */
	public static Map<String, Object> post(String path, UrlParamsBuilder params) {
		return toMap(HttpHelper.post(SERVER + path, params.toString()));
	}

	/** The rows of a list answer (content.listx or a content array); null when nothing came back. */
	public static List<Map<String, Object>> list(String path, UrlParamsBuilder params) {
		String json = HttpHelper.post(SERVER + path, params.toString());
		if (StringUtils.isEmpty(json)) {
			return null;
		}
		try {
			JSONObject answer = new JSONObject(json);
			Object content = answer.opt("content");
			if (content instanceof JSONObject) {
				content = ((JSONObject) content).opt("listx");
			}
			return content instanceof JSONArray ? toList((JSONArray) content) : new ArrayList<Map<String, Object>>();
		} catch (JSONException e) {
			return null;
		}
	}

	/** A list row (v3_list_item) showing a title and a line of details. */
	public static View row(View convertView, ViewGroup parent, String title, String info) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.v3_list_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_post_name)).setText(title);
		((TextView) convertView.findViewById(R.id.tv_post_info)).setText(info);
		return convertView;
	}

	/** A list row with a tick box (v3_pick_list_item); the tick is kept in the row's "picked". */
	@SuppressWarnings("unchecked")
	public static View pickRow(Context context, View convertView, Object row, String title, String info) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.v3_pick_list_item, null);
		}
		final Map<String, Object> record = (Map<String, Object>) row;
		CheckBox box = (CheckBox) convertView.findViewById(R.id.id_ceck);
		box.setOnCheckedChangeListener(null);
		box.setChecked(Boolean.TRUE.equals(record.get("picked")));
		box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				record.put("picked", isChecked);
			}
		});
		((TextView) convertView.findViewById(R.id.tv_post_name)).setText(title);
		((TextView) convertView.findViewById(R.id.tv_post_info)).setText(info);
		return convertView;
	}

	/** The values of key in the ticked rows of the adapter, joined by commas. */
	public static String picked(Adapter adapter, String key) {
		StringBuilder ids = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object row = adapter.getItem(i);
			if (row instanceof Map && Boolean.TRUE.equals(((Map<?, ?>) row).get("picked"))) {
				ids.append(ids.length() == 0 ? "" : ",").append(((Map<?, ?>) row).get(key));
			}
		}
		return ids.toString();
	}

	public static Map<String, Object> toMap(String json) {
		if (StringUtils.isEmpty(json)) {
			return null;
		}
		try {
			JSONObject answer = new JSONObject(json);
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			Object content = answer.opt("content");
			if (content instanceof JSONObject) {
				map.putAll(toMap((JSONObject) content));
			} else if (content != null && content != JSONObject.NULL) {
				map.put("content", toValue(content));
			}
			map.put("success", answer.optBoolean("success"));
			map.put("msg", answer.optString("msg"));
			if (answer.has("msgCode")) {
				map.put("msgCode", answer.optString("msgCode"));
			}
			return map;
		} catch (JSONException e) {
			return null;
		}
	}

	public static Map<String, Object> toMap(JSONObject obj) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		Iterator<String> keys = obj.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			map.put(key, toValue(obj.opt(key)));
		}
		return map;
	}

	public static List<Map<String, Object>> toList(JSONArray array) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < array.length(); i++) {
			Object o = array.opt(i);
			if (o instanceof JSONObject) {
				list.add(toMap((JSONObject) o));
			}
		}
		return list;
	}

	private static Object toValue(Object o) {
		if (o instanceof JSONObject) {
			return toMap((JSONObject) o);
		}
		if (o instanceof JSONArray) {
			return toList((JSONArray) o);
		}
		return o == JSONObject.NULL ? null : String.valueOf(o);
	}
}
