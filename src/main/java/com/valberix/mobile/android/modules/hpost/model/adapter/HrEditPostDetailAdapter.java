package com.valberix.mobile.android.modules.hpost.model.adapter;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.Map;

/**
 * 编辑职位：页面参数 postMap 中的职位填入表单
 */
public class HrEditPostDetailAdapter extends PlaneDataAdapter {

	public HrEditPostDetailAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected Object loadItem() {
		// The hosting activity must be a BaseFrameActivity. Anything other than a Map under
		// postMap gives null.
		Object post = ((BaseFrameActivity) fragment.getActivity()).getParam("postMap");
		return post instanceof Map ? post : null;
	}

	@Override
	protected void bindView(Object item) {
		// The item must be a Map. Each field below reads one key from it, and an absent key passes
		// null.
		Map<?, ?> map = (Map<?, ?>) item;
		View view = fragment.getView();
		// The enterprise name is read from entName, the key shared with the enterprise forms.
		ModuleData.text(view, R.id.et_entp_name, map.get("entName"));
		ModuleData.text(view, R.id.et_industry_name, map.get("fmtSubIndustry"));
		ModuleData.text(view, R.id.et_post_name, map.get("postName"));
		ModuleData.text(view, R.id.et_work_type, map.get("fmtPostWorktype"));
		ModuleData.text(view, R.id.et_education, map.get("fmtReqAcademic"));
		ModuleData.text(view, R.id.et_work_experence, map.get("fmtReqJobExp"));
		ModuleData.text(view, R.id.et_post_salary, map.get("fmtPostSalary"));
		ModuleData.text(view, R.id.et_post_addr, map.get("postWorkplace"));
		ModuleData.text(view, R.id.et_post_desc, map.get("postDes"));
	}
}
