/*
 * Shows the company's circle list in a pull-to-refresh swipe list and handles opening, creating
 * and deleting circles through the shared CircleListAdapter. Tapping a row opens the member screen
 * for that circle. The head bar's add button checks the cached auth status and, unless it is 2,
 * reloads it from the server before opening the create screen. Save and delete tasks do their
 * server call and refreshData in doInBackground. Their onPostExecute then calls
 * notifyDataSetChanged on the UI thread, after every delete and only after a successful save.
 */
package com.valberix.mobile.android.modules.hcircle.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenuLayout;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.SwipePullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.common.widget.toast.HintToast;
import com.valberix.mobile.android.utils.LoadingDialog;
import com.valberix.mobile.android.modules.hcircle.model.adapter.CircleListAdapter;
import com.valberix.mobile.android.modules.hcircle.activity.HrAddCircleActivity;
import com.valberix.mobile.android.modules.hcircle.activity.HrCircleMemberActivity;

import java.util.Map;

/**
 * 企业圈子界面
 */
public class HrCircleFragment extends SwipePullRefreshFragment {

	/**
	 * 圈子列表适配器
	 */
	private CircleListAdapter hrCircleListDataAdapter;
	/**
	 * Created in actAdd and dismissed by LoadAuthStatusTask, so it must be assigned before that
	 * task is started.
	 */
	private Dialog dialog;
	/**
	 * 删除圈子progressdialog
	 */
	private ProgressDialog deleteDialog ;

	@Override
	protected DataAdapter getDataAdapter() {
		// Reuses the cached adapter unless isValidDataAdapter rejects it, in which case a new one
		// bound to this fragment replaces it; the other methods read the field directly and see
		// whichever instance this returned last.
		if (!isValidDataAdapter(hrCircleListDataAdapter)) {
			hrCircleListDataAdapter = new CircleListAdapter(this);
		}
		return hrCircleListDataAdapter;
	}

	@Override
	protected void initWidget(View contentView) {
		super.initWidget(contentView);
		// Head setup runs after the base class has built its widgets.
		this.initHead(contentView);
	}

	@Override
	protected Integer getNullDisplayImageResource() {
		return R.drawable.null_hr_quanzi;
	}

	/**
	 * Opens the member list for the tapped circle. The adapter index is position minus one, so a
	 * tap at position 1 reads item 0; taps that land on an open swipe menu are ignored.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 点击的是滑动菜单时不处理
		if(view instanceof SwipeMenuLayout) {
			boolean clickItem = ((SwipeMenuLayout)view).isClickItem();
			if(clickItem){
				return;
			}
		}
		// 当前选中的圈子
		Map<String, Object> data = (Map<String, Object>)hrCircleListDataAdapter.getItem(position - 1);
		// The three values are read as Strings from the row map and passed on as extras;
		// onActivityResult here dispatches on the result code only, not on this request code.
		String circleId = (String)data.get("circleId");
		String circleName = (String)data.get("circleName");
		String totalPleNumber = (String)data.get("totalPleNumber");
		// 导航到圈子成员列表中
		Intent intent = new Intent(getActivity(),HrCircleMemberActivity.class);
		// 圈子id和圈子名称
		intent.putExtra("circleId", circleId);
		intent.putExtra("circleName", circleName);
		intent.putExtra("totalPleNumber", totalPleNumber);
		startActivityForResult(intent, 200);
	}

	protected void initHead(View contentView) {
		// Resets the head bar before turning on only the user icon, title and add button this
		// screen uses.
		mFrameActivity.getHeadFragment().resetVisibility();
		mFrameActivity.getHeadFragment().setVisibility(R.id.icon_user, View.VISIBLE);
		mFrameActivity.getHeadFragment().setVisibility(R.id.tv_common_title, View.VISIBLE);
		mFrameActivity.getHeadFragment().setVisibility(R.id.icon_add, View.VISIBLE);
		mFrameActivity.getHeadFragment().setTitle("圈子");
		// 添加圈子
		mFrameActivity.getHeadFragment().setOnActHeadOperateListener(
				new AddCircleClickListener(this));
	}

	/**
	 * 添加圈子点击处理
	 */
	private class AddCircleClickListener extends HeadOperateListener2 {
		@SuppressWarnings("unused")
		private Fragment fragment;

		AddCircleClickListener(Fragment fragment) {
			this.fragment = fragment;
		}

		/**
		 * Status 2 skips the network check and opens the create screen at once; any other value
		 * shows a loading dialog that outside touches cannot dismiss, and reloads the status in
		 * the background.
		 */
		@Override
		public void actAdd(View v) {
			// 资料状态为2时直接导航到添加圈子界面,否则需要重新获取资料状态
			int iAuthStatus = BaseApplication.getUserInfo().getAuthProcessStatus();
			if (2 == iAuthStatus) {
				// 导航到添加圈子界面
				startAddCircleActivity();
			} else {
				// 提示加载中...
				dialog = LoadingDialog.createLoadingDialog(mFrameActivity,
						"加载中...");
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
				// 加载资料状态
				new LoadAuthStatusTask().execute();
			}
		}
	}

	/**
	 * 导航到添加圈子界面
	 */
	private void startAddCircleActivity() {
		Intent intent = new Intent(getActivity(),
				HrAddCircleActivity.class);
		// 导航到添加圈子界面
		startActivityForResult(intent, 100);
	}

	/**
	 * Dispatches on the result code alone: a returned Intent with result code 100 carries the new
	 * circle name, which is saved off the UI thread; a null Intent or any other code does nothing.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		final int CIRCLE_NAME_FLAG = 100;
		if (data != null) {
			if (resultCode == CIRCLE_NAME_FLAG) {
				// 新建好的圈子名称
				String circleName = data.getStringExtra("circleName");

				// 保存圈子名称
				new SaveCircleNameTask(circleName).execute();
			}
		}
	}

	/**
	 * Deletes the swiped circle, using position as the adapter index without the shift used in
	 * onItemClick. The id is stored on the activity because deleteItem takes no argument; an item
	 * that is not a map or has an empty id is skipped with no dialog.
	 */
	@Override
	public void onItemDelete(int position) {
		// 获取列表中的当前圈子
		Object data = hrCircleListDataAdapter.getItem(position);
		if (data instanceof Map) {
			String circleId = (String) ((Map<String, Object>) data).get("circleId");
			if (!TextUtils.isEmpty(circleId)) {
				mFrameActivity.storeParam("circleId", circleId);
				/**
				 * 删除圈子progressdialog
				 */
				deleteDialog = new ProgressDialog(mFrameActivity);
				// 隐藏标题栏
				deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				// 只是文字
				deleteDialog.setMessage("正在删除!请稍候...");
				// Kept in a field so DeleteCircleTask can dismiss it when the request ends.
				deleteDialog.show();
				// 删除圈子
				new DeleteCircleTask().execute();
			}
		}
	}
	/**
	 * 保存圈子名称的异步任务
	 */
	private class SaveCircleNameTask extends AsyncTask<Void, Void, Void> {

		private String circleName;
		/**
		 * Written on the background thread and read in onPostExecute, which AsyncTask runs after
		 * doInBackground returns, so the UI thread sees the final value.
		 */
		private boolean saveSucceeded = false;

		/**
		 * @param circleName
		 *            圈子名称
		 */
		public SaveCircleNameTask(String circleName) {
			this.circleName = circleName;
		}

		@Override
		protected Void doInBackground(Void... params) {
			// An empty or null name is not sent; saveSucceeded then stays false and onPostExecute
			// shows nothing.
			if (!TextUtils.isEmpty(circleName)) {
				saveSucceeded = hrCircleListDataAdapter
						.saveCircleName(circleName);
				// refreshData runs here, off the UI thread, while notifyDataSetChanged waits for
				// onPostExecute on the UI thread.
				if (saveSucceeded) {
					// 保存成功，刷新数据
					hrCircleListDataAdapter.refreshData();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (saveSucceeded) {
				// 保存成功,提示
				ToastUtils.show(mFrameActivity, "保存成功", Toast.LENGTH_SHORT);
				// 刷新列表
				hrCircleListDataAdapter.notifyDataSetChanged();
			}
		}

	}

	/**
	 * 删除圈子得异步任务
	 */
	private class DeleteCircleTask extends AsyncTask<Void, Void, Void> {
		private boolean deleteSucceeded;

		@Override
		protected Void doInBackground(Void... params) {
			// The list is reloaded whether or not the delete succeeded, so it follows the server
			// either way.
			deleteSucceeded = hrCircleListDataAdapter.deleteItem();
			// 重新刷新列表，服务器数据已改变
			hrCircleListDataAdapter.refreshData();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// 关闭进度框
			deleteDialog.dismiss();
			if (this.deleteSucceeded) {
				new HintToast(HrCircleFragment.this.mFrameActivity, "删除成功!", R.drawable.right_picture).show();
			} else {
				new HintToast(HrCircleFragment.this.mFrameActivity, "删除失败!", R.drawable.error_hint).show();
			}
			// 刷新列表
			hrCircleListDataAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * 加载资料状态异步任务类
	 */
	private class LoadAuthStatusTask extends
			AsyncTask<Void, Void, Void> {

		private Map<String, Object> authResult;

		@Override
		protected Void doInBackground(Void... params) {
			// 获取资料状态
			authResult = hrCircleListDataAdapter.loadAuthStatus();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Dismissed before any branch, so the loading dialog closes on success, failure and
			// network error alike.
			dialog.dismiss();
			// 资料状态加载成功
			if (authResult != null) {
				// 是否成功
				boolean success = (Boolean) authResult
						.get("success");
				// A successful reply updates the cached status, so a later add tap with status 2
				// skips this request.
				if (success) {
					// 资料审核状态
					int iAuthStatus = (Integer) authResult
							.get("authProcessStatus");
					// 拿到最新的资料状态时，重新更新资料状态
					BaseApplication.getUserInfo().setAuthProcessStatus(iAuthStatus);

					// 资料状态为2时,导航到企业圈添加圈子界面
					if (isAdded() && 2 == iAuthStatus) {
						// isAdded limits navigation to while the fragment is still attached; a
						// detached fragment or any status other than 2 falls through to the upload
						// prompt.
						startAddCircleActivity();
					} else {
						// 提示如需创建圈子,请先上传营业执照和视频，并审核通过
						ToastUtils.show(mFrameActivity,
								"亲,请先上传营业执照和企业视频,并审核通过",
								Toast.LENGTH_SHORT);
					}
				} else {
					// 获取资料状态失败,提示错误信息
					String msg = (String) authResult.get("msg");
					// On a failed reply the server's msg text is shown as is; a null authResult
					// means the request itself failed, and a network hint is shown instead.
					ToastUtils.show(mFrameActivity,
							msg, Toast.LENGTH_SHORT);
				}
			} else {
				// 获取资料状态失败,提示请检查网络
				ToastUtils.show(mFrameActivity,
						"请求失败,请检查网络",
						Toast.LENGTH_SHORT);
			}
		}
	}
}
