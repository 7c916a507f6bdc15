/*
 * Header that adds a popup menu. initWidget builds a wrap-content TitlePopup after the parent's
 * widgets and attaches the item-click listener held at that moment. Items can be added and the
 * menu shown only once the popup exists; before that those calls do nothing. The listener
 * therefore has to be set before initWidget, because a later setOnItemOnClickListener only updates
 * the field.
 */
package com.valberix.mobile.android.v2modules.v2home.fragment;

import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.valberix.mobile.android.aframe.widget.popup.PopupItem;
import com.valberix.mobile.android.aframe.widget.popup.TitlePopup;
import com.valberix.mobile.android.common.callback.ActionCallback;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonPopupMenuHeaderFragment extends CommonPageHeaderFragment
{
	private TitlePopup titlePopup;
	private List<PopupItem> items = new ArrayList<PopupItem>();
	private TitlePopup.OnItemClickListener onItemOnClickListener;
	@Override
	protected void initWidget(View view)
	{
		super.initWidget(view);
		initPopupView();
	}
	protected void initPopupView(){
		titlePopup = new TitlePopup(mFrameActivity, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titlePopup.setOnItemClickListener(onItemOnClickListener);
	}
	
	public void showPopupMenue(View v){
		if(titlePopup != null){
			titlePopup.show(v);
		}
	}
	
	/** Shows the menu; callback is told when it closes. */
	public void showPopupMenue(View v, final ActionCallback callback){
		if(titlePopup != null){
			// Each time the menu closes, the callback is called with true and null; a null
			// callback would fail only when the menu is dismissed.
			titlePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					callback.actCallback(true, null);
				}
			});
			titlePopup.show(v);
		}
	}

	public TitlePopup getTitlePopup(){
		return titlePopup;
	}

	/**
	 * A popup set here keeps its own items and listener; the ones given to the earlier popup are
	 * not carried over.
	 */
	public void setTitlePopup(TitlePopup titlePopup){
		this.titlePopup = titlePopup;
	}

	public TitlePopup.OnItemClickListener getOnItemOnClickListener(){
		return onItemOnClickListener;
	}

	public void addActionItem(String item){
		if(titlePopup != null)
		{
			titlePopup.addItem(new PopupItem(item));
		}
	}
	
	public void addActionItem(PopupItem item){
		if(titlePopup != null)
		{
			titlePopup.addItem(item);
		}
	}
	
	public void setOnItemOnClickListener(TitlePopup.OnItemClickListener onItemOnClickListener){
		this.onItemOnClickListener = onItemOnClickListener;
	}
}
