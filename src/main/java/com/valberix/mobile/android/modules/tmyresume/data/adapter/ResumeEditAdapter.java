/*
 * Fills the résumé edit form from a résumé map handed to the activity as the resumeMap parameter,
 * one field per view. Nothing is fetched from the server to fill it. An edited résumé is saved by
 * posting its ParamMap to saveResume.
 */
package com.valberix.mobile.android.modules.tmyresume.data.adapter;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.Map;

/**
 * 编辑简历：页面参数 resumeMap 中的简历填入表单；保存简历
 */
public class ResumeEditAdapter extends PlaneDataAdapter {

	public ResumeEditAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected Object loadItem() {
		// The cast requires the hosting activity to be a BaseFrameActivity; any other host throws
		// ClassCastException.
		Object resume = ((BaseFrameActivity) fragment.getActivity()).getParam("resumeMap");
		// Anything that is not a Map, including a missing parameter, becomes null here, so it
		// never reaches the Map cast in bindView.
		return resume instanceof Map ? resume : null;
	}

	@Override
	protected void bindView(Object item) {
		Map<?, ?> map = (Map<?, ?>) item;
		View view = fragment.getView();
		// Each view is set from one key of the map; a missing key passes null to ModuleData.text.
		ModuleData.text(view, R.id.edit_resume_name, map.get("dUserName"));
		ModuleData.text(view, R.id.edit_resume_sex, map.get("dUserSex"));
		ModuleData.text(view, R.id.edit_birth_year, map.get("birthYear"));
		ModuleData.text(view, R.id.edit_resume_phone, map.get("dUserMobile"));
		ModuleData.text(view, R.id.edit_resume_email, map.get("userEmail"));
		ModuleData.text(view, R.id.edit_resume_edu, map.get("dEducation"));
		ModuleData.text(view, R.id.edit_resume_university, map.get("university"));
		ModuleData.text(view, R.id.edit_resume_workYears, map.get("dWorkExperience"));
		ModuleData.text(view, R.id.edit_resume_up_company, map.get("dCurEntpName"));
		ModuleData.text(view, R.id.edit_resume_cur_post, map.get("dExpectPost"));
		ModuleData.text(view, R.id.edit_resume_hope_post, map.get("post"));
		ModuleData.text(view, R.id.edit_resume_hope_salary, map.get("dExpectSalary"));
		ModuleData.text(view, R.id.edit_resume_hope_city, map.get("expectCity"));
		ModuleData.text(view, R.id.edit_resume_hope_detail_address, map.get("dExpectWorkAddress"));
		ModuleData.text(view, R.id.edit_work_type, map.get("dJobStatus"));
		ModuleData.text(view, R.id.edit_other_message, map.get("extraMessage"));
	}

	/**
	 * 保存简历：success、msg
	 */
	public Map<String, Object> saveResume(ParamMap resume) {
		// The given ParamMap is wrapped by ModuleData.params and posted, and the server answer is
		// returned unchanged.
		return ModuleData.post("/mobile/mod105/resume/saveResume.do", ModuleData.params(resume));
	}
}
