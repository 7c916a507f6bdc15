package com.valberix.mobile.android.v2modules.v2login.fragment.holder;

import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.common.callback.ActionCallback;

/**
 * The role radio of the login and registration forms: 0 job seeker (the default), 1 recruiter.
 */
public class UserTypeHolder implements RadioGroup.OnCheckedChangeListener {
	private ActionCallback actionCallback;
	/**
	 * 0 job seeker, 1 recruiter. Stays 0 until a view is bound.
	 */
	private int userType = 0;

	/** The role is chosen in the form's views; the context is not needed. */
	public UserTypeHolder(Context context) {
	}

	public void bindView(View parent) {
		RadioGroup group = (RadioGroup) parent.findViewById(R.id.rg_user_type);
		group.setOnCheckedChangeListener(this);
		// Reads the button already checked, since setting the listener does not report it. Any
		// button but rb_user_hr counts as 0.
		userType = group.getCheckedRadioButtonId() == R.id.rb_user_hr ? 1 : 0;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		userType = checkedId == R.id.rb_user_hr ? 1 : 0;
		// On every change the callback gets true and the new type as an Integer.
		if (actionCallback != null) {
			actionCallback.actCallback(true, userType);
		}
	}

	public void setActionCallback(ActionCallback actionCallback) {
		this.actionCallback = actionCallback;
	}

	public int getUserType() {
		return userType;
	}
}
