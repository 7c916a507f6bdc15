/*
 * Shows a single circle-name field with an empty-value validator. Every edit is mirrored into the
 * param store under "circleName", where HrAddCircleActivity's save button reads it. Only
 * afterTextChanged does any work; the other two TextWatcher callbacks are empty.
 */
package com.valberix.mobile.android.modules.hcircle.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.common.validator.EmptyValidator;
import com.valberix.mobile.android.common.widget.editText.ValidEditText;

public class HrAddCircleFragment extends BaseFrameFragment implements
		TextWatcher {
	private ValidEditText mCircleName;

	@Override
	protected int getLayout() {
		return R.layout.hr_add_circle;
	}

	@Override
	protected void initWidget(View view) {
		mCircleName = (ValidEditText) view.findViewById(R.id.et_circle_name);
		// The validator is attached to the field, but the save path in HrAddCircleActivity checks
		// the stored value with TextUtils.isEmpty rather than calling the field's validation.
		mCircleName.addValidator(new EmptyValidator());
		mCircleName.addTextWatcher(this);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Reads the whole field rather than the changed range, so each edit stores the complete
		// current text.
		String text = mCircleName.getText().toString();
		String circleName = (String) getParamString("circleName");
		// A non-empty stored value is cleared before it is overwritten; for example, a stored "ab"
		// with the field now holding "abc" becomes "" and then "abc".
		if (!TextUtils.isEmpty(circleName)) {
			storeParam("circleName", "");
		}
		storeParam("circleName", text);
	}

}
