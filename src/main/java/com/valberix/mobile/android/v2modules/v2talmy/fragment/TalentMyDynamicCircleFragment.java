/*
 * Shows the same dynamic circle list as its parent, but with a MyDynamicCircleAdapter, a different
 * pull-to-refresh layout and its own empty-list image.
 */
package com.valberix.mobile.android.v2modules.v2talmy.fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.v2modules.v2talmy.adapter.data.DynamicCircleAdapter;
import com.valberix.mobile.android.v2modules.v2talmy.adapter.data.MyDynamicCircleAdapter;
import com.valberix.mobile.android.v2modules.v2talmy.adapter.listener.DynamicCircleClickListener;

public class TalentMyDynamicCircleFragment extends TalentDynamicCircleFragment{
	
	private DynamicCircleAdapter mTalentDynamicCircleAdapter;

	@Override
	protected DataAdapter getDataAdapter() {
		// The adapter is created once and reused on later calls, but a new click listener is
		// attached to it on every call.
		if(mTalentDynamicCircleAdapter==null){
			mTalentDynamicCircleAdapter=new MyDynamicCircleAdapter(this);
		}
		mTalentDynamicCircleAdapter.setClickListener(new DynamicCircleClickListener(this));
		return mTalentDynamicCircleAdapter;
	}
	
	@Override
    protected int getLayout() {
        return R.layout.common_pulltorefresh_list_layout_color_diff;
    }
	
	@Override
	protected Integer getNullDisplayImageResource(){
		// This image is shown when the list has no posts.
		return R.drawable.null_image_no_dynamic_msg;
	}
}
