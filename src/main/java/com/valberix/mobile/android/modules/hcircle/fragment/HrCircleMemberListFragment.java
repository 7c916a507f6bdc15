/*
 * Shows the members of one circle in a pull-to-refresh swipe list, with adding and deleting backed
 * by HrCircleMemberDataAdapter. The head bar's add button opens the add-member screen with request
 * code 300. A result with code 300 brings back name, account and password, which SaveMemberTask
 * saves and then reloads. Swiping a row stores its id on the activity and runs DeleteMemberTask,
 * which reloads the list whatever the outcome. Server work and refreshData run in doInBackground,
 * while toasts and notifyDataSetChanged run in onPostExecute on the UI thread; row taps do
 * nothing.
 */
package com.valberix.mobile.android.modules.hcircle.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.SwipePullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.common.widget.toast.HintToast;
import com.valberix.mobile.android.modules.hcircle.model.adapter.HrCircleMemberDataAdapter;
import com.valberix.mobile.android.modules.hcircle.activity.HrAddCircleMemberActivity;

import java.util.Map;

/**
 * 企业圈子成员界面
 */
public class HrCircleMemberListFragment extends SwipePullRefreshFragment {

	private HrCircleMemberDataAdapter hrCircleMemberDataAdapter;
	/**
	 * 删除圈子成员progressdialog
	 */
	private ProgressDialog deleteDialog ;

	@Override
	protected DataAdapter getDataAdapter() {
		// Created on the first call and reused afterwards; only a null field leads to a new
		// instance.
		if (hrCircleMemberDataAdapter == null) {
			hrCircleMemberDataAdapter = new HrCircleMemberDataAdapter(this);
		}
		return hrCircleMemberDataAdapter;
	}

	@Override
	protected Integer getNullDisplayImageResource() {
		return R.drawable.null_hr_quanzichengyuan;
	}

	@Override
	protected void initWidget(View contentView) {
		super.initWidget(contentView);
		this.initHead();
	}

	/**
	 * Only turns on the add button and sets the listener; the other head items keep whatever state
	 * they already had.
	 */
	private void initHead() {
		// 圈子成员添加按钮可见
		mFrameActivity.setVisibility(R.id.icon_add, View.VISIBLE);
		// 设置头部按钮监听器
		mFrameActivity.getHeadFragment().setOnActHeadOperateListener(new AddMemberClickListener(this));
	}

	/**
	 * 列表项点击事件无任何效果
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	/**
	 * 创建企业圈子成员完毕之后,返回用户信息
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 300 equals the value used as request code when the add screen is launched;
		// the extras go on as received with no emptiness check, so nulls reach saveMember.
		if (data != null) {
			final int MEMBER_FLAG = 300;
			if (resultCode == MEMBER_FLAG) {
				// 用户名称
				String memberName = data.getStringExtra("memberName");
				String memberAct = data.getStringExtra("memberAct");
				String memberPsd = data.getStringExtra("memberPsd");
				// 保存到企业圈子成员列表中
				new SaveMemberTask(memberName, memberAct, memberPsd).execute();
			}
		}
	}

	/**
	 * 删除企业圈子成员
	 */
	@Override
	public void onItemDelete(int position) {
		// 获取列表中的当前圈子成员
		Object data = hrCircleMemberDataAdapter.getItem(position);
		if (data instanceof Map) {
			String id = (String) ((Map<String, Object>) data).get("id");
			// The id goes into the activity's stored params because deleteItem takes no argument;
			// rows that are not maps or have an empty id are ignored.
			if (!TextUtils.isEmpty(id)) {
				mFrameActivity.storeParam("id", id);
				/**
				 * 删除圈子成员progressdialog
				 */
				deleteDialog = new ProgressDialog(mFrameActivity);
				// 隐藏标题栏
				deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				// 只是文字
				deleteDialog.setMessage("正在删除!请稍候...");
				// Kept in a field so DeleteMemberTask can dismiss it on the UI thread when the
				// request ends.
				deleteDialog.show();
				// 删除圈子成员
				new DeleteMemberTask().execute();
			}
		}
	}

	/**
	 * 添加圈子成员
	 */
	private static class AddMemberClickListener extends HeadOperateListener2 {
		// 企业圈子成员碎片
		private HrCircleMemberListFragment fragment;

		/**
		 * Holds the fragment explicitly because the class is static and has no outer instance; a
		 * null fragment makes the add tap a no-op.
		 */
		public AddMemberClickListener(HrCircleMemberListFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void actAdd(View v) {
			if (fragment != null) {
				// 导航到添加企业圈子成员界面
				Intent intent = new Intent(fragment.getActivity(), HrAddCircleMemberActivity.class);
				fragment.startActivityForResult(intent, 300);
			}
		}
	}

	/**
	 * 保存圈子成员的异步任务
	 */
	private class SaveMemberTask extends AsyncTask<Void, Void, Void> {

		private String memberName;
		private String memberAct;
		private String memberPsd;
		private boolean saveSucceeded = false;

		/**
		 * @param memberName
		 *            圈子成员名称
		 */
		public SaveMemberTask(String memberName, String memberAct, String memberPsd) {
			this.memberName = memberName;
			this.memberAct = memberAct;
			this.memberPsd = memberPsd;
		}

		@Override
		protected Void doInBackground(Void... params) {
			// refreshData runs only after a successful save, still in the background;
			// onPostExecute then shows the success or failure toast.
			saveSucceeded = hrCircleMemberDataAdapter.saveMember(memberName, memberAct, memberPsd);
			if (saveSucceeded) {
				// 保存成功，刷新数据
				hrCircleMemberDataAdapter.refreshData();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (saveSucceeded) {
				// 保存成功,提示
				ToastUtils.show(mFrameActivity, "保存成功",
						Toast.LENGTH_SHORT);
				// 刷新列表
				hrCircleMemberDataAdapter.notifyDataSetChanged();
			} else {
				ToastUtils.show(mFrameActivity, "保存失败",
						Toast.LENGTH_SHORT);
			}
		}

	}

	/**
	 * 删除圈子成员的异步任务
	 */
	private class DeleteMemberTask extends AsyncTask<Void, Void, Void> {
		private boolean deleteSucceeded = false;

		@Override
		protected Void doInBackground(Void... params) {
			// Reloads regardless of what deleteItem returned, so the list follows the server even
			// after a failed delete.
			deleteSucceeded = hrCircleMemberDataAdapter.deleteItem();
			// 重新刷新列表，服务器数据已改变
			hrCircleMemberDataAdapter.refreshData();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// 关闭进度框
			deleteDialog.dismiss();
			// The dialog is already closed before the outcome toast, which uses a different icon
			// for success and for failure.
			if (this.deleteSucceeded) {
				new HintToast(HrCircleMemberListFragment.this.mFrameActivity, "删除成功!", R.drawable.right_picture).show();
			} else {
				new HintToast(HrCircleMemberListFragment.this.mFrameActivity, "删除失败!", R.drawable.error_hint).show();
			}
			// 刷新列表
			hrCircleMemberDataAdapter.notifyDataSetChanged();
		}

	}
}
