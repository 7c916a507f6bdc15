/*
 * Bottom bar with one centered button labelled for updating personal details; the owner supplies
 * its click handler through setListener.
 */
package com.valberix.mobile.android.v2modules.v2talmy.fragment;

import android.view.View;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;

public class TalentMyHomePageBottomFragment extends BaseFrameFragment{
	
	/*
	 *  底部监听
	 */
	private View.OnClickListener listener;

	@Override
	protected int getLayout() {
		return R.layout.v2_common_bottom_center_text_view;
	}

	@Override
	protected void initWidget(View view) {
		TextView tv_next =(TextView)view.findViewById(R.id.tv_bottom_next);
		tv_next.setText("更新个人资料");
		
		// The listener is attached only while the view is built, so setListener must be called
		// before initWidget runs; a later call never reaches the button.
		if (listener!=null) {
			tv_next.setOnClickListener(listener);
		}
	}

	public void setListener(View.OnClickListener listener) {
		this.listener = listener;
	}

}
