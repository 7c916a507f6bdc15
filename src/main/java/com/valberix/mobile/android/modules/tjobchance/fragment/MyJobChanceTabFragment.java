/*
 * Shows the user's recruitment chances as a pull-to-refresh list, where each row is a Map supplied
 * by ChanceListAdapter. Tapping a row opens PostDetailActivity for that post. Deleting a row from
 * its swipe menu stores the row's chanceId with the host activity, shows a progress dialog and
 * starts DeleteChanceTask. The task deletes and reloads through the adapter off the main thread,
 * then dismisses the dialog, shows a result toast and refreshes the list. The adapter is created
 * lazily and is shared by the click handler, the delete handler and the task.
 */
package com.valberix.mobile.android.modules.tjobchance.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.baoyz.swipemenulistview.SwipeMenuLayout;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.SwipePullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.common.widget.toast.HintToast;
import com.valberix.mobile.android.modules.tfindjob.activity.PostDetailActivity;
import com.valberix.mobile.android.modules.tjobchance.model.adapter.ChanceListAdapter;

import java.util.Map;

/**
 * 我的招聘机会列表
 */
public class MyJobChanceTabFragment extends SwipePullRefreshFragment {

	/**
	 * Created on the first call to getDataAdapter; the click and delete handlers read it without a
	 * null check.
	 */
	private ChanceListAdapter dataAdapter;
	/**
	 * Shown by onItemDelete and dismissed by DeleteChanceTask.onPostExecute; each delete replaces
	 * the reference with a new dialog.
	 */
	private ProgressDialog deleteDialog;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// When the row is a SwipeMenuLayout and isClickItem reports true, the tap is ignored and
		// no detail page opens.
		if (view instanceof SwipeMenuLayout) {
			SwipeMenuLayout menuLayout = (SwipeMenuLayout) view;
			boolean open = menuLayout.isClickItem();
			if (open) {
				return;
			}
		}
		// The list position is reduced by one before indexing the adapter, so a tap at position 3
		// reads adapter item 2.
		Object item = dataAdapter.getItem(position - 1);
		if (item instanceof Map) {
			String postId = (String) ((Map) item).get("postId");
			String postName = (String) ((Map) item).get("postName");
			// The row's recruitChanceStatus value is passed to the detail page under the extra
			// name opType.
			String opType = (String) ((Map) item).get("recruitChanceStatus");
			Intent intent = new Intent(getActivity(), PostDetailActivity.class);
			intent.putExtra("postId", postId);
			intent.putExtra("postName", postName);
			intent.putExtra("opType", opType);
			startActivity(intent);
		}
	}

	@Override
	protected DataAdapter getDataAdapter() {
		if (null == dataAdapter) {
			dataAdapter = new ChanceListAdapter(this);
		}
		return dataAdapter;
	}

	@Override
	protected Integer getNullDisplayImageResource() {

		return R.drawable.null_talent_toudi;
	}

	@Override
	//删除
	public void onItemDelete(int position) {
		// Unlike onItemClick, this indexes the adapter with the position unchanged.
		Object item = dataAdapter.getItem(position);
		if (item instanceof Map) {
			String chanceId = (String) ((Map) item).get("chanceId");
			// A row with a null or empty chanceId gets no dialog and no task.
			if (!TextUtils.isEmpty(chanceId)) {
				// The task takes no arguments, so the id must be in the activity's parameter store
				// before the task starts.
				mFrameActivity.storeParam("chanceId", chanceId);
				deleteDialog = new ProgressDialog(mFrameActivity);
				deleteDialog.requestWindowFeature(1);
				deleteDialog.setMessage("正在删除!请稍候...");
				deleteDialog.show();
				new DeleteChanceTask().execute();
			}
		}
	}

	/**
	 * The delete and the reload run in doInBackground, and the UI work waits for onPostExecute on
	 * the main thread.
	 */
	private class DeleteChanceTask extends AsyncTask<Void, Void, Void> {

		private boolean deleted;

		@Override
		protected Void doInBackground(Void... params) {
			// The refresh runs whether or not the delete succeeded, so the list is reloaded after
			// a failed delete as well.
			deleted = dataAdapter.deleteSelected();
			dataAdapter.refreshData();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			deleteDialog.dismiss();
			if (deleted) {
				new HintToast(mFrameActivity, "删除成功!", R.drawable.right_picture)
						.show();
			} else {
				new HintToast(mFrameActivity, "删除失败!", R.drawable.error_hint).show();
			}
			// Called on the main thread after the background reload, so the list shows the data
			// that refreshData fetched.
			dataAdapter.notifyDataSetChanged();
		}
	}

}
