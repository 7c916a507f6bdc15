/*
 * A header fragment with a two-button switch. Each button click goes to a listener set by the
 * host, and the host can also move the selection from code.
 */
package com.valberix.mobile.android.modules.v2postdetail.fragment;

import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.common.widget.twobutton.TwoBotton;
import com.valberix.mobile.android.v2modules.v2home.fragment.CommonPageHeaderFragment;

/**
 * 顶部显示两个按钮
 */
public class CommonTwoButtonHeadFragment extends CommonPageHeaderFragment {

	/**
	 * Found in initWidget, so clickLeftButton and clickRightButton need the view to have been
	 * built first.
	 */
	private TwoBotton tb_button;
	private View.OnClickListener leftClickListener;
	private View.OnClickListener rightClickListener;

	@Override
	protected int getHeadSelfLayout() {
		return R.layout.v2_post_comapny_detail_head;
	}

	@Override
	protected void initHeaderOnActivityCreated() {

	}

	@Override
	protected void initWidget(View view) {
		super.initWidget(view);
		tb_button = (TwoBotton) view.findViewById(R.id.tb_button);
		// The wrapper reads the field at click time, so a listener set before or after initWidget
		// is used. A null listener makes the click do nothing.
		tb_button.setLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (leftClickListener != null) {
					leftClickListener.onClick(v);
				}
			}
		});
		tb_button.setRightClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (rightClickListener != null) {
					rightClickListener.onClick(v);
				}
			}
		});
	}

	/**
	 * Moves the widget's selection only and does not call rightClickListener.
	 */
	public void clickRightButton(){
		tb_button.selectRight();
	}

	public void clickLeftButton(){
		tb_button.selectLeft();
	}


	public void setLeftClickListener(View.OnClickListener leftClickListener) {
		this.leftClickListener = leftClickListener;

	}

	public void setRightClickListener(View.OnClickListener rightClickListener) {
		this.rightClickListener = rightClickListener;
	}
}
