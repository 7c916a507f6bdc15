/*
 * Loads an interview notice by the videoIviewId parameter. When the load succeeds and the view
 * still exists, it writes the video post name and on-site company into two text views, then passes
 * the result on.
 */
package com.valberix.mobile.android.v3modules.v3talentmy.data.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.modules.ModuleData;

/**
 * An interview notice (param "videoIviewId"): postNameVideo for a video interview, postEntpName
 * for one on site; both are shown on the notice.
 */
public class InterviewInformAdapter extends PlaneDataAdapter {

	public InterviewInformAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected Object loadItem() {
		return ModuleData.flat(ModuleData.post("/mobile/mod205/interview/getIviewInform.do",
				ModuleData.params().add("videoIviewId", ((BaseFrameFragment) fragment).getParamStringActivity("videoIviewId"))));
	}

	@Override
	public void loadData(final ActionCallback callback) {
		super.loadData(new ActionCallback() {
			@Override
			public void actCallback(boolean isSuccess, Object item) {
				// Null when the fragment's view is gone. The texts are then skipped, but the
				// caller is still called.
				View view = fragment.getView();
				if (isSuccess && view != null) {
					((TextView) view.findViewById(R.id.text_post_name_video)).setText(DataUtils.getString(item, "postNameVideo"));
					((TextView) view.findViewById(R.id.text_post_entp_name)).setText(DataUtils.getString(item, "postEntpName"));
				}
				// The caller's callback is optional. It gets the same success flag and item.
				if (callback != null) {
					callback.actCallback(isSuccess, item);
				}
			}
		});
	}
}
