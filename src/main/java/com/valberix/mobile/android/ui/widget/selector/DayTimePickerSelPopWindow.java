/*
 * Date picker popup that forwards every getter and setter to the DayTimePickerView found in its
 * layout. The picker is bound during the base constructor, so it is available as soon as
 * construction returns. Only setButtonListeners and setYearList check for a missing picker; the
 * other methods would throw NullPointerException if the layout lacked R.id.picker_day.
 */
package com.valberix.mobile.android.ui.widget.selector;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.valberix.mobile.android.R;

import java.util.List;

public class DayTimePickerSelPopWindow extends BasePickerPopup {

	private DayTimePickerView picker;
	public DayTimePickerSelPopWindow(Context context) {
		super(context);
	}

	@Override
	protected void bindViews(View contentView) {


		// Called from the base constructor, so this assignment is the only one picker gets and
		// happens before any caller can reach the delegating methods.
		picker = (DayTimePickerView) contentView
				.findViewById(R.id.picker_day);
	}
	public String getDay(){
		return picker.getDay();
	}
	public String getMonth(){
		return picker.getMonth();
	}
	public String getYear(){
		return picker.getYear();
	}
	public void setAddFar(boolean far){
		picker.setAddFar(far);
	}
	public void setDay(String day){
		picker.setDay(day);
	}
	
	public void setDefaultAddDay(int day){
		picker.setDefultAddDay(day);
	}
	
	public void setEndDate(int year, int month, int day) {
		this.picker.setEndDate(year, month, day);
	}
	
	public void setMonth(String month) {
		// A null or empty month falls back to "01" instead of being passed through.
		if(TextUtils.isEmpty(month)){
			picker.setMonth("01");
		}else{
			picker.setMonth(month);
		}
	}
	public void setButtonListeners(View.OnClickListener onCompleteCallback,
			View.OnClickListener onCancleCallback) {
		// The listeners are silently dropped if the picker was not found in the layout.
		if (picker != null) {
			picker.setListeners(onCompleteCallback, onCancleCallback);
		}
	}

	public void setTitle(String title) {
		picker.setTitle(title);
	}
	
	public void setYear(String year) {
		picker.setYear(year);
	}
	
	public void setYearList(List<String> arrayList){
		if (picker != null) {
			picker.setYearList(arrayList);
		}
	}
	public void setVisibleItems(int count) {
		picker.setVisibleItems(count);
	}
	public void setDayVisibility(int visibility) {
		// The visibility value is passed straight through, so callers use View.VISIBLE, View.GONE
		// and the like.
		picker.setmDayShow(visibility);
	}	
	
	public void setMonthVisibility(int visibility) {
		picker.setmMonthShow(visibility);
	}
	@Override
	protected int getLayoutResId(){
		return R.layout.widget_picker_day_my_layout;
	}
	@Override
	protected int getContainerId() {
		return R.id.pop_layout;
	}
}
