/*
 * Serves as the abstract base for talent lists that share the pull-to-refresh grid layout and a
 * head with a back icon and a title. initWidget runs the base set-up first and then initHead,
 * which takes the title from the host activity's "navName" parameter. Subclasses such as
 * HrSearchTalentNavActionFragment supply the adapter and the click handling.
 */
package com.valberix.mobile.android.modules.hfindtalent.fragment;

import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;

public abstract class SearchTalentFragment extends PullRefreshFragment{
	
	@Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        // The head is configured only after the base set-up.
        initHead();
    }
	
	@Override
    protected int getLayout() {
        return R.layout.common_pulltorefresh_gird_layout;
    }
    
	@Override
    protected int getViewId() {
        return R.id.pull_refresh_gird;
    }
    
    /**
     * 头标题
     */
    private void initHead() {
    	// Visibility is reset before only the back icon and the title are shown.
    	mFrameActivity.getHeadFragment().resetVisibility();
    	mFrameActivity.getHeadFragment().setVisibility(R.id.icon_back,View.VISIBLE);
    	mFrameActivity.getHeadFragment().setVisibility(R.id.tv_common_title,View.VISIBLE);
        
    	// The title is the "navName" parameter of the host activity.
    	String navName = mFrameActivity.getParamString("navName");
    	
    	mFrameActivity.setTitle(navName);
    
    }
}
