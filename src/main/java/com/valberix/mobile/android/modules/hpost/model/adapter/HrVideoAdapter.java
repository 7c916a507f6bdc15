package com.valberix.mobile.android.modules.hpost.model.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.Map;

/**
 * 企业视频：本企业的 videoId 与拍摄时间 videoUpdateTime
 */
public class HrVideoAdapter extends PlaneDataAdapter {

	public HrVideoAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected Object loadItem() {
		// Same detail request as HrEnterpriseMngAdapter. Only videoUpdateTime is used.
		return ModuleData.record(ModuleData.post("/mobile/mod106/entp/entpDetail.do", ModuleData.params()));
	}

	@Override
	protected void bindView(Object item) {
		// The time is shown exactly as received. It is not formatted here.
		ModuleData.text(fragment.getView(), R.id.tv_time_text, ((Map<?, ?>) item).get("videoUpdateTime"));
	}
}
