/*
 * Shows an expandable selection list for pushing talents, with a title bar whose right-hand
 * confirm button sends the checked entries. initDataAdapter creates the adapter, and getData reads
 * its groups, so the adapter must exist first. The confirm listener copies the selection into the
 * shared checkedChildren field, starts PushTelentTask and finishes the activity. The task calls
 * pushTelents off the main thread, then shows a toast built from the result map's "success" and
 * "msg" entries.
 */
package com.valberix.mobile.android.modules.htalentmng.fragment;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.widget.expandable.ExpandableGroup;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.common.fragment.ExpandSelectFragment;
import com.valberix.mobile.android.modules.htalentmng.data.adapter.PushTelentAdapter;

import java.util.List;
import java.util.Map;

/**
 * HR 人才推送Fragment
 * 
 */
public class PushTelentFragment extends ExpandSelectFragment {

	/**
	 * Set by the confirm listener just before the push task starts; the task and showCheckedItems
	 * both read it.
	 */
	private List<String> checkedChildren;
	private PushTelentAdapter pushTelentAdapter;

	@Override
	protected void initControls(View container) {

		mFrameActivity.getHeadFragment().resetVisibility();
		mFrameActivity.getHeadFragment().setVisibility(R.id.icon_back, View.VISIBLE);
		mFrameActivity.getHeadFragment().setVisibility(R.id.tv_common_title, View.VISIBLE);
		mFrameActivity.getHeadFragment().setVisibility(R.id.right_text_btn, View.VISIBLE);
		mFrameActivity.getHeadFragment().setText(R.id.tv_common_title, "人才推送");
		mFrameActivity.getHeadFragment().setText(R.id.right_text_btn, "确定");
		mFrameActivity.getHeadFragment().setOnActHeadOperateListener(new PushTelentOnClickListener(this));

	}

	@Override
	protected void initDataAdapter() {
		// Created only once, so repeated calls keep the same adapter and its items.
		if (pushTelentAdapter == null) {
			pushTelentAdapter = new PushTelentAdapter(this);
		}
	}

	/**
	 * 获取数据 - 在initDataAdapter后
	 */
	@Override
	protected List<ExpandableGroup> getData() {
		return pushTelentAdapter.getItems();
	}

	/**
	 * 返回空时显示的图片
	 */
	@Override
	protected Integer getNullDisplayImageResource() {
		return R.drawable.null_hr_noquanzi;
	}

	/**
	 * 显示已选中的项
	 */
	private void showCheckedItems() {

		String message = "";
		// With no selection the dialog still opens, with an empty message; ["A", "B"] gives
		// "A\nB".
		if (checkedChildren != null && !checkedChildren.isEmpty()) {
			for (String child : checkedChildren) {
				if (message.length() > 0) {
					message = message + "\n";
				}
				message = message + child;
			}
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(mFrameActivity);
		builder.setTitle("已选中项(无排序)：");
		builder.setMessage(message);
		builder.setPositiveButton("关闭", null);
		builder.setCancelable(true);
		builder.create().show();
	}

	/**
	 * 标题栏确定按钮监听
	 */
	private class PushTelentOnClickListener extends HeadOperateListener2 {
		private PushTelentFragment fragment;

		public PushTelentOnClickListener(PushTelentFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void actOnRightText(View container) {
			// The selection is stored before the task starts so doInBackground sees it.
			checkedChildren = fragment.getCheckedChildren();
			new PushTelentTask().execute();
			// The activity is finished right after the task is started, not after it completes.
			mFrameActivity.finish();
		}
	}

	private class PushTelentTask extends AsyncTask<Void, Void, Void> {
		private Map<String, Object> resultMap;

		@Override
		protected Void doInBackground(Void... params) {
			// When nothing is checked, no push is made and resultMap stays null, so onPostExecute
			// shows no toast.
			if (checkedChildren.size() > 0) {
				resultMap = pushTelentAdapter.pushTelents(checkedChildren);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (resultMap != null && resultMap.size() > 0) {
				// The "success" entry is cast to Boolean; on false the toast shows the "msg" text
				// followed by "保存失败".
				boolean success = (Boolean) resultMap.get("success");
				if (!success) {
					ToastUtils.show(mFrameActivity, (String) resultMap.get("msg") + "保存失败", Toast.LENGTH_SHORT);
				} else {
					ToastUtils.show(mFrameActivity, "推送成功", Toast.LENGTH_SHORT);
				}
			} 
			super.onPostExecute(result);
		}

	}

}
