/*
 * Shows the recruited-talent list with pull to refresh and swipe-to-delete. Tapping an item opens
 * TalentDetailActivity with ids taken from the item's map. A swipe delete stores the item's chance
 * id in the activity's params, shows a progress dialog and runs DeleteTalentTask. That task asks
 * the adapter for the result, then refreshes the list or shows a failure hint. The deleteDialog
 * field is shared between onItemDelete and the task.
 */
package com.valberix.mobile.android.modules.htalentmng.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import com.baoyz.swipemenulistview.SwipeMenuLayout;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.SwipePullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.common.widget.toast.HintToast;
import com.valberix.mobile.android.modules.hfindtalent.activity.TalentDetailActivity;
import com.valberix.mobile.android.modules.htalentmng.data.adapter.RecruitTalentTabAdapter;

import java.util.Map;

public class RecruitTalentTabFragment extends SwipePullRefreshFragment {

	private RecruitTalentTabAdapter recruitTalentTabDataAdapter;
	private ProgressDialog deleteDialog;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// 侧滑菜单处于打开状态时不响应点击
		if (view instanceof SwipeMenuLayout) {
			if (((SwipeMenuLayout) view).isClickItem()) {
				return;
			}
		}

		// Click positions are shifted down by one before lookup, unlike onItemDelete, which uses
		// its position as is; position 1 maps to adapter item 0.
		Object itemObj = recruitTalentTabDataAdapter.getItem(position - 1);

		if (itemObj instanceof Map) {
			Intent intent = new Intent(getActivity(), TalentDetailActivity.class);
			Map<String, String> map = (Map<String, String>) itemObj;
			intent.putExtra("telentId", map.get("talUserId"));
			intent.putExtra("chanceId", map.get("id"));
			intent.putExtra("name", map.get("name"));
			intent.putExtra("postId", map.get("postId"));
			intent.putExtra("sendPost", map.get("sendPost"));
			intent.putExtra("recruitId", map.get("recruitId"));
			// The four id_ flags are sent as 0, and the layout name is sent as its own string.
			intent.putExtra("id_person_figure", 0);
			intent.putExtra("id_attach_view", 0);
			intent.putExtra("id_talent_op_buheshi", 0);
			intent.putExtra("id_talent_op_ruzhi", 0);
			intent.putExtra("hr_recruit_talent_detail_layout", "hr_recruit_talent_detail_layout");
			startActivity(intent);

		}
	}

	@Override
	protected DataAdapter getDataAdapter() {
		if (recruitTalentTabDataAdapter == null) {
			recruitTalentTabDataAdapter = new RecruitTalentTabAdapter(this);
		}
		return recruitTalentTabDataAdapter;
	}

	@Override
	protected Integer getNullDisplayImageResource() {
		return R.drawable.null_hr_mianshi;
	}

	@Override
	public void onItemDelete(int position) {
		Object itemObj = recruitTalentTabDataAdapter.getItem(position);
		if (itemObj instanceof Map) {
			String chanceId = (String) ((Map) itemObj).get("id");
			// When the id is missing or empty, nothing happens: no dialog is shown and no task
			// runs.
			if (!TextUtils.isEmpty(chanceId)) {
				// The chance id reaches the delete step through the activity's stored params, not
				// through the task.
				mFrameActivity.storeParam("chanceId", chanceId);
				deleteDialog = new ProgressDialog(mFrameActivity);
				deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				deleteDialog.setMessage("正在删除!请稍候...");
				deleteDialog.show();
				new DeleteTalentTask().execute();
			}
		}
	}

	private class DeleteTalentTask extends AsyncTask<Void, Void, Void> {
		private boolean deleteSuccess = false;

		@Override
		protected Void doInBackground(Void... params) {
			// The success flag is read before deleteCheckedItems runs, both on the background
			// thread.
			deleteSuccess = recruitTalentTabDataAdapter.isDeleteSuccess();
			recruitTalentTabDataAdapter.deleteCheckedItems();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The dialog is closed in either outcome, but the list is refreshed only on success.
			deleteDialog.dismiss();
			if (deleteSuccess) {
				new HintToast(mFrameActivity, "删除成功!", R.drawable.right_picture).show();
				recruitTalentTabDataAdapter.notifyDataSetChanged();
			} else {
				new HintToast(mFrameActivity, "删除失败!", R.drawable.error_hint).show();
			}
		}
	}
}
