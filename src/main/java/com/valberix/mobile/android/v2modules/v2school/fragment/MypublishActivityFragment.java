/*
 * Mirrors MySchoolActivityJoinFragment for the activities the user published: a pull-to-refresh
 * list that opens an activity's detail on click and deletes activities in the background. Here the
 * tab bar shows the publish tab. Its callback replaces the main container with a new
 * MySchoolActivityJoinFragment, so the two fragments swap into each other. The adapter is built
 * lazily without an option handler, and the ActivityOptionBPO comes from initDataAdapter.
 */
package com.valberix.mobile.android.v2modules.v2school.fragment;

import com.valberix.mobile.android.v2modules.v2school.fragment.helper.ActivityDetailLauncher;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.fragment.SwipePullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.aframe.util.JsonUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.v2modules.v2school.model.adapter.MyPublishActivityAdapter;
import com.valberix.mobile.android.v2modules.v2school.model.bpo.ActivityOptionBPO;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.helper.TalmyTabHolder;

import java.util.Map;

/**
 * 我发布的学习
 *
 */
public class MypublishActivityFragment extends SwipePullRefreshFragment {

	@Override
	protected void initDataAdapter() {
		if (activityOptionBPO == null) {
			activityOptionBPO = new ActivityOptionBPO(mFrameActivity);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (dataAdapter != null) {
			// The position is shifted down by one to get the adapter index, so position 1 reads
			// item 0.
			Object data = dataAdapter.getItem(position - 1);
			ActivityDetailLauncher.launch(mFrameActivity, data,
					1);
		}
	}

	@Override
	protected void initWidget(View view) {
		super.initWidget(view);

		TalmyTabHolder tab = new TalmyTabHolder(mFrameActivity);
		tab.bindView(view);
		// The callback ignores its success and data arguments, and each tap builds a new fragment
		// rather than reusing one.
		tab.showPublishTab();

		tab.setPublishCallback(new ActionCallback() {

			@Override
			public void actCallback(boolean success, Object data) {
				mFrameActivity.replaceFragment(
						BaseFrameActivity.MainContainerIds.mainContainerId, createFragment());
			}

			private Fragment createFragment() {
				return new MySchoolActivityJoinFragment() ;
			}
		});
	}

	@Override
	protected int getLayout() {
		return R.layout.v2_school_myactivity_swipepulltorefresh_list_layout;
	}

	private MyPublishActivityAdapter dataAdapter;
	private ActivityOptionBPO activityOptionBPO;

	@Override
	protected DataAdapter getDataAdapter() {
		if (dataAdapter == null) {
			dataAdapter = new MyPublishActivityAdapter(this);
		}
		return dataAdapter;
	}

	@Override
	public void onItemDelete(int position) {

		// The position goes straight to the adapter with no offset, unlike in onItemClick.
		Object data = dataAdapter.getItem(position);

		final String activityId = JsonUtils.getString(data, "activityId");
		final String activityName = JsonUtils.getString(data, "activityName");

		new AsyncLoadTask() {
			Map result = null;
			@Override
			protected void doInBackground() {
				// The delete runs first and the refresh second, both in the background step.
				// onPostExecute then toasts either the success message or the result's msg, and on
				// success notifies the list.
				result = activityOptionBPO.deleteActivity(activityId);
				dataAdapter.refresh();
			}

			@Override
			protected void onPostExecute() {
				boolean isSuccess = JsonUtils.getBoolean(result, "success");
				if (isSuccess) {
					ToastUtils.show(mFrameActivity, "操作成功", Toast.LENGTH_SHORT);
					dataAdapter.notifyDataSetChanged();
				} else {
					String msg = JsonUtils.getString(result, "msg");
					ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
				}
			}
		}.start();
	}

	
	@Override
	protected Integer getNullDisplayImageResource() {
		return R.drawable.null_my_huodong;
	}

}
