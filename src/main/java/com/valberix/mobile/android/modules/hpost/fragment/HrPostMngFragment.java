/*
 * Lists the HR user's published job posts in a pull-to-refresh swipe list backed by
 * HrPostMngDataAdapter, and handles viewing, deleting, adding and saving them. Tapping a row opens
 * the detail screen for its postId. A swipe delete stores that id on the activity and runs
 * DeletePostTask. The header add button opens the add screen only when the host intent's
 * entpAuthStatus is "1". Any result returning with code 200 carries a ParamMap that SaveParamsTask
 * saves. Both tasks do the adapter call and refreshData on a worker thread, then toast and call
 * notifyDataSetChanged on the UI thread.
 */
package com.valberix.mobile.android.modules.hpost.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenuLayout;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.fragment.SwipePullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.common.widget.toast.HintToast;
import com.valberix.mobile.android.modules.hpost.model.adapter.HrPostMngDataAdapter;
import com.valberix.mobile.android.modules.hpost.activity.HrPostAddActivity;
import com.valberix.mobile.android.modules.hpost.activity.HrPostDetailActivity;

import java.util.Map;

/**
 * Hr发布的职位管理
 */
public class HrPostMngFragment extends SwipePullRefreshFragment {

	private ProgressDialog deleteDialog;
	private HrPostMngDataAdapter hrPostMngDataAdapter;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// When the tap lands on the swipe menu (isClickItem is true), the row is not opened, so
		// pressing a menu button does not also launch the detail screen.
		if(view instanceof SwipeMenuLayout){
			boolean clickItem = ((SwipeMenuLayout)view).isClickItem();
			if(clickItem){
				return;
			}
		}
		// The list position is shifted down by one, so position 1 reads adapter item 0.
		Object adapterItem = hrPostMngDataAdapter.getItem(position - 1);
		if(adapterItem instanceof Map){
			Map<String,Object> dataMap = (Map<String, Object>) adapterItem;
			String postId = (String) dataMap.get("postId");
			
			Intent intent = new Intent(mFrameActivity, HrPostDetailActivity.class);
			intent.putExtra("postId",postId);
			// The result comes back to onActivityResult, which ignores the request code and reacts
			// only to result code 200.
			startActivityForResult(intent,100);
		}
	}

	@Override
	protected DataAdapter getDataAdapter() {
		// The existing adapter is reused unless isValidDataAdapter rejects it, and the tasks below
		// work on that same instance.
		if(!isValidDataAdapter(hrPostMngDataAdapter)){
			hrPostMngDataAdapter = new HrPostMngDataAdapter(this);
		}
		return hrPostMngDataAdapter;
	}

	@Override
	protected void initWidget(View contentView) {
		super.initWidget(contentView);
		initHead(contentView);
	}

	@Override
	public void onItemDelete(int position) {
		// Uses the position as given, without the one-row shift applied in onItemClick.
		Object item = hrPostMngDataAdapter.getItem(position);
		if(item instanceof Map){
			Map<String,Object> dataMap = (Map<String, Object>) item;
			String postId = (String) dataMap.get("postId");
			if(!TextUtils.isEmpty(postId)){
				 // The id reaches the delete only through the activity's stored params;
				 // DeletePostTask takes no arguments.
				 mFrameActivity.storeParam("postId", postId);
				 // Kept in a field so that showResult can dismiss it once the task ends.
				 deleteDialog = new ProgressDialog(mFrameActivity);
				 deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				 deleteDialog.setMessage("正在删除!请稍候...");
				 deleteDialog.show();
				 new DeletePostTask().execute(new Void[0]);
			}
		}
	}

	private void initHead(View contentView) {
		mFrameActivity.getHeadFragment().setOnActHeadOperateListener(new AddPostClickListener(this));
	}

	@Override
	protected Integer getNullDisplayImageResource() {
		return R.drawable.null_hr_nopost;
	}


	/**
	 * Raw AsyncTask: delete runs on the worker thread and showResult on the UI thread, and the
	 * deleted flag carries the outcome between them.
	 */
	private class DeletePostTask extends AsyncTask{

		private boolean deleted;
		
		public DeletePostTask(){
			deleted = false;
		}
		
		@Override
		protected Object doInBackground(Object... params) {
			return delete((Void[])params);
		}
		
		@Override
		protected void onPostExecute(Object result) {
			showResult((Void)result);
		}
		
		protected Void delete(Void... params) {
			deleted = hrPostMngDataAdapter.deletePost();
			// Reloads on the worker thread whether or not the delete succeeded.
			hrPostMngDataAdapter.refreshData();
			return null;
		}
		
		protected void showResult(Void result) {
			deleteDialog.dismiss();
			if(deleted){
				HintToast hintToast = new HintToast(mFrameActivity, "删除成功!", R.drawable.right_picture);
				hintToast.show();
			}else{
				HintToast hintToast = new HintToast(mFrameActivity, "删除失败!", R.drawable.error_hint);
				hintToast.show();
			}
			// Both branches notify the list view of the reloaded data.
			hrPostMngDataAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Static, so it holds the fragment only through the explicit field set in its constructor.
	 */
	private static class AddPostClickListener extends HeadOperateListener2{

		private HrPostMngFragment fragment;
		
		public AddPostClickListener(HrPostMngFragment fragment){
			this.fragment = fragment;
		}
		
		@Override
		public void actAdd(View view) {
			// Read from the host activity's launch intent; a missing extra gives null, which falls
			// to the toast branch like any value other than "1".
			String entpAuthStatus = fragment.mFrameActivity.getIntent().getStringExtra("entpAuthStatus");
			if("1".equals(entpAuthStatus)){
				 Intent intent = new Intent(fragment.getActivity(),HrPostAddActivity.class);
				 fragment.startActivityForResult(intent, 100);
			}else{
				ToastUtils.show(fragment.mFrameActivity, "亲，请先上传营业执照，并且完成审核", Toast.LENGTH_SHORT);
			}
		}
	};
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any screen started from here that returns 200 with an Intent is treated as a save
		// request for the ParamMap under "params".
		if(resultCode==200 && data!=null){
			ParamMap params = (ParamMap)data.getSerializableExtra("params");
			new SaveParamsTask(params).execute(new Void[0]);
		}
	}
	
	/**
	 * success and errorMsg are written in save on the worker thread and read in showResult on the
	 * UI thread; they keep their defaults, false and "", until save fills them.
	 */
	private class SaveParamsTask extends AsyncTask{
		
		private ParamMap params;
		private boolean success;
		private String errorMsg;
		public SaveParamsTask(ParamMap params){
			 this.params = params;
			 success = false;
			 errorMsg = "";
		}
		
		@Override
		protected Object doInBackground(Object... params) {
			return save((Void[])params);
		}
		
		@Override
		protected void onPostExecute(Object result) {
			showResult((Void) result);
		}
		
		protected Void save(Void... params) {
			// This checks the varargs array, which is a non-null empty array from execute(new
			// Void[0]); the ParamMap sent to savePost is the field this.params.
			if(params != null){
				 Map<String, Object> dataMap = hrPostMngDataAdapter.savePost(this.params);
				 // The map must hold a Boolean under "success"; errorMsg is appended to the
				 // failure toast.
				 success = (Boolean) dataMap.get("success");
				 errorMsg = (String) dataMap.get("errorMsg");
				 hrPostMngDataAdapter.refreshData();
			}
			return null;
		}
		
		protected void showResult(Void result) {
			if(success){
				ToastUtils.show(mFrameActivity, "保存成功", Toast.LENGTH_SHORT);
			}else{
				ToastUtils.show(mFrameActivity, "保存失败!错误信息:"+errorMsg, Toast.LENGTH_SHORT);
			}
			hrPostMngDataAdapter.notifyDataSetChanged();
		}
	}
}
