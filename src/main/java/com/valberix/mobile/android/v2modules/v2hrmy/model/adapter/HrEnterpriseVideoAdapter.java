/*
 * Loads the recruiter's certification record, copies its review fields under the keys the screen
 * reads, and binds the audit message to its text view. loadData wraps the caller's callback so the
 * stored video is put into its player first, and only then is the caller told of the outcome with
 * the same item.
 */
package com.valberix.mobile.android.v2modules.v2hrmy.model.adapter;

import android.view.View;
import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteRecordAdapter;
import com.valberix.mobile.android.v2modules.v2common.utils.VideoViews;

import java.util.Map;

/**
 * The recruiter's company certification: its licence, the review state of the company and of its
 * video, and the video.
 */
public class HrEnterpriseVideoAdapter extends RemoteRecordAdapter {

	public HrEnterpriseVideoAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getPath() {
		return "/mobile/mod200/entp/videoAuth.do";
	}

	@Override
	protected Object[] getBoundFields() {
		return new Object[] {R.id.tv_message, "auditMsg"};
	}

	@Override
	protected void completeItem(Map<String, Object> item) {
		// Copies the server's review fields under the names the screen reads; entpLicence is
		// written back as text of itself.
		item.put("entpAuthStatus", text(item, "entpCertPsSt"));
		item.put("entpLicence", text(item, "entpLicence"));
		item.put("videoAuditStatus", text(item, "entpVdPsSt"));
	}

	/** Shows the saved video, when there is one. */
	@Override
	public void loadData(final ActionCallback callback) {
		super.loadData(new ActionCallback() {
			@Override
			public void actCallback(boolean isSuccess, Object item) {
				// The fragment's view is null before it is created and after it is destroyed, so
				// the player is touched only while the view exists.
				View root = fragment.getView();
				// On failure the item is not read as a map; the empty URL then skips the player.
				String video = isSuccess ? text((Map<String, Object>) item, "videoUrl") : "";
				if (root != null && video.length() > 0) {
					VideoViews.showVideo(root, R.id.ply_shoot_video, video, text((Map<String, Object>) item, "coverUrl"));
				}
				// The caller's callback is optional and runs after the video step, with the
				// unchanged success flag and item.
				if (callback != null) {
					callback.actCallback(isSuccess, item);
				}
			}
		});
	}
}
