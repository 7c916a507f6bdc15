/*
 * Abstract signed-in message screen that shows message categories through a MsgClazzHolder. The
 * categories come as a list of maps, filled either at once from bundled local data or on a
 * background task from a remote source that falls back to the local list. There is one path for HR
 * and one for talent categories, and every path ends in setMsgClazzStyleListData.
 * initMsgClazzHolder must run before any of the setters. The remote getters and the click-listener
 * hook return null unless a subclass overrides them.
 */
package com.valberix.mobile.android.v2modules.v2msg.fragment;

import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.common.widget.mlist.BaseStyleList;
import com.valberix.mobile.android.v2modules.v2msg.fragment.data.MsgClazzStyleData;

import java.util.List;
import java.util.Map;

/**
 * 消息模块主入口
 *
 */
public abstract class MsgLoginedMainFragment extends BaseFrameFragment {
	private com.valberix.mobile.android.v2modules.v2msg.fragment.holder.MsgClazzHolder mMsgClazzHolder;

	@Override
	protected int getLayout() {
		return R.layout.v2_common_msg_clazz_layout;
	}

	@Override
	protected void initWidget(View parentView) {
	}

	/**
	 * The initWidget inherited here is empty, so a subclass has to call this itself before any
	 * set...Data method; the attached listener is null unless getMsgClazzOnItemClickListener is
	 * overridden.
	 */
	protected void initMsgClazzHolder(View parentView) {
		mMsgClazzHolder = new com.valberix.mobile.android.v2modules.v2msg.fragment.holder.MsgClazzHolder(this);
		mMsgClazzHolder.bindView(parentView);
		mMsgClazzHolder.setItemClickListener(getMsgClazzOnItemClickListener());
	}

	/**
	 * 获取本地HR端消息分类
	 */
	protected void setLocalHrMsgClazzStyleListData() {
		List<Map<String, Object>> localData = getLocalHrMsgClazzStyleListData();
		setMsgClazzStyleListData(localData);
	}

	protected void setRemoteHrMsgClazzStyleListData() {
		// doInBackground fetches the remote list and onPostExecute hands it to the holder. A null
		// result, which is what getRemoteHrMsgClazzStyleListData returns unless overridden, is
		// replaced by the local HR list. An empty list is not null, so it is shown as empty.
		new AsyncLoadTask() {
			List<Map<String, Object>> remoteData;
			@Override
			protected void doInBackground() {
				remoteData = getRemoteHrMsgClazzStyleListData();
				if (remoteData == null) {
					remoteData = getLocalHrMsgClazzStyleListData();
				}
			}

			@Override
			protected void onPostExecute() {
				setMsgClazzStyleListData(remoteData);
			}
		}.start();
	}

	/**
	 * 获取本地人才端消息分类
	 */
	protected void setLocalTalentMsgClazzStyleListData() {
		List<Map<String, Object>> localData = getLocalTalentMsgClazzStyleListData();
		setMsgClazzStyleListData(localData);
	}

	/**
	 * 获取远程服务器端人才端消息分类
	 */
	protected void setRemoteTalentMsgClazzStyleListData() {
		// Same fallback as the HR path: a null remote list becomes the bundled talent list, while
		// an empty remote list passes through unchanged.
		new AsyncLoadTask() {
			List<Map<String, Object>> remoteData;
			@Override
			protected void doInBackground() {
				remoteData = getRemoteTalentMsgClazzStyleListData();
				if (remoteData == null) {
					remoteData = getLocalTalentMsgClazzStyleListData();
				}
			}

			@Override
			protected void onPostExecute() {
				setMsgClazzStyleListData(remoteData);
			}
		}.start();
	}

	/**
	 * All four setters arrive here; a NullPointerException follows if initMsgClazzHolder has not
	 * run yet.
	 */
	protected void setMsgClazzStyleListData(List<Map<String, Object>> msgClazzStyleListData) {
		this.mMsgClazzHolder.setData(msgClazzStyleListData);
	}

	/**
	 * 获取本地人才端消息分类列表数据
	 */
	protected List<Map<String, Object>> getLocalTalentMsgClazzStyleListData() {
		return MsgClazzStyleData.getTalentMsgClazzList();
	}

	/**
	 * 获取远程服务器端人才端消息分类列表数据
	 */
	protected List<Map<String, Object>> getRemoteTalentMsgClazzStyleListData() {
		return null;
	}

	protected BaseStyleList.ItemClickListener getMsgClazzOnItemClickListener() {
		return null;
	}

	/**
	 * 获取本地HR端消息分类列表数据
	 */
	protected List<Map<String, Object>> getLocalHrMsgClazzStyleListData() {
		return MsgClazzStyleData.getHrMsgClazzList();
	}

	/**
	 * 获取远程服务器端HR端消息分类列表数据
	 */
	protected List<Map<String, Object>> getRemoteHrMsgClazzStyleListData() {
		return null;
	}
}
