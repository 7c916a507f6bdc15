package com.valberix.mobile.android.v2modules.v2home.fragment;

import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.valberix.mobile.android.aframe.widget.popup.PopupItem;
import com.valberix.mobile.android.aframe.widget.popup.TitlePopup;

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
	private void initPopupView(){
		titlePopup = new TitlePopup(mFrameActivity, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titlePopup.setOnItemClickListener(onItemOnClickListener);
	}
	
	public void showPopupMenue(View v){
		if(titlePopup != null){
			titlePopup.show(v);
		}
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
