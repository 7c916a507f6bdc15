/*
 * Shows message categories to a logged-in user. initWidget builds the category holder, fills it
 * with local category data, then asks for remote data. The base class gets its lists through the
 * two getters. Tapping a category marks that message type as seen and opens its list screen for a
 * result. Any result that comes back reloads the remote categories, so the shown state can reflect
 * what was read.
 */
package com.valberix.mobile.android.v2modules.v2talmsg.fragment;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.common.widget.mlist.BaseStyleList;
import com.valberix.mobile.android.v2modules.v2msg.fragment.MsgLoginedMainFragment;
import com.valberix.mobile.android.v2modules.v2talmsg.model.adapter.TalentMsgClazzDataAdapter;
import com.valberix.mobile.android.v2modules.v2talmsg.activity.TalentHuodongMsgListActivity;
import com.valberix.mobile.android.v2modules.v2talmsg.activity.TalentKechengMsgListActivity;
import com.valberix.mobile.android.v2modules.v2talmsg.activity.TalentQiuzhiMsgListActivity;
import com.valberix.mobile.android.v2modules.v2talmsg.activity.TalentXiaoyiMsgListActivity;

import java.util.List;
import java.util.Map;

public class TalentMsgLoginedMainFragment extends MsgLoginedMainFragment {
	private TalentMsgClazzDataAdapter dataAdapter;
	
	@Override
	protected void initDataAdapter() {
		dataAdapter = new TalentMsgClazzDataAdapter(this);
	}
	
	@Override
	protected void initWidget(View contentView) {
		initMsgClazzHolder(contentView);
		setLocalTalentMsgClazzStyleListData();
		//请求后台数据
		setRemoteTalentMsgClazzStyleListData();
	}
	
	@Override
	protected List<Map<String, Object>> getLocalTalentMsgClazzStyleListData() {
		// If initDataAdapter has not run, the base class's local list is used instead.
		if(dataAdapter != null){
			return dataAdapter.getLocalMsgClazzList();
		}else{
			return super.getLocalTalentMsgClazzStyleListData();
		}
	}
	
	@Override
	protected List<Map<String, Object>> getRemoteTalentMsgClazzStyleListData() {
		// Without an adapter, the remote request falls back to the local list from the getter
		// above.
		if(dataAdapter != null){
			return dataAdapter.getRemoteMsgClazzList();
		}else{
			return getLocalTalentMsgClazzStyleListData();
		}
	}
	
	@Override
	protected BaseStyleList.ItemClickListener getMsgClazzOnItemClickListener() {
		return new BaseStyleList.ItemClickListener(){
			@Override
			public void onItemClick(View clickView, int position, Object rawData) {
				// Positions 0 to 3 map to type codes "1", "3", "5" and "6" and to request codes
				// 100 to 103. Any other position does nothing. The mark-seen task is only started,
				// not awaited, before the list screen opens.
				switch (position) {
				case 0://小助手
					seeTypeMsg("1");
					startActivityForResult(new Intent(mFrameActivity,TalentXiaoyiMsgListActivity.class),100);
					break;
				case 1://求职小助手
					seeTypeMsg("3");
					startActivityForResult(new Intent(mFrameActivity,TalentQiuzhiMsgListActivity.class),101);
					break;
				case 2://活动小助手
					seeTypeMsg("5");
					startActivityForResult(new Intent(mFrameActivity,TalentHuodongMsgListActivity.class),102);
					break;
				case 3://课程小助手
					seeTypeMsg("6");
					startActivityForResult(new Intent(mFrameActivity,TalentKechengMsgListActivity.class),103);
					break;
				default:
					break;
				}
			}
		};
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode and resultCode are ignored: any screen that returns triggers a full remote
		// reload.
		setRemoteTalentMsgClazzStyleListData();
	};
	
	public void seeTypeMsg(final String mesType){
		// onPostExecute is empty, so nothing on screen changes when marking finishes. The refresh
		// comes from onActivityResult.
		new AsyncLoadTask(){
			@Override
			protected void onPostExecute() {}
			@Override
			protected void doInBackground() {
				dataAdapter.markTypeMsgSeen(mesType);
			}
		}.start();
	}
}
