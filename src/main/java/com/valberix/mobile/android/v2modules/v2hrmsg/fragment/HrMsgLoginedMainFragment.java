/*
 * Builds the logged-in HR message home, a list of four helper categories filled first with local
 * data and then with remote data from HrMsgClazzAdapter. A tap on a category marks that message
 * type seen in a background task and opens the matching helper list activity. When any of those
 * activities returns, the remote category data is loaded again.
 */
package com.valberix.mobile.android.v2modules.v2hrmsg.fragment;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.common.widget.mlist.BaseStyleList;
import com.valberix.mobile.android.v2modules.v2hrmsg.data.adapter.HrMsgClazzAdapter;
import com.valberix.mobile.android.v2modules.v2hrmsg.activity.HrHuodongMsgListActivity;
import com.valberix.mobile.android.v2modules.v2hrmsg.activity.HrKechengMsgListActivity;
import com.valberix.mobile.android.v2modules.v2hrmsg.activity.HrQiuzhiMsgListActivity;
import com.valberix.mobile.android.v2modules.v2hrmsg.activity.HrXiaoyiMsgListActivity;
import com.valberix.mobile.android.v2modules.v2msg.fragment.MsgLoginedMainFragment;

import java.util.List;
import java.util.Map;

/**
 * HR登录后消息列表主页
 */
public class HrMsgLoginedMainFragment extends MsgLoginedMainFragment {

	/**
	 * Set in initDataAdapter; both list getters fall back when it is null, and seeTypeMsg relies
	 * on it being set.
	 */
	private HrMsgClazzAdapter dataAdapter;

	@Override
	protected void initDataAdapter() {
		dataAdapter = new HrMsgClazzAdapter(this);
	}

	@Override
	protected void initWidget(View contentView) {
		// 初始化消息类型的列表
		initMsgClazzHolder(contentView);
		// The holder is set up first so the data has a list to go into; local data is set before
		// remote data.
		setLocalHrMsgClazzStyleListData();
		// 设置消息类别listHolder的各项数据
		setRemoteHrMsgClazzStyleListData();
	}
	
	@Override
	protected List<Map<String, Object>> getLocalHrMsgClazzStyleListData() {
		if (dataAdapter != null) {
			return dataAdapter.getLocalMsgClazzList();
		} else {
			return super.getLocalHrMsgClazzStyleListData();
		}
	}
	
	@Override
	protected List<Map<String, Object>> getRemoteHrMsgClazzStyleListData() {
		if (dataAdapter != null) {
			return dataAdapter.getRemoteMsgClazzList();
		} else {
			// With no adapter, this falls back to the local getter, which in turn falls back to
			// the base class.
			return getLocalHrMsgClazzStyleListData();
		}
	}
	

	@Override
	protected BaseStyleList.ItemClickListener getMsgClazzOnItemClickListener() {
		return new BaseStyleList.ItemClickListener() {
			@Override
			public void onItemClick(View ivHeader, final int position,
					final Object ob) {
				// Each position picks both a type code and an activity: 0 gives "2" and the chair
				// helper, 1 gives "4" and recruiting, 2 gives "5" and activity, 3 gives "6" and
				// course. Any other position does nothing, and all four use request code 103.
				switch (position) {
				case 0:
					//修改为已读
					seeTypeMsg("2");
					// The mark-seen task is started but not waited on, so the list activity may
					// open before markTypeMsgSeen returns.
					startActivityForResult(new Intent(mFrameActivity,
							HrXiaoyiMsgListActivity.class),
							103);
					break;
				case 1:
					// 修改为已读
					seeTypeMsg("4");
					startActivityForResult(new Intent(mFrameActivity,
							HrQiuzhiMsgListActivity.class),
							103);
					break;
				case 2:
					//修改为已读
					seeTypeMsg("5");
					startActivityForResult(new Intent(mFrameActivity,
							HrHuodongMsgListActivity.class),
							103);
					break;
				case 3:
					// 修改为已读
					seeTypeMsg("6");
					startActivityForResult(new Intent(mFrameActivity,
							HrKechengMsgListActivity.class),
							103);
					break;

				default:
					break;
				}
			}
		};
	}
	
	// 处理列表返回的更新数据
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request and result codes are not checked, so any returning activity causes a remote
		// reload.
		setRemoteHrMsgClazzStyleListData();
	}
	
	public void seeTypeMsg(final String mesType) {
		// markTypeMsgSeen runs off the UI thread, and onPostExecute does nothing; the category
		// list is refreshed by onActivityResult instead.
		new AsyncLoadTask() {

			@Override
			protected void onPostExecute() {
			}

			@Override
			protected void doInBackground() {
				dataAdapter.markTypeMsgSeen(mesType);
			}
		}.start();
	}
}
