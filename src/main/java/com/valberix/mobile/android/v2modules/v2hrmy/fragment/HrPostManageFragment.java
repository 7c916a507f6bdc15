/*
 * A pull-to-refresh list fragment that manages job posts: tapping a row opens HrPostEditActivity,
 * and the delete, switch and refresh actions each read postId from the adapter's row map. Each
 * action runs an AsyncTask that calls the shared hrPostMngDataAdapter on a background thread, then
 * shows a HintToast on the UI thread and reloads the list. Deletion hands postId over through
 * mFrameActivity.storeParam before its task starts. After the plane data is bound, an authority
 * lookup picks the text for tv_tip.
 */
package com.valberix.mobile.android.v2modules.v2hrmy.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuLayout;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.SwipePullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.common.widget.toast.HintToast;
import com.valberix.mobile.android.v2modules.v2common.util.AuthorityUtils;
import com.valberix.mobile.android.v2modules.v2hrmy.data.adapter.HrPostMngDataAdapter;
import com.valberix.mobile.android.v2modules.v2hrmy.activity.HrPostEditActivity;

import java.util.Map;

public class HrPostManageFragment extends SwipePullRefreshFragment {

	private HrPostMngDataAdapter hrPostMngDataAdapter;
	private ProgressDialog deleteDialog;
	private TextView tv_tip;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// When a SwipeMenuLayout reports isClickItem, the tap is consumed here and no edit screen
		// is opened.
		if(view instanceof SwipeMenuLayout){
			boolean isClickItem = ((SwipeMenuLayout)view).isClickItem();
			if(isClickItem){
				return ;
			}
		}
		// the list has a header row, so item positions are shifted by one
		Object obj = hrPostMngDataAdapter.getItem(position-1);
		if (obj instanceof Map){
			String postId = (String) ((Map<?,?>) obj).get("postId");
			// Each row map must hold a Boolean under status, because unboxing a missing value
			// throws NullPointerException.
			boolean status = (Boolean) ((Map<?,?>) obj).get("status");
			Intent intent = new Intent(mFrameActivity, HrPostEditActivity.class);
			intent.putExtra("postId", postId);
			intent.putExtra("status", status);
			startActivityForResult(intent,100);
		}
	}

	@Override
	protected void initWidget(View parentView) {
		super.initWidget(parentView);
		tv_tip = (TextView) parentView.findViewById(R.id.tv_tip);
	}

	@Override
	protected DataAdapter getDataAdapter() {
		// The adapter is built lazily and reused until isValidDataAdapter rejects it. All tasks
		// below share this single instance.
		if (!isValidDataAdapter(hrPostMngDataAdapter)){
			hrPostMngDataAdapter = new HrPostMngDataAdapter(this);
		}
		return hrPostMngDataAdapter;
	}

	@Override
	public void onItemDelete(int position) {
		Object obj = hrPostMngDataAdapter.getItem(position);
		if (obj instanceof Map){
			String postId = (String) ((Map<?,?>) obj).get("postId");
			if (!TextUtils.isEmpty(postId)){
				// The deletePost call in HrPostDeleteTask takes no id, so postId is handed over
				// through the activity's stored params first.
				mFrameActivity.storeParam("postId", postId);
				// Kept in a field so that HrPostDeleteTask can dismiss this dialog when it
				// finishes.
				deleteDialog = new ProgressDialog(mFrameActivity);
				deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				deleteDialog.setMessage("正在删除!请稍候...");
				deleteDialog.show();
				new HrPostDeleteTask().execute();
			}
		}
	}

	@Override
	protected Integer getNullDisplayImageResource() {
		return R.drawable.null_hr_post_msg;
	}

	@Override
	protected int getLayout() {
		return R.layout.v2_hr_my_post_list_layout;
	}

	@Override
	protected void onAfterBindPlaneDate() {
		super.onAfterBindPlaneDate();
		// The authority lookup runs again each time the plane data is bound, so tv_tip follows the
		// latest certification state.
		initAuthorty();
	}

	private void initAuthorty(){
		AuthorityUtils mAuthorityUtils = new AuthorityUtils(mFrameActivity);
		mAuthorityUtils.loadAuthority(new AuthorityUtils.AuthorityCallback() {
			@Override
			public void onResult(Boolean succ, Object obj) {
				if (obj instanceof Map){
					@SuppressWarnings("unchecked")
					Map<String,Object> m = (Map<String, Object>) obj;
					// The success, entpCertPsSt and entpVdPsSt values are unboxed directly, so the
					// callback map must hold non-null values for them.
					boolean success = (Boolean) m.get("success");
					if (success){
						int entpCertPsSt = (Integer) m.get("entpCertPsSt");
						int entpVdPsSt = (Integer) m.get("entpVdPsSt");
						/**
						 * 1==已认证
						 */
						if (entpCertPsSt==1 || entpVdPsSt == 1){
							tv_tip.setText("未开启的职位人才无法检索到");
						}else {
							tv_tip.setText("企业认证成功后才能被牛人搜到");
						}
					}else {
						tv_tip.setText("企业认证成功后才能被牛人搜到");
					}
				}else if (obj ==null){
					/**
					 * 访问接口失败
					 */
					tv_tip.setText("企业认证成功后才能被牛人搜到");
				}
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent date) {
	}

	/**
	 * 恢复/暂停岗位
	 * @param position
	 * @param status
	 */
	public void switchPost(int position, boolean status) {
		// Nothing is sent when the row is not a Map or its postId is empty. HrPostRefreshTask in
		// refreshPost follows the same rule.
		Object obj = hrPostMngDataAdapter.getItem(position);
		if (obj instanceof Map){
			String postId = (String) ((Map<?,?>)obj).get("postId");
			if (!StringUtils.isEmpty(postId)){
				new HrPostSwitchTask(postId, status).execute();
			}
		}
	}

	/**
	 * 刷新岗位
	 * @param position
	 */
	public void refreshPost(int position) {
		Object obj = hrPostMngDataAdapter.getItem(position);
		if (obj instanceof Map){
			String postId = (String) ((Map<?,?>)obj).get("postId");
			if (!StringUtils.isEmpty(postId)){
				new HrPostRefreshTask(postId).execute();
			}
		}
	}

	private class HrPostRefreshTask extends AsyncTask<Void, Void, Void>{

		private String postId;
		/**
		 * The server reply is kept in this field because the task's Void result carries nothing.
		 * The onPostExecute parameter of the same name shadows it, hence this.result below.
		 */
		private Map<String,Object> result;

		public HrPostRefreshTask(String postId) {
			this.postId = postId;
		}

		@Override
		protected Void doInBackground(Void... params) {
			result = hrPostMngDataAdapter.refreshPost(postId);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			showRefreshResult(result);
		}

		protected void showRefreshResult(Void result){
			if (this.result !=null){
				Boolean flag = (Boolean) this.result.get("success");
				// A reply without a Boolean success would throw here on unboxing. On failure, a
				// non-empty msg from the server is preferred over the default text.
				if (flag){
					new HintToast(mFrameActivity,"刷新成功!",R.drawable.right_picture).show();
					refreshData();
				}else {
					String msg = (String) this.result.get("msg");
					if (StringUtils.isEmpty(msg)){
						new HintToast(mFrameActivity,"刷新失败!",R.drawable.error_hint).show();
					}else {
						new HintToast(mFrameActivity,msg,R.drawable.error_hint).show();
					}
				}
			}else {
				new HintToast(mFrameActivity,"刷新失败!",R.drawable.error_hint).show();
			}
		}

	}

	private class HrPostSwitchTask extends AsyncTask<Void, Void, Void>{

		private Map<String,Object> result;
		private String postId;
		private boolean status;
		public HrPostSwitchTask(String postId, boolean status) {
			this.postId = postId;
			this.status = status;
		}

		@Override
		protected Void doInBackground(Void... params) {
			result = hrPostMngDataAdapter.switchPost(postId,status);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			showSwitchResult(result);
		}

		protected void showSwitchResult(Void result){

			// str becomes the prefix of every toast. For example, status true with a successful
			// reply gives str plus the success suffix; the same str plus the failure suffix is
			// used when the reply is null or carries no msg.
			String str = "";
			if (status) str = "开启职位";
			else str = "关闭职位";
			if (this.result !=null){
				Boolean flag = (Boolean) this.result.get("success");
				if (flag){
					new HintToast(mFrameActivity,str+"成功!",R.drawable.right_picture).show();
					refreshData();
				}else {
					String msg = (String) this.result.get("msg");
					if (StringUtils.isEmpty(msg)){
						new HintToast(mFrameActivity,str+"失败!",R.drawable.error_hint).show();
					}else {
						new HintToast(mFrameActivity,msg,R.drawable.error_hint).show();
					}
				}
			}else {
				new HintToast(mFrameActivity,str+"失败!",R.drawable.error_hint).show();
			}
		}
	}

	private class HrPostDeleteTask extends AsyncTask<Void, Void, Void>{

		private boolean deleteSucceeded = false;

		@Override
		protected Void doInBackground(Void... params) {
			// The reload runs on the background thread whether or not the delete succeeded. The
			// list view is only notified of the change on success.
			deleteSucceeded = hrPostMngDataAdapter.deletePost();
			hrPostMngDataAdapter.reloadData();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			showDeleteResult(result);
		}

		protected void showDeleteResult(Void result){
			// The dialog is dismissed before either outcome is reported, so it closes on failure
			// as well.
			deleteDialog.dismiss();
			if (deleteSucceeded){
				new HintToast(mFrameActivity,"删除成功!",R.drawable.right_picture).show();
				hrPostMngDataAdapter.notifyDataSetChanged();
			}else {
				new HintToast(mFrameActivity,"删除失败!",R.drawable.error_hint).show();
			}
		}
	}
}
