/*
 * Pages nearby resumes from the server and lets the user tick rows, then sends the ticked resume
 * ids in one request. loadPage takes its location and filters from the attached fragment, or from
 * the adapter's own fragment when none is attached. getView draws tick rows whose state ListRows
 * keeps in each record under picked. getResumeData reads that state back through ListRows.picked.
 */
package com.valberix.mobile.android.v3modules.hrnearbyresume.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.util.UrlParamsBuilder;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.v3modules.v3common.commonview.ListRows;

import java.util.List;
import java.util.Map;

/**
 * The resumes near the recruiter ("CurrentLocation", filtered by the picks of the screen); the
 * rows he ticks join his first selection through getResumeData.
 */
public class NearbyResumeAdapter extends DataAdapter {

	/**
	 * Set by attachFragment. While it is null, loadPage casts the constructor's fragment to
	 * BaseFrameFragment, so that fragment must be one.
	 */
	private BaseFrameFragment attached;

	public NearbyResumeAdapter(Fragment fragment) {
		super(fragment);
	}

	public void attachFragment(BaseFrameFragment fragment) {
		attached = fragment;
	}

	@Override
	protected List<?> loadPage(int pageIndex) {
		BaseFrameFragment f = attached != null ? attached : (BaseFrameFragment) fragment;
		UrlParamsBuilder params = ModuleData.params().add("pageNum", String.valueOf(pageIndex))
				.add("location", f.getParamStringActivity("CurrentLocation"));
		Object picks = f.getParamActivity("othersPickMap");
		if (picks instanceof ParamMap) {
			// Each othersPickMap entry becomes one more request parameter, its value turned into a
			// string. If the map is absent or is not a ParamMap, only pageNum and location are
			// sent.
			for (Map.Entry<String, Object> e : ((ParamMap) picks).entrySet()) {
				params.add(e.getKey(), DataUtils.toStringSafe(e.getValue()));
			}
		}
		return (List) ModuleData.rows(ModuleData.post("/mobile/mod200/resume/listNearbyResume.do", params));
	}

	/** Adds the ticked talents to the first selection: {success, msg}. */
	public Map<String, Object> getResumeData() {
		// With two ticked rows holding resumeId 11 and 13, resumeIds is sent as 11,13. With
		// nothing ticked it is sent as an empty string.
		return ModuleData.flat(ModuleData.post("/mobile/mod200/recruit/addFirstSelect.do",
				ModuleData.params().add("resumeIds", ListRows.picked(this, "resumeId"))));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Object row = getItem(position);
		// The details line joins eduBackground and distance with two spaces, for example a degree
		// followed by the distance value.
		return ListRows.pickRow(context, convertView, row, DataUtils.getString(row, "userName"),
				DataUtils.getString(row, "eduBackground") + "  " + DataUtils.getString(row, "distance"));
	}
}
