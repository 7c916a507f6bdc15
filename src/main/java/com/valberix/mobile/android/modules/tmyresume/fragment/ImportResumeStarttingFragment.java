/*
 * Shows resume entries supplied by ImportMyResumeAdapter for the site chosen on the login screen.
 * A loading dialog opened in initWidget is dismissed once list data is bound. Tapping a row asks
 * for confirmation, then runs ResumeImportTask on the row's "href" in the background. On success
 * the task sets result 300 and finishes the activity. On failure it shows the returned message.
 */
package com.valberix.mobile.android.modules.tmyresume.fragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.common.fragment.SimpleListViewFragment;
import com.valberix.mobile.android.former.dialog.AlertDialogBuilder;
import com.valberix.mobile.android.modules.tmyresume.adapter.data.ImportMyResumeAdapter;

import java.util.Map;

/**
 * 导入简历  从其他网站获取简历
 */
public class ImportResumeStarttingFragment extends SimpleListViewFragment {
	private ProgressDialog progressBar;
	private ImportMyResumeAdapter mImportMyResumeFromWebResumeAdapter;
	
	@Override
	protected int getLayout() {
		return R.layout.hr_common_simple_listview_resume;
	}

	@Override
	public DataAdapter getAdapter() {
		// Created lazily and reused, so the list binding, the click handler and the import task
		// all use one instance.
		if(this.mImportMyResumeFromWebResumeAdapter == null){
			mImportMyResumeFromWebResumeAdapter = new ImportMyResumeAdapter(this);
		}
		return this.mImportMyResumeFromWebResumeAdapter;
	}
	private String code, login, password;
	@Override
	protected void initWidget(View container) {
		super.initWidget(container);
		// Stays up until onAfterBindPlaneDate or an import task dismisses it.
		progressBar = ProgressDialog.show(mFrameActivity, null, "正在加载...");
		// Reads the values the login fragment stored before replacing itself with this one.
		code = mFrameActivity.getParamString("code");
		login = mFrameActivity.getParamString("login");
		password = mFrameActivity.getParamString("password");
		mFrameActivity.getParamString("authCode");
	}
	
	@Override
	public void onBaseItemClick(AdapterView<?> parent, View view, int position, long id) {
		final Object item = mImportMyResumeFromWebResumeAdapter.getItem(position);
		// Only Map rows can be imported; taps on any other row type are ignored.
		if(item instanceof Map){
			AlertDialogBuilder dialog = new AlertDialogBuilder(mFrameActivity);
			dialog.builder();
			dialog.setTitle("导入简历");
			dialog.setMessage("确认要导入这个简历吗?");
			dialog.setPositiveButton("确定", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Map<String,Object> map = (Map<String,Object>)item;
					String href = (String)map.get("href");
					new ResumeImportTask(href).execute();
					// Dismisses any earlier dialog before showing the import dialog, so
					// progressBar always refers to the dialog that onPostExecute will dismiss.
					if(progressBar == null){
						progressBar = ProgressDialog.show(mFrameActivity, null, "正在导入,请稍后...");
					} else {
						progressBar.dismiss();
						progressBar = ProgressDialog.show(mFrameActivity, null, "正在导入,请稍后...");
					}
				}
			});
			dialog.setNegativeButton("取消", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
			dialog.show();
		}
	}
	
	private class ResumeImportTask extends AsyncTask<Void, Void, Void>{
		String href = "";
		public ResumeImportTask(String href){
			this.href = href;
		}
		/**
		 * Stays null if the adapter is missing; onPostExecute then only closes the dialog.
		 */
		private Map<String, Object> response = null;
		@Override
		protected Void doInBackground(Void... params) {
			if(mImportMyResumeFromWebResumeAdapter != null){
				response = mImportMyResumeFromWebResumeAdapter.importResumeFromHref(href);
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			if(response != null){
				Boolean success = (Boolean)response.get("success");
				// The unboxing expects "success" to be a Boolean in every response.
				if(!success){
					String msg = (String)response.get("msg");
					ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
				} else {
					ToastUtils.show(mFrameActivity, "导入成功.", Toast.LENGTH_SHORT);
					mFrameActivity.setResult(300);
					mFrameActivity.finish();
				}
			}
			if(progressBar != null){
				progressBar.dismiss();
			}
			super.onPostExecute(result);
		}
	}
	
	@Override
	public void onAfterBindPlaneDateSaveLoginInfo() {
	}
	
	@Override
	protected void onAfterBindPlaneDate() {
		// Ends the loading dialog opened in initWidget once the list has been bound.
		if(progressBar != null){
			progressBar.dismiss();
		}
		super.onAfterBindPlaneDate();
	}
	
	@Override
	protected Integer getNullDisplayImageResource() {
		return R.drawable.null_import_resume_list;
	}
}
