/*
 * Builds the home page shown when the user is not logged in, on top of a shared index fragment.
 * initWidget creates every section holder and fills the video, ads and special sections with local
 * style data. It then applies locally held index data at once and starts a task that fetches
 * remote index data. When that task finishes, non-null remote data replaces what is shown and the
 * loading dialog closes. setIndexWidgetDatas sends each keyed list of the map to its section.
 * initWidget reads dataAdapter directly, so initDataAdapter must have set it first.
 */
package com.valberix.mobile.android.v2modules.v2talhome.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.common.application.LoginHelper;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.v2modules.v2talhome.model.adapter.TalentHomeDataAdapter;
import com.valberix.mobile.android.v2modules.v2talsearch.activity.CommonPickPostActivity;

import java.util.List;
import java.util.Map;

public class TalentIndexNoLoginedMainFragment extends CommonIndexMainFragment {
	private TalentHomeDataAdapter dataAdapter;

	@Override
	protected void initDataAdapter() {
		dataAdapter = new TalentHomeDataAdapter(this);
	}

	@Override
	protected int getLayout() {
		return R.layout.v2_talent_home_nologin_layout;
	}

	@Override
	protected void initWidget(View contentView) {

		initSchoolWidget(contentView);
		initHotMoreWidget(contentView);

		initCreateVideoResume(contentView);
		initIndexVideoHolder(contentView);
		setLocalIndexVideoStyleListData();
		initIndexAdsHolder(contentView);
		setLocalIndexAdsStyleListData();
		initSpecialHolder(contentView);
		setLocalSpecialStyleListData();
		initSuggestPostHolder(contentView);
		initSchoolActivityHolder(contentView);
		initSchoolCourseHolder(contentView);

		// Local data goes on screen first, so the sections have content while the remote fetch is
		// still running.
		Map<String, List<Map<String, Object>>> indexWidgetDatas = dataAdapter.getLocalIndexData();
		setIndexWidgetDatas(indexWidgetDatas);
		// The dialog is captured as final so the anonymous task can dismiss this same instance
		// later.
		final Dialog loadingDialog = showLoadingDialog();
		new AsyncLoadTask() {
			Map<String, List<Map<String, Object>>> loadedData;

			@Override
			protected void onPostExecute() {
				// A null remote result leaves the local data in place; the dialog is dismissed in
				// both cases.
				if (loadedData != null) {
					setIndexWidgetDatas(loadedData);
				}
				dismissLoadingDialog(loadingDialog);
			}

			@Override
			protected void doInBackground() {
				// The result goes into the task's own field, which is how onPostExecute gets it.
				loadedData = dataAdapter.getRemoteIndexData();
			}

		}.start();

	}

	private void setIndexWidgetDatas(Map<String, List<Map<String, Object>>> indexWidgetDatas) {
		// A null or empty map changes nothing, so sections keep their current data. The video
		// section gets the whole map, while each other section gets the single list under its key;
		// a missing key passes null to that setter.
		if (indexWidgetDatas != null && indexWidgetDatas.size() > 0) {
			setIndexAdsStyleListData(indexWidgetDatas.get("carls"));
			setResumeVideo(indexWidgetDatas);
			setSpecialStyleListData(indexWidgetDatas.get("jobMarket"));
			setTalSuggestStyleListData(indexWidgetDatas.get("guessYou"));
			setSchoolActivityStyleListData(indexWidgetDatas.get("activity"));
			setSchoolCourseStyleData(indexWidgetDatas.get("course"));
		}
	}

	@Override
	protected List<Map<String, Object>> getLocalSpecailStyleListData() {
		return super.getLocalSpecailStyleListData();
	}

	@Override
	protected List<Map<String, Object>> getRemoteSpecalStyleListData() {
		return super.getRemoteSpecalStyleListData();
	}

	@Override
	public void moreHotPost() {
		Intent intent = new Intent(mFrameActivity, CommonPickPostActivity.class);
		// Opens the post picker for a result under request code 100.
		mFrameActivity.startActivityForResult(intent, 100);
	}

	@Override
	protected void createCourse() {
		// On this page, creating a course sends the user to the login flow instead.
		LoginHelper.toLogin(mFrameActivity);
	}

}
