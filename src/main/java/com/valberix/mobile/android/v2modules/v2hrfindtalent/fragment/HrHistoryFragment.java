/*
 * Shows and manages the search history list. One HrSearchHistoryAdapter is bound to the list and
 * notifies actDelete when a single row is removed. The clear link opens a confirm dialog whose
 * buttons report back to onClick, and the confirm button clears all history. Tapping an entry
 * opens HrPickTalentActivity with that text, and when that screen returns result code 102 the host
 * activity passes 102 on and closes.
 */
package com.valberix.mobile.android.v2modules.v2hrfindtalent.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.common.listener.ActCancelListener;
import com.valberix.mobile.android.common.listener.HistoryActionListener;
import com.valberix.mobile.android.former.dialog.AlertDialogBuilder;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.data.adapter.HrSearchHistoryAdapter;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.activity.HrPickTalentActivity;

import java.util.Map;

/**
 * 搜索历史记录界面
 * 
 *
 */
public class HrHistoryFragment extends BaseFrameFragment implements
		AdapterView.OnItemClickListener, ActCancelListener,HistoryActionListener{
	private TextView tv_search_history_clear;
	private ListView lv_search_history_view;
	private HrSearchHistoryAdapter mHrSearchHistoryAdapter;
	/**
	 * Result code that, when the pick screen returns it for request 100, is forwarded as this
	 * host's own result.
	 */
	private int to_find_job = 102;

	@Override
	protected int getLayout() {
		return R.layout.common_search_history_layout;
	}

	@Override
	protected void initWidget(View view) {
		// The adapter must exist before setAdapter below. The null guard keeps the same adapter
		// and listener when the view is rebuilt.
		initAdapter();
		tv_search_history_clear = (TextView) view
				.findViewById(R.id.tv_search_history_clear);
		lv_search_history_view = (ListView) view
				.findViewById(R.id.lv_search_history_view);
		tv_search_history_clear.setOnClickListener(this);
		lv_search_history_view.setOnItemClickListener(this);

		lv_search_history_view.setAdapter(mHrSearchHistoryAdapter);
	}

	private void initAdapter() {
		if(mHrSearchHistoryAdapter == null) {
			mHrSearchHistoryAdapter = new HrSearchHistoryAdapter(this);
			mHrSearchHistoryAdapter.setActionListener(this);
		}
		
	}

	@Override
	public void onClick(View v) {
		// Calls the base handler first, then handles this fragment's own clicks.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_search_history_clear:
			dialog();
			break;
		// The dialog from dialog() uses this fragment as its button listener, so a confirmed clear
		// arrives here with this id. The cancel button falls through to default and does nothing
		// here.
		case R.id.btn_pos:
			deleteAllHistory();
			break;
		default:
			break;
		}
	}

	/**
	 * 删除所有历史记录
	 */
	private void deleteAllHistory() {
		if(mHrSearchHistoryAdapter != null) {
			mHrSearchHistoryAdapter.clearHistory();
			// The adapter is notified after clearing so the list redraws empty.
			mHrSearchHistoryAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 提示是否删除所有历史记录
	 */
	private void dialog() {
		AlertDialogBuilder alter = new AlertDialogBuilder(getActivity());
		alter.builder().
		setMessage("确定要删除数据吗?").
		setPositiveButton("确定", HrHistoryFragment.this).
		setNegativeButton("取消", HrHistoryFragment.this);
		alter.show();
	}

	/**
	 * 显示历史搜索关键字的列表选中触发事件
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// The position is used as is, with no offset, unlike the main talent list.
		Object item = mHrSearchHistoryAdapter.getItem(position);
		// Only Map items are handled. The search text is read from the "history_item" entry, and
		// other item types are ignored.
		if(item instanceof Map) {
			String searchStr = (String)((Map)item).get("history_item");
			
			Intent intent = new Intent(mFrameActivity, HrPickTalentActivity.class);
			intent.putExtra("searchStr", searchStr);
			startActivityForResult(intent, 100);	
		}
	}

	/**
	 * 根据结果码传回结果并关闭当前页
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both the request code and the result code must match. Any other result leaves this
		// screen open.
		if(requestCode == 100 && resultCode == to_find_job) {
			mFrameActivity.setResult(to_find_job);
			mFrameActivity.finish();
		}
	}

	/**
	 * 点击back按钮实现退出功能
	 */
	@Override
	public void actCancel(View view) {
		mFrameActivity.finish();
	}

	@Override
	public void actDelete(int position) {
		// Forwards the row position reported by the adapter's delete action back to the adapter.
		mHrSearchHistoryAdapter.removeHistory(position);
	}

}
