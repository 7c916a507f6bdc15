/*
 * Pull-to-refresh list of the talent's application records, backed by SendRecordAdapter. Tapping a
 * row reads that record's fields and opens the interview notification page for records whose
 * recruitFlowStatus is "3", or the post detail page for all others. An empty list shows a
 * dedicated image.
 */
package com.valberix.mobile.android.v2modules.v2talmy.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.modules.v2postdetail.activity.HrPostDetailActivity;
import com.valberix.mobile.android.v2modules.v2talmy.adapter.data.SendRecordAdapter;
import com.valberix.mobile.android.v2modules.v2talmy.activity.TalentInterviewNotificationActivity;

/**
 * 投递记录
 * 
 */
public class TalentMySendRecordFragment extends PullRefreshFragment {

	private SendRecordAdapter talentMySendRecordAdapter;

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long id) {
		DataAdapter adapter = getDataAdapter();
		// List positions include a header row, so the adapter row is position - 1, e.g. the first
		// record, tapped at position 1, is read from row 0.
		String recruitFlowStatus = (String) getadApterData(position - 1,
				"recruitFlowStatus", adapter);
		String postId = (String) getadApterData(position - 1, "postId",
				adapter);
		String postName = (String) getadApterData(position - 1, "postName",
				adapter);
		// The status is compared as a String; null or any other value falls to the post detail
		// branch.
		if ("3".equals(recruitFlowStatus)) {
			startActivity(getTalentInterviewerInformIntent(position));
		} else {
			Intent intent = new Intent(mFrameActivity,
					HrPostDetailActivity.class);
			intent.putExtra("postId", postId);
			intent.putExtra("searchText", postName);
			startActivity(intent);
		}

	}

	/**
	 * 列表第 position 行（含表头）的面试通知页
	 */
	protected Intent getTalentInterviewerInformIntent(int position) {
		// Takes the raw list position and applies the minus-one offset itself, so callers must
		// pass the unadjusted position.
		DataAdapter adapter = getDataAdapter();
		Intent intent = new Intent(mFrameActivity,
				TalentInterviewNotificationActivity.class);
		// Passes postId and recruitId, plus the post name as searchText.
		intent.putExtra("postId", (String) getadApterData(position - 1, "postId", adapter));
		intent.putExtra("recruitId", (String) getadApterData(position - 1, "recruitId", adapter));
		intent.putExtra("searchText", (String) getadApterData(position - 1, "postName", adapter));
		return intent;
	}

	@Override
	protected void initWidget(View view) {
		super.initWidget(view);
	}

	/**
	 * 投递记录列表数据适配器
	 */
	@Override
	protected DataAdapter getDataAdapter() {
		// Created on first request and reused, so onItemClick and the intent builder read the same
		// rows.
		if (talentMySendRecordAdapter == null) {
			talentMySendRecordAdapter = new SendRecordAdapter(this);
		}
		return talentMySendRecordAdapter;
	}

	@Override
	protected Integer getNullDisplayImageResource() {
		// Image shown when the list has no records.
		return R.drawable.null_toudijilu;
	}

}
