/*
 * Main panel of the logged-in talent home. It builds the index widgets and fills them at once from
 * locally held index data, then starts a background load, shows a loading dialog and replaces that
 * data when the load returns. Both sources go through setIndexWidgetDatas, which splits the map by
 * key into ads, resume video, job market, suggested posts, school activities and courses.
 */
package com.valberix.mobile.android.v2modules.v2talhome.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.v2modules.v2talhome.data.adapter.TalentDataAdapter;
import com.valberix.mobile.android.v2modules.v2talmy.activity.TalentVideoResumeActivity;
import com.valberix.mobile.android.v2modules.v2talsearch.activity.CommonPickPostActivity;

import java.util.List;
import java.util.Map;

public class TalentIndexLoginedMainFragment extends CommonIndexMainFragment {
	private TalentDataAdapter dataAdapter;

	@Override
	protected void initDataAdapter() {
		dataAdapter = new TalentDataAdapter(this);
		
		// The dialog is dismissed in onPostExecute whether or not any data arrived.
		final Dialog loadingDialog = showLoadingDialog();
		AsyncLoadTask task = new AsyncLoadTask() {
			Map<String, List<Map<String, Object>>> data;

			@Override
			protected void doInBackground() {
				data = dataAdapter.loadIndexData();
			}

			@Override
			protected void onPostExecute() {
				// A null or empty result leaves the local data on screen.
				if (data != null && data.size() > 0) {
					setIndexWidgetDatas(data);
				}
				dismissLoadingDialog(loadingDialog);
			}
		};
		task.start();
	}

	@Override
	protected int getLayout() {
		return R.layout.v2_talent_home_nologin_layout;
	}

	@Override
	protected void initWidget(View parent) {
		super.initWidget(parent);

		initHotMoreWidget(parent);
		initSchoolWidget(parent);
		initHotMoreWidget(parent);
		initCreateVideoResume(parent);

		initIndexVideoHolder(parent);
		setLocalIndexVideoStyleListData();

		initIndexAdsHolder(parent);
		setLocalIndexAdsStyleListData();

		initSpecialHolder(parent);
		setLocalSpecialStyleListData();

		initSuggestPostHolder(parent);
		initSchoolActivityHolder(parent);
		initSchoolCourseHolder(parent);

		// This reads dataAdapter, so initDataAdapter must have run before initWidget; otherwise
		// the call throws a NullPointerException.
		Map<String, List<Map<String, Object>>> localData = dataAdapter.loadLocalIndexData();
		setIndexWidgetDatas(localData);
	}

	private void setIndexWidgetDatas(Map<String, List<Map<String, Object>>> data) {
		if (data != null && data.size() > 0) {
			setIndexAdsStyleListData(data.get("carls"));
			// setResumeVideo receives the whole map rather than the list under one key.
			setResumeVideo(data);
			setSpecialStyleListData(data.get("jobMarket"));
			setTalSuggestStyleListData(data.get("guessYou")); // 推荐职位数据
			setSchoolActivityStyleListData(data.get("activity")); // 校园活动
			setSchoolCourseStyleData(data.get("course")); // 课程
		}
	}

	@Override
	public void moreHotPost() {
		Intent intent = new Intent(mFrameActivity, CommonPickPostActivity.class);
		intent.putExtra("searchType", "02");
		// Started on the activity, so the result for request code 100 is delivered to the
		// activity's onActivityResult, not to this fragment's.
		mFrameActivity.startActivityForResult(intent, 100);
	}

	@Override
	protected void createCourse() {
		Intent intent = new Intent(mFrameActivity, TalentVideoResumeActivity.class);
		startActivity(intent);
	}
}
