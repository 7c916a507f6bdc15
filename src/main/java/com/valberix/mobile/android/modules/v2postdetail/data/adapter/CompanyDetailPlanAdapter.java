/*
 * Fetches one company's details by the entpId page parameter and shows its name and praise count.
 */
package com.valberix.mobile.android.modules.v2postdetail.data.adapter;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.Map;

/**
 * 企业详情：页面参数 entpId 的企业(名称、地址、位置、点赞数)
 */
public class CompanyDetailPlanAdapter extends PlaneDataAdapter {

	public CompanyDetailPlanAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected Object loadItem() {
		return ModuleData.record(ModuleData.post("/mobile/mod106/entp/entpInfo.do",
				ModuleData.params().add("entpId", ModuleData.param(fragment, "entpId"))));
	}

	@Override
	protected void bindView(Object item) {
		// item is the record that loadItem returned, so it is read as a Map.
		Map<?, ?> map = (Map<?, ?>) item;
		View view = fragment.getView();
		ModuleData.text(view, R.id.tv_entp_name, map.get("entName"));
		// A missing praiseCount shows "0" instead of passing null; any other value, an empty
		// string included, is passed through.
		ModuleData.text(view, R.id.tv_good_count, map.get("praiseCount") == null ? "0" : map.get("praiseCount"));
	}
}
