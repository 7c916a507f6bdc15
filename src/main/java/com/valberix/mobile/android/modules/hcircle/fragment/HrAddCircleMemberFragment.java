/*
 * Collects a new member's name, login and password and returns them to the screen that started the
 * activity. initWidget turns on the header save icon and wires it, then finds the three fields and
 * attaches validators. On save, checkMember validates every field and shows a tip on each one that
 * fails. Only when all three pass are the values put on the hosting activity's intent as
 * memberName, memberAct and memberPsd, with result code 300, before the activity finishes.
 */
package com.valberix.mobile.android.modules.hcircle.fragment;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.common.validator.EmptyValidator;
import com.valberix.mobile.android.common.validator.NumberValidator;
import com.valberix.mobile.android.common.widget.editText.ValidEditText;

public class HrAddCircleMemberFragment extends BaseFrameFragment {
	private ValidEditText mMemberName;
	private ValidEditText mLoginName;
	private ValidEditText mPassword;
	/**
	 * Keeps the root view passed to initWidget; initControls receives it directly as a parameter.
	 */
	private View view;

	@Override
	protected int getLayout() {
		return R.layout.hr_add_member;
	}

	@Override
	protected void initWidget(View view) {
		this.view = view;
		// The header is wired before the fields are looked up; the listener only reads the fields
		// when clicked, and by then initControls has run.
		initHead();
		initControls(view);
	}

	private void initHead() {
		mFrameActivity.getHeadFragment().setVisibility(R.id.icon_save,
				View.VISIBLE);
		mFrameActivity.getHeadFragment().setOnActHeadOperateListener(
				new SaveMemberClickListener(this));
	}

	private void initControls(View view) {
		mMemberName = (ValidEditText) view.findViewById(R.id.et_member_name);
		mLoginName = (ValidEditText) view.findViewById(R.id.et_login_number);
		mPassword = (ValidEditText) view.findViewById(R.id.et_member_password);
		// One EmptyValidator instance is shared by all three fields.
		EmptyValidator emptyValidator = new EmptyValidator();
		mMemberName.addValidator(emptyValidator);
		mLoginName.addValidator(emptyValidator);
		// The login must pass both the empty check and the number check, in that order of
		// registration.
		mLoginName.addValidator(new NumberValidator());
		mPassword.addValidator(emptyValidator);
	}

	/**
	 * Every field is validated without stopping at the first failure, so all failing fields show
	 * their tips at once; for example, an empty name and a non-numeric login produce two tips
	 * while a valid password shows none.
	 */
	private boolean checkMember(String memberName, String memberLogin,
			String memberPwd) {
		boolean result = true;
		if (!mMemberName.validate()) {
			result = false;
			mMemberName.showTip();
		}
		if (!mLoginName.validate()) {
			result = false;
			mLoginName.showTip();
		}
		if (!mPassword.validate()) {
			result = false;
			mPassword.showTip();
		}
		return result;
	}

	private static class SaveMemberClickListener extends HeadOperateListener2 {
		private HrAddCircleMemberFragment fragment;
		private BaseFrameActivity activity;

		public SaveMemberClickListener(
				HrAddCircleMemberFragment hrAddCircleMemberFragment) {
			fragment = hrAddCircleMemberFragment;
			// The hosting activity is captured when initHead builds the listener, while the
			// fragment is attached.
			activity = (BaseFrameActivity) hrAddCircleMemberFragment
					.getActivity();
		}

		@Override
		public void actSave(View v) {
			String memberName = fragment.mMemberName.getText();
			String memberLogin = fragment.mLoginName.getText();
			String memberPwd = fragment.mPassword.getText();
			boolean result = fragment.checkMember(memberName, memberLogin,
					memberPwd);
			if (result) {
				// Reuses the launching intent as the result data, so extras it already carried are
				// returned along with the three member values.
				Intent intent = activity.getIntent();
				intent.putExtra("memberName", memberName);
				intent.putExtra("memberAct", memberLogin);
				intent.putExtra("memberPsd", memberPwd);
				// Result code 300 is the value both member-list fragments check before they save
				// the member.
				activity.setResult(300, intent);
				activity.finish();
			}
		}

	}
}
