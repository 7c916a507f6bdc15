package com.valberix.mobile.android.modules.hpost.model.adapter;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.Map;

/**
 * 编辑企业资料：页面参数 smap 中的企业填入表单；保存企业资料
 */
public class EnterpriseAdapter extends PlaneDataAdapter {

	public EnterpriseAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected Object loadItem() {
		// The hosting activity must be a BaseFrameActivity. Anything other than a Map under smap
		// gives null.
		Object entp = ((BaseFrameActivity) fragment.getActivity()).getParam("smap");
		return entp instanceof Map ? entp : null;
	}

	@Override
	protected void bindView(Object item) {
		// The item must be a Map. Each field below reads one key from it, and an absent key passes
		// null.
		Map<?, ?> map = (Map<?, ?>) item;
		View view = fragment.getView();
		ModuleData.text(view, R.id.et_entp_simple_name, map.get("entSimpleName"));
		ModuleData.text(view, R.id.et_entp_all_name, map.get("entName"));
		ModuleData.text(view, R.id.et_entp_type, map.get("fmtEntpNature"));
		ModuleData.text(view, R.id.et_entp_industry_name, map.get("transTerritory"));
		ModuleData.text(view, R.id.et_entp_all_people, map.get("fmtScope"));
		ModuleData.text(view, R.id.et_entp_website, map.get("entpWebsite"));
		ModuleData.text(view, R.id.et_entp_email, map.get("entpEmail"));
		ModuleData.text(view, R.id.et_entp_tel, map.get("entpTel"));
		ModuleData.text(view, R.id.et_entp_city, map.get("entpCity"));
		ModuleData.text(view, R.id.et_entp_position, map.get("entpAddress"));
		// entpWeals is shown exactly as it is in the map.
		ModuleData.text(view, R.id.et_entp_light_spot, map.get("entpWeals"));
		ModuleData.text(view, R.id.et_entp_desc, map.get("entIntro"));
	}

	/**
	 * 保存企业资料：success、msg
	 */
	public Map<String, Object> saveEntpInfo(Map<String, Object> entp) {
		// The caller's map becomes the request parameters. The answer is returned unchecked, so
		// the caller reads success and msg itself.
		return ModuleData.post("/mobile/mod106/entp/saveEntp.do", ModuleData.params(entp));
	}
}
