package com.valberix.mobile.android.modules.hpost.model.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.Map;

/**
 * 发布职位：本企业的名称填入表单
 */
public class HrPostAddDataAdapter extends PlaneDataAdapter {

	public HrPostAddDataAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected Object loadItem() {
		// Same detail request as HrEnterpriseMngAdapter. Only entName is used.
		return ModuleData.record(ModuleData.post("/mobile/mod106/entp/entpDetail.do", ModuleData.params()));
	}

	@Override
	protected void bindView(Object item) {
		// Only the enterprise name is prefilled. The other post fields stay empty.
		ModuleData.text(fragment.getView(), R.id.et_entp_name, ((Map<?, ?>) item).get("entName"));
	}
}
