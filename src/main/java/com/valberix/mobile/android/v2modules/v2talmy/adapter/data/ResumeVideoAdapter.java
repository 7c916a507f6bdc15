/*
 * Loads the job seeker's own resume record from one fixed path and fills in derived values before
 * the screen binds them: two selections, a numbered label map ending in "+", and a completion
 * percentage. loadData wraps the caller's callback so the resume video is shown first and the
 * caller is told afterwards. submit posts to a URL the caller gives, and refresh asks the owning
 * fragment to reload, which only works when that fragment is a BaseFrameFragment.
 */
package com.valberix.mobile.android.v2modules.v2talmy.adapter.data;

import android.view.View;
import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteRecordAdapter;
import com.valberix.mobile.android.v2modules.v2common.utils.VideoViews;

import java.util.Map;

/**
 * The job seeker's video resume hub: his resume's wishes, declaration, labels and video, how complete
 * it is; saving a part of it.
 */
public class ResumeVideoAdapter extends RemoteRecordAdapter {

	public ResumeVideoAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getPath() {
		return "/mobile/mod200/resume/myResume.do";
	}

	@Override
	protected Object[] getBoundFields() {
		// The array alternates a view id with a record key, and the completion counter shows
		// "finishCount", which completeItem computes rather than reading from the server.
		return new Object[] {R.id.tv_post_declaration, "signature", R.id.tv_job_wanted_mentality, "userJobStatus", R.id.tv_work_type, "jobNature", R.id.tv_hope_post, "post", R.id.tv_hope_city, "expectCity", R.id.tv_hope_salary, "expectSalary", R.id.tv_technical_label, "personalityLabel", R.id.tv_user_scale, "roleLabel", R.id.tv_is_finish_count, "finishCount"};
	}

	/**
	 * Eight parts, each worth 100/8 of the completion percentage; videoUrl counts as a part even
	 * though no text view shows it.
	 */
	private static final String[] PARTS = {"signature", "userJobStatus", "jobNature", "post", "expectCity", "expectSalary", "personalityLabel", "videoUrl"};

	/**
	 * Adds the selections the screen reads, the labels to choose from for the label chooser (the
	 * resume's labels and "+", by position) and the percentage of the resume's parts filled in.
	 */
	@Override
	protected void completeItem(Map<String, Object> item) {
		item.put("s_Signature", selItem(text(item, "signature")));
		item.put("s_ExpectSalary", selItem(text(item, "expectSalary")));
		ParamMap labels = new ParamMap();
		// Blank pieces from doubled or trailing commas are skipped, so the keys stay consecutive:
		// "Java,,Go " gives {"0":"Java","1":"Go"}.
		for (String label : text(item, "personalityLabel").split(",")) {
			if (label.trim().length() > 0) {
				labels.put(String.valueOf(labels.size()), label.trim());
			}
		}
		// "+" is always the last entry, so a resume with no labels yields just {"0":"+"}.
		labels.put(String.valueOf(labels.size()), "+");
		item.put("skilllabelsnew", labels);
		int filled = 0;
		for (String part : PARTS) {
			filled += text(item, part).length() > 0 ? 1 : 0;
		}
		// Integer division truncates: with 5 of 8 parts filled, 5*100/8 = 62; all 8 gives 100,
		// none gives 0.
		item.put("finishCount", String.valueOf(filled * 100 / PARTS.length));
	}

	/** Shows the resume's video, when it has one. */
	@Override
	public void loadData(final ActionCallback callback) {
		super.loadData(new ActionCallback() {
			@Override
			public void actCallback(boolean isSuccess, Object item) {
				View root = fragment.getView();
				// When loading fails, the video is treated as empty, so nothing is shown but the
				// caller is still told of the failure.
				String video = isSuccess ? text((Map<String, Object>) item, "videoUrl") : "";
				// The fragment's view is null once it is torn down, and a resume without a video
				// leaves the player untouched.
				if (root != null && video.length() > 0) {
					VideoViews.showVideo(root, R.id.ply_resume_video, video, text((Map<String, Object>) item, "coverUrl"));
				}
				if (callback != null) {
					callback.actCallback(isSuccess, item);
				}
			}
		});
	}

	/** Saves map at url: {success, msg}, or null when the server could not be reached. */
	public Map<String, Object> submit(ParamMap map, String url) {
		// This uses the static post with the caller's URL, not getPath, so each part can be saved
		// to its own endpoint.
		return RemoteRecordAdapter.post(url, map);
	}

	/** Loads the resume again and shows it. */
	public void refresh() {
		((BaseFrameFragment) fragment).refreshPlaneView();
	}
}
