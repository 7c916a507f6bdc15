/*
 * Loads a saved resume draft and fills the profile form. Name, school and post go into their
 * fields as stored. Education and salary are stored as codes, and their labels are looked up in
 * base-data maps. These two fields stay untouched when no local base data exists.
 */
package com.valberix.mobile.android.modules.start.model.adapter;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.common.widget.editText.ValidEditText;
import com.valberix.mobile.android.modules.start.model.bpo.CopyOfBaseDataBpo;
import com.valberix.mobile.android.modules.start.model.bpo.TalentUserOneStepBpo;

import java.util.Map;

/**
 * 人才第一步：已有的简历草稿(姓名、学校、期望职位、学历 eduBackground、期望薪资 expectSalary)，填入表单
 */
public class TalentUserOneStepAdapter extends PlaneDataAdapter {

	public TalentUserOneStepAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected Object loadItem() {
		return new TalentUserOneStepBpo(context).getData();
	}

	@Override
	protected void bindView(Object item) {
		View view = fragment.getView();
		Map<?, ?> map = (Map<?, ?>) item;
		CopyOfBaseDataBpo baseData = new CopyOfBaseDataBpo(context);
		fill(view, R.id.et_input_username, map.get("userName"));
		fill(view, R.id.et_input_school, map.get("university"));
		fill(view, R.id.et_input_post, map.get("expectPost"));
		if (baseData.hasLocalData()) {
			fill(view, R.id.et_input_education, label(baseData.getTalEducation(), map.get("eduBackground")));
			fill(view, R.id.et_input_salary, label(baseData.getSalaryRange(), map.get("expectSalary")));
		}
	}

	/**
	 * Looks up the label by the code's string form, so a code of 3 matches the key "3". A null
	 * map, a null code or an unknown code all give null, which fill then skips.
	 */
	private Object label(Map<String, Object> options, Object code) {
		return options == null || code == null ? null : options.get(code.toString());
	}

	private void fill(View view, int id, Object value) {
		// The cast means each id passed here must refer to a ValidEditText.
		if (view != null && value != null && value.toString().length() > 0) {
			((ValidEditText) view.findViewById(id)).setText(value.toString());
		}
	}
}
