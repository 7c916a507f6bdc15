/*
 * Page header with optional left and right buttons, each either text or an icon: a click on either
 * left button goes to the one left callback, and a click on either right button goes to the one
 * right callback, while other views fall back to the parent's handling. The setters change
 * visibility, text and icons of these views by id. Subclasses finish their setup in
 * initHeaderOnActivityCreated, which runs after the parent's onActivityCreated.
 */
package com.valberix.mobile.android.v2modules.v2home.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.CommonSelfHeadFragment;
import com.valberix.mobile.android.common.callback.OnViewClickListener;

public abstract class CommonPageHeaderFragment extends CommonSelfHeadFragment
{
	/**
	 * Both callbacks are null until set, and while null, clicks on that side do nothing.
	 */
	private OnViewClickListener leftClickCallback;
	private OnViewClickListener rightClickCallback;

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// Runs after super so the parent's setup is complete before the subclass configures the
		// header.
		initHeaderOnActivityCreated();
	}

	protected abstract void initHeaderOnActivityCreated();

	@Override
	public void onClick(View v)
	{
		switch(v.getId()){
		case R.id.left_text_btn:
			actLeftClickEvent(v);
			break;
		case R.id.left_icon_btn:
			actLeftClickEvent(v);
			break;
		case R.id.right_text_btn:
			actRightClickEvent(v);
			break;
		case R.id.right_icon_btn:
			actRightClickEvent(v);
			break;
		default:
			// Any other view, such as one not listed above, keeps the parent's click behaviour.
			super.onClick(v);
			break;
		}
	}

	private void actRightClickEvent(View v)
	{
		if(rightClickCallback != null){
			rightClickCallback.onViewClick(v);
		}
	}

	private void actLeftClickEvent(View v)
	{
		if(leftClickCallback != null){
			leftClickCallback.onViewClick(v);
		}
	}

	public void setTitleVisibility(int visibility){
		setVisibility(R.id.tv_common_title, visibility);
	}
	
	public void setBackVisibility(int visibility){
		setVisibility(R.id.icon_back, visibility);
	}
	
	public void setLeftTextVisibility(int visibility){
		setVisibility(R.id.left_text_btn, visibility);
	}
	public void setLeftIconVisibility(int visibility){
		setVisibility(R.id.left_icon_btn, visibility);
	}
	public void setRightTextVisibility(int visibility){
		setVisibility(R.id.right_text_btn, visibility);
	}
	public void setRightIconVisibility(int visibility){
		setVisibility(R.id.right_icon_btn, visibility);
	}

	public void setLeftText(String stringText){
		lazySetTextViewText(R.id.left_text_btn, stringText);
	}
	
	@Override
	public void setRightText(String stringText){
		super.setRightText(stringText);
	}
	
	public void setLeftIcon(Integer iconId){
		// iconId is unboxed for getDrawable, so a null id cannot be passed here or to
		// setRightIcon.
		Drawable icon = getResources().getDrawable(iconId);
		lazySetIcon(R.id.left_icon_btn, icon);
	}
	
	public void setRightIcon(Integer iconId){
		Drawable icon = getResources().getDrawable(iconId);
		lazySetIcon(R.id.right_icon_btn, icon);
	}
	
	public void setLeftClickCallback(OnViewClickListener callback){
		leftClickCallback = callback;
	}
	
	public void setRightClickCallback(OnViewClickListener callback){
		rightClickCallback = callback;
	}
}
