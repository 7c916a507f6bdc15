/*
 * Loads saved enterprise details through HRUserOneStepBpo and fills six edit fields in the
 * fragment's view. A field is set only when its value is present and non-empty, so missing data
 * leaves the field's current text in place.
 */
package com.valberix.mobile.android.modules.start.model.adapter;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.common.widget.editText.ValidEditText;
import com.valberix.mobile.android.modules.start.model.bpo.HRUserOneStepBpo;

import java.util.Map;

/**
 * 招聘方第一步：已保存的企业资料，填入表单
 */
public class HRUserOneStepAdapter extends PlaneDataAdapter {

	public HRUserOneStepAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected Object loadItem() {
		return new HRUserOneStepBpo(context).getData();
	}

	@Override
	protected void bindView(Object item) {
		View view = fragment.getView();
		Map<?, ?> map = (Map<?, ?>) item;
		fill(view, R.id.hr_enterprise_simple_name, map.get("entSimpleName"));
		fill(view, R.id.hr_enterprise_all_name, map.get("entName"));
		fill(view, R.id.hr_enterprise_email, map.get("entpEmail"));
		fill(view, R.id.hr_enterprise_industry, map.get("transTerritory"));
		fill(view, R.id.hr_enterprise_city, map.get("entpCity"));
		fill(view, R.id.hr_enterprise_position, map.get("entpAddress"));
	}

	/**
	 * Skips a null view (layout not created yet, or already destroyed), null values, and values
	 * whose text is empty. Every target id must refer to a ValidEditText, because the found view
	 * is cast to that type.
	 */
	private void fill(View view, int id, Object value) {
		if (view != null && value != null && value.toString().length() > 0) {
			((ValidEditText) view.findViewById(id)).setText(value.toString());
		}
	}
}
