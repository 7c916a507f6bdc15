/*
 * Lists a talent's resume attachments. initData reads a ParamMap from the resumeMap extra, an
 * id_icon_add flag and a telentId extra. The head uses the map's owner name for its title and
 * shows the add icon only when the flag is set. One ResumeAccessoryFragment instance fills the
 * main container.
 */
package com.valberix.mobile.android.modules.tmyresume.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.modules.tmyresume.fragment.ResumeAccessoryFragment;

import java.io.Serializable;

/**
 * 人才的简历附件
 */
public class ResumeAccessoryActivity extends BaseFrameActivity {

	private ResumeAccessoryFragment mResumeAccessoryFragment;
	private String userName = "";
	/**
	 * Only its emptiness matters: any non-empty value shows the add icon.
	 */
	private String id_icon_add = "";

	@Override
	protected void initData(Intent intent) {
		Serializable resumeMap = intent.getSerializableExtra("resumeMap");
		// A null or non-ParamMap extra is skipped, which leaves userName empty and stores no map.
		if (resumeMap instanceof ParamMap) {
			ParamMap map = null;
			map = (ParamMap) resumeMap;
			// The dUserName entry is cast to String and names the resume owner in the title.
			userName = (String) map.get("dUserName");  //所有者
			storeParam("map", map);
		}
		id_icon_add = intent.getStringExtra("id_icon_add");
		
		String telentId = intent.getStringExtra("telentId");
		// Stored even when the extra is absent, in which case the stored value is null.
		storeParam("telentId", telentId);
	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		// A null or empty flag hides the add icon.
		if (StringUtils.isEmpty(id_icon_add)) {
			setVisibility(R.id.icon_add, View.GONE);
		} else {
			setVisibility(R.id.icon_add, View.VISIBLE);
		}
		// An owner name of "A" gives the title "A的简历附件"; an empty name falls back to the generic
		// title.
		if (StringUtils.isEmpty(userName)) {
			setTitle("人才的简历附件");
		} else {
			setTitle(userName + "的简历附件");
		}
		getHeadFragment().setOnActHeadOperateListener(new HeadOperateListener2());
	}

	@Override
	protected void initMainWidget() {
		if (null == mResumeAccessoryFragment) {
			mResumeAccessoryFragment = new ResumeAccessoryFragment();
		}
		replaceFragment(MainContainerIds.mainContainerId, mResumeAccessoryFragment);
	}

	@Override
	protected void initBottomWidget() {}
}
