package com.valberix.mobile.android.v2modules.v2talhome.model.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.aframe.util.PreferenceUtils;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteRecordAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The talent home page before login: its sections (carls, videoResume, jobMarket, guessYou,
 * activity, course) from the server, and the last answer kept for the next start.
 */
public class TalentHomeDataAdapter extends PlaneDataAdapter {
	public static final String INDEX_PATH = "/mobile/mod200/index/talentIndex.do";

	public TalentHomeDataAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected Object loadItem() {
		return getRemoteIndexData();
	}

	public Map<String, List<Map<String, Object>>> getLocalIndexData() {
		return cachedIndex(context, INDEX_PATH);
	}

	public Map<String, List<Map<String, Object>>> getRemoteIndexData() {
		return loadIndex(context, INDEX_PATH);
	}

	/** The sections the server answers at path (lists by name), kept under path for cachedIndex; null when the call failed. */
	public static Map<String, List<Map<String, Object>>> loadIndex(Context context, String path) {
		// A null answer means the call failed. The cached copy then stays as it was.
		Map<String, Object> content = RemoteRecordAdapter.record(path, null);
		if (content == null) {
			return null;
		}
		// The whole answer is stored, including non-list entries, under the path itself as the
		// key, so each index page keeps its own copy.
		PreferenceUtils.put(context, path, new JSONObject(content).toString());
		return sections(content);
	}

	/** The sections loadIndex last kept for path, or null. */
	public static Map<String, List<Map<String, Object>>> cachedIndex(Context context, String path) {
		String cached = (String) PreferenceUtils.get(context, path, "");
		try {
			// Text that no longer parses counts as nothing cached, rather than failing the start.
			return cached.length() == 0 ? null : sections((Map<String, Object>) ModuleData.toJava(new JSONObject(cached)));
		} catch (JSONException e) {
			return null;
		}
	}

	private static Map<String, List<Map<String, Object>>> sections(Map<String, Object> content) {
		Map<String, List<Map<String, Object>>> sections = new HashMap<String, List<Map<String, Object>>>();
		for (Map.Entry<String, Object> e : content.entrySet()) {
			// Only list values become sections; entries such as success or msg are dropped. The
			// cast does not check the list's elements.
			if (e.getValue() instanceof List) {
				sections.put(e.getKey(), (List<Map<String, Object>>) e.getValue());
			}
		}
		return sections;
	}
}
