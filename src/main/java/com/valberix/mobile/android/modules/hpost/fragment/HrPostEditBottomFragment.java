/*
 * Bottom bar whose single tap target forwards to an EditResumeListener set by the owning screen.
 */
package com.valberix.mobile.android.modules.hpost.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.common.callback.EditResumeListener;

public class HrPostEditBottomFragment extends BaseFrameFragment {
	/**
	 * Null until set; postClick does nothing in that case.
	 */
	private EditResumeListener onActEditResumeLintener;

	@Override
	protected int getLayout() {
		return R.layout.hr_post_edit_bottom;
	}

	@Override
	protected void initWidget(View fragmentRootView) {
		LinearLayout postBottom = (LinearLayout)fragmentRootView.findViewById(R.id.ll_post_bottom);
		// The fragment itself handles the click and dispatches on the view id.
		postBottom.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_post_bottom:
			postClick();
			break;

		default:
			break;
		}
	}
	
	public void setOnActEditResumeLintener(EditResumeListener onActEditResumeLintener) {
		this.onActEditResumeLintener = onActEditResumeLintener;
	}
	
	/**
	 * Also callable directly; it forwards to onEdit only when a listener has been set.
	 */
	public void postClick() {
		if(onActEditResumeLintener != null){
			onActEditResumeLintener.onEdit();
		}
	}
	
}
