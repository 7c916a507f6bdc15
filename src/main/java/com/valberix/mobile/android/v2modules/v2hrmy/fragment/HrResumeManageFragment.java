/*
 * Lists candidate resumes in a swipeable pull-to-refresh list backed by ResumeManageAdapter.
 * Tapping a row opens the resume detail, unless the row's swipe menu is open or
 * getSendInterViewerIntent supplies a notice screen for rows whose recruitFlowStatus is "3".
 * Deleting stores the row's id as chanceId on the host activity, shows a progress dialog and runs
 * DeleteTask, which calls deleteChecked, clears the checks and reports the outcome in a toast.
 */
package com.valberix.mobile.android.v2modules.v2hrmy.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import com.baoyz.swipemenulistview.SwipeMenuLayout;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.fragment.SwipePullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.common.widget.toast.HintToast;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.activity.HrSeeTalentResumeDetailActivity;
import com.valberix.mobile.android.v2modules.v2hrmy.model.adapter.ResumeManageAdapter;

import java.util.Map;

public class HrResumeManageFragment extends SwipePullRefreshFragment {
	
	private ResumeManageAdapter dataAdapter;
	private ProgressDialog deleteDialog;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A tap on a row whose swipe menu is open is swallowed.
		if (view instanceof SwipeMenuLayout) {
			boolean open = ((SwipeMenuLayout) view).isClickItem();
			if (open)return; 
		}
		// List positions count the header row, so adapter data sits one lower; tapping position 1
		// reads item 0.
		String talId = (String)getadApterData(position-1, "talUserId", dataAdapter);
		String resumeId = (String)getadApterData(position-1, "talResumeId", dataAdapter);
		String talName = (String)getadApterData(position-1, "talName", dataAdapter);
		String chanceSource = (String)getadApterData(position-1, "chanceSource", dataAdapter);
		String chanceId = (String)getadApterData(position-1,"id",dataAdapter);
		// A row invited to an interview may open the notice that was sent instead.
		Intent notice = "3".equals(getadApterData(position - 1, "recruitFlowStatus", getDataAdapter()))
				? getSendInterViewerIntent(position) : null;
		// Here getSendInterViewerIntent returns null, so status-3 rows fall through to the detail
		// screen unless a subclass overrides it.
		if (notice != null) {
			startActivity(notice);
			return;
		}
		// Both the chance id and the talent user id are required to open the detail screen.
		if (StringUtils.isEmpty(chanceId) || StringUtils.isEmpty(talId)) return;
		Intent intent = new Intent(mFrameActivity, HrSeeTalentResumeDetailActivity.class);
		intent.putExtra("talId", talId);
		intent.putExtra("resumeId", resumeId);
		intent.putExtra("chanceId", chanceId);
		intent.putExtra("userName", talName);
		intent.putExtra("chanceSource", chanceSource);
		startActivityForResult(intent,100);
	}

	/**
	 * 列表第 position 行（含表头）已发面试通知的页面, null: 无
	 */
	public Intent getSendInterViewerIntent(int position) {
		// This base version offers no notice screen. It receives the raw list position, header
		// included.
		return null;
	}

	@Override
	protected int getLayout() {
		return R.layout.v2_hr_my_postmanage_list_layout;
	}

	@Override
	protected DataAdapter getDataAdapter() {
		if (dataAdapter == null) {
			dataAdapter = new ResumeManageAdapter(this);
		}
		return dataAdapter;
	}

	@Override
	protected Integer getNullDisplayImageResource() {
		return R.drawable.null_hr_resume_msg;
	}
	@Override
	public void onItemDelete(int position) {
		Object item = dataAdapter.getItem(position);
		if (item instanceof Map<?, ?>) {
			String chanceId = (String)((Map<?,?>)item).get("id");
			// Rows without an id are ignored, and no dialog is shown for them.
			if (!TextUtils.isEmpty(chanceId)) {
				mFrameActivity.storeParam("chanceId",chanceId);
				deleteDialog = new ProgressDialog(mFrameActivity);
				deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				deleteDialog.setMessage("正在删除!请稍候...");
				deleteDialog.show();
				new DeleteTask().execute();
			}
		}
	}
	
	private class DeleteTask extends AsyncTask<Void, Void, Void> {
		private Map<String,Object> result;
		@Override
		protected Void doInBackground(Void... params) {
			// Deletes and then clears the checked set, both on the background thread.
			result = dataAdapter.deleteChecked();
			dataAdapter.clearChecked();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The dialog is dismissed before any toast appears.
			deleteDialog.dismiss();
			showDeleteResult(result);
		}
		
		/**
		 * Reads the task's result field; the Void parameter is always null.
		 */
		protected void showDeleteResult(Void result){
			if (this.result!=null){
				Boolean success = (Boolean)this.result.get("success");
				if (success){
					new HintToast(mFrameActivity,"删除成功!",R.drawable.right_picture).show();
					// On success, the adapter is notified so the list redraws. On failure, the
					// server msg is shown, or a generic message when it is empty.
					dataAdapter.notifyDataSetChanged();
				}else {
					String msg = (String)this.result.get("msg");
					if (StringUtils.isEmpty(msg)){
						new HintToast(mFrameActivity,"删除失败!",R.drawable.error_hint).show();
					}else {
						new HintToast(mFrameActivity,msg,R.drawable.error_hint).show();
					}
				}
			}else {
				new HintToast(mFrameActivity,"删除失败!",R.drawable.error_hint).show();
			}
		}
	}

}
