package com.valberix.mobile.android.v2modules.v2hrmy.data.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteRecordAdapter;

import java.util.Map;

/**
 * The recruiter's company data as he edits it, its welfare tags to choose from, and saving it.
 */
public class EntpInfoAdapter extends RemoteRecordAdapter {

	public EntpInfoAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getPath() {
		return "/mobile/mod200/entp/entpInfo.do";
	}

	@Override
	protected Object[] getBoundFields() {
		// Pairs of view id and item key: each view shows, and is edited as, that key.
		return new Object[] {R.id.st_entp_name, "entName", R.id.st_entp_simplename, "entSimpleName", R.id.st_entp_livecity, "entpCity", R.id.st_entp_territory, "territory", R.id.st_entp_site, "entpSite", R.id.st_entp_address, "entpAddress", R.id.st_entp_welfare, "entpTag", R.id.et_entp_intro, "entpIntro"};
	}

	@Override
	protected void completeItem(Map<String, Object> item) {
		// Selectors get their value wrapped by selItem. The welfare text is kept as it came, for
		// its own field.
		item.put("s_scope", selItem(text(item, "scope")));
		item.put("s_entpNature", selItem(text(item, "entpNature")));
		item.put("s_entpTag", text(item, "entpTag"));
		ParamMap tags = new ParamMap();
		// Tags are comma separated. Blank ones are dropped and the rest trimmed: "a, ,b " gives
		// {0:a, 1:b, 2:+}.
		for (String tag : text(item, "entpTag").split(",")) {
			if (tag.trim().length() > 0) {
				tags.put(String.valueOf(tags.size()), tag.trim());
			}
		}
		// A trailing "+" is always added, so the map is never empty: "" gives {0:+}. Keys stay
		// consecutive because each one is the current size.
		tags.put(String.valueOf(tags.size()), "+");
		item.put("sMap", tags);
	}

	/** Saves the company data: {success, msg}, or null when the server could not be reached. */
	public Map<String, Object> saveEntpInfo(ParamMap entp) {
		return RemoteRecordAdapter.post("/mobile/mod200/entp/saveEntpInfo.do", entp);
	}
}
