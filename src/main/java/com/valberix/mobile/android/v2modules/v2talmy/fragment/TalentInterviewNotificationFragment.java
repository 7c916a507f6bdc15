/*
 * Shows an interview notification filled by InterviewNotificationAdapter, with a link that opens
 * the detail page of the post concerned, using the post id and name held by the host activity.
 */
package com.valberix.mobile.android.v2modules.v2talmy.fragment;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.ViewUtils2;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.modules.v2postdetail.activity.HrPostDetailActivity;
import com.valberix.mobile.android.v2modules.v2talmy.adapter.data.InterviewNotificationAdapter;

public class TalentInterviewNotificationFragment extends BaseFrameFragment {
	/**
	 * Created once on first request in getPlaneDataAdapter and reused afterwards.
	 */
	private InterviewNotificationAdapter adapter;

	@Override
	protected int getLayout() {
		return R.layout.v2_interview_notification;
	}

	@Override
	protected void initWidget(View view) {
		ViewUtils2.findAndBindClick(view, R.id.text_see_post_detail, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_see_post_detail:
			// Id and name are read from the host activity's parameters at click time and handed to
			// the detail page as postId and searchText.
			String postId = (String) getParamActivity("postId");
			String postName = (String) getParamActivity("postName");
			Intent intent = new Intent(mFrameActivity,
					HrPostDetailActivity.class);
			intent.putExtra("postId", postId);
			intent.putExtra("searchText", postName);
			startActivity(intent);
			break;

		default:
			break;
		}
		// Every click, handled or not, is also passed on to the base fragment.
		super.onClick(v);
	}

	@Override
	protected PlaneDataAdapter getPlaneDataAdapter() {
		if (adapter == null) {
			adapter = new InterviewNotificationAdapter(this);
		}
		return adapter;
	}

}
