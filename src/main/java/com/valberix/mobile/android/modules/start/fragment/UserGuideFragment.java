/*
 * Shows a guide image as the background of a blank layout view, and accepts the image even before
 * that view exists. If the view is not found yet, the request is queued through the
 * lazy-invocation base as a call to the ArgMap overload of setGuideImage, which later applies the
 * same background.
 */
package com.valberix.mobile.android.modules.start.fragment;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.fragment.LazyInvokFragment;

import java.lang.reflect.Method;

public class UserGuideFragment extends BaseFrameFragment {

	private View mLayout;
	
	@Override
	protected int getLayout() {
		return R.layout.common_blank_layout;
	}

	@Override
	protected void initWidget(View parentView) {	
		mLayout = (View) parentView.findViewById(R.id.common_blank_view);
	}
	

	/**
	 * Before initWidget runs, mLayout is null, so the image is deferred rather than dropped.
	 */
	public void setGuideImage(int drawableId) {
		if (mLayout != null) {
			setLayoutBackgroud(drawableId);
		} else {
			lazySetGuideImage(R.id.common_blank_view, drawableId);
		}
	}

	
	private void lazySetGuideImage(Integer viewId, Integer drawableId) {
		if(viewId == null || drawableId == null){
			return;
		}
		
		Method invokMethod = getInvokMethod("setGuideImage");
		LazyInvokFragment.ArgMap args = buildArgMap().putArg("viewId", viewId).putArg("drawableId", drawableId);
		addInvokeMethod(invokMethod, args);
	}	


	/**
	 * Reached by the queued call; returns quietly if either stored id is missing.
	 */
	public void setGuideImage(LazyInvokFragment.ArgMap arg) {
		if (arg == null) {
			return;
		}
		Integer viewId = (Integer) arg.getArg("viewId");
		Integer drawableId = (Integer) arg.getArg("drawableId");

		if(viewId == null || drawableId == null){
			return;
		}
		
		setLayoutBackgroud(drawableId);
	}
	
	private void setLayoutBackgroud(Integer drawableId) {
		// Needs the fragment to be attached, since the resources come from its activity.
		Drawable guideImg = getActivity().getResources().getDrawable(drawableId);
		if(mLayout != null && guideImg != null){
			mLayout.setBackgroundDrawable(guideImg);
		}
	}

	
}
