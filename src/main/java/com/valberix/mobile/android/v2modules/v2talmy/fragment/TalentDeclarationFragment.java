/*
 * Edits a short signature passed in as s_Signature. When the header's right text is tapped, it
 * returns the text with result code 103, together with a shortened form under s_Signature_key. A
 * length filter caps input at 18 characters, and a text watcher adds a toast and a trim check.
 */
package com.valberix.mobile.android.v2modules.v2talmy.fragment;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.common.listener.OnTextChangedListener;

public class TalentDeclarationFragment extends BaseFrameFragment {

	private EditText et;

	@Override
	protected int getLayout() {
		return R.layout.v2_talent_declaration_layout;
	}

	@Override
	protected void initWidget(View curView) {
		et = (EditText) curView.findViewById(R.id.et_text);
		mFrameActivity.getHeadFragment().setOnActHeadOperateListener(
				new SignatureConfirmHandler());
		// 设置初始数据
		String s_Signature = getParamStringActivity("s_Signature");
		et.setText(s_Signature);
		// LengthFilter(18) drops any input that would make the text longer than 18 characters.
		et.setFilters(new InputFilter[] { new InputFilter.LengthFilter(18) });
		et.addTextChangedListener(new OnTextChangedListener() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// count is the number of characters inserted by this one change, not the total
				// length.
				if (count > 18) {
					ToastUtils.show(mFrameActivity, "最多18个字", Toast.LENGTH_SHORT);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.toString().length() > 18) {
					et.setText(s.toString().substring(0, 17));
				}
			}
		});
	}

	private class SignatureConfirmHandler extends
			HeadOperateListener2 {
		@Override
		public void actOnRightText(View view) {
			String s_Signature = et.getText().toString();
			Intent intent = new Intent();
			intent.putExtra("s_Signature", s_Signature);
			// Texts longer than 7 characters are cut to their first 6 plus "...", so "abcdefgh"
			// becomes "abcdef...". A text of exactly 7 characters is kept whole.
			if (s_Signature.length() > 7) {
				intent.putExtra("s_Signature_key", s_Signature.subSequence(0, 6)+"...");
			} else {
				intent.putExtra("s_Signature_key", s_Signature);
			}
			mFrameActivity.setResult(103, intent);
			mFrameActivity.finish();
		}
	}

}
