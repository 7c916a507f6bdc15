/*
 * A year-and-month picker built from two scrolling PickerView columns and a complete button in an
 * inflated layout. bindView fills the year column with a fixed range of four-digit years and the
 * month column with zero-padded months. It picks the current year and month unless values were set
 * earlier, and rotates each column so that value sits in the centre. The year and month fields
 * change when a column finishes scrolling and reports its centre entry, or when setYear or
 * setMonth is called. The complete button forwards clicks to the registered callback.
 */
package com.valberix.mobile.android.common.widget.picker.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.base.BaseCustomView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 年月选择器
 */
public class MyDatePickerView extends BaseCustomView {

	/** 年份选项 控件 */
	private PickerView yearPicker;
	/** 月份选项控件 */
	private PickerView monthPicker;
	/** 用户选择的年份值 */
	private String year;
	/** 用户选择的月份值 */
	private String month;
	/** 点击完成的监听回调 */
	private View.OnClickListener onCompleteListener;

	public MyDatePickerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyDatePickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyDatePickerView(Context context) {
		super(context);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected int getLayout() {
		return R.layout.common_widget_pickerview_date_style1_layout;
	}

	@Override
	protected void readAttributes(Context context, AttributeSet attrs) {

	}

	@Override
	protected void bindView(View view) {
		// The two columns are set up independently of each other. The complete button reads its
		// callback at click time, so setOnCompleteCallback may be called before or after this.
		initYearPicker(view);
		initMonthPicker(view);
		initCompleteButton(view);
	}

	/**
	 * 初始化完成按钮
	 */
	private void initCompleteButton(View view) {
		View btn = view.findViewById(R.id.tv_complete_btn);
		if (btn != null) {
			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The field is read on every click, so a callback set after binding still
					// takes effect.
					if (onCompleteListener != null) {
						onCompleteListener.onClick(v);
					}
				}
			});
		}
	}

	/**
	 * 初始化年份PickerView
	 */
	private void initYearPicker(View view) {
		yearPicker = (PickerView) view.findViewById(R.id.pv_year);
		List<String> data = getYearData();
		if (data != null && data.size() > 0) {
			// The picker keeps this same list object, and the later setSelected call rotates it in
			// place.
			yearPicker.setData(data);
			// 如果用户未指定默认选择的年份值，就用当年
			if (TextUtils.isEmpty(year)) {
				// "yyyy" gives four digits, in the same form as the getYearData entries, so
				// contains can match. A current year outside the list falls back to the first
				// entry.
				DateFormat df = new SimpleDateFormat("yyyy");
				String curYear = df.format(new Date());
				if (data.contains(curYear)) {
					year = curYear;
				} else {
					year = data.get(0);
				}
			}
			// If a value given through setYear is not in the list, the column stays on its middle
			// entry while the field keeps the given string.
			yearPicker.setSelected(year);
		}
		
		yearPicker.setOnSelectListener(new PickerView.OnSelectListener() {
			@Override
			public void onSelect(String text) {
				// The field only changes once a drag's smooth scroll settles. Calls to setSelected
				// never reach this listener.
				year = text;
			}
		});
	}

	/**
	 * 初始化月份PickerView
	 */
	private void initMonthPicker(View view) {
		monthPicker = (PickerView) view.findViewById(R.id.pv_month);
		List<String> data = getMonthData();
		if (data != null && data.size() > 0) {
			monthPicker.setData(data);
			// 如果用户未指定默认选择的月份值，就用本月
			if (TextUtils.isEmpty(month)) {
				// "MM" zero-pads the month, so January gives "01", which matches the getMonthData
				// entries.
				DateFormat df = new SimpleDateFormat("MM");
				String curMonth = df.format(new Date());
				if (data.contains(curMonth)) {
					month = curMonth;
				} else {
					month = data.get(0);
				}
			}
			monthPicker.setSelected(month);
		}
		monthPicker.setOnSelectListener(new PickerView.OnSelectListener() {
			@Override
			public void onSelect(String text) {
				month = text;
			}
		});
	}
	
	/**
	 * 获取年份数据 1970-2020
	 */
	private List<String> getYearData() {
		List<String> data = new ArrayList<String>();
		// This gives 51 entries. setData first centres index 25, then setSelected moves the chosen
		// year there.
		for (int i = 1970; i <= 2020; i++) {
			data.add(i + "");
		}
		return data;
	}

	/**
	 * 获取月份数据 1-12
	 */
	private List<String> getMonthData() {
		List<String> data = new ArrayList<String>();
		for (int i = 1; i <= 12; i++) {
			// For example, 9 becomes "09" and 10 stays "10".
			data.add((i < 10 ? "0" + i : "" + i));
		}
		return data;
	}

	/**
	 * 获取用户输入的年份
	 */
	public String getYear() {
		return year;
	}

	/**
	 * 获取用户输入的月份
	 */
	public String getMonth() {
		return month;
	}
	
	/**
	 * 设置用户点击完成按钮的回调
	 */
	public void setOnCompleteCallback(
			View.OnClickListener onCompleteCallback) {
		this.onCompleteListener = onCompleteCallback;
	}
	
	/**
	 * 设置年份内容
	 */
	public void setYear(String year) {
		// The field is stored even before bindView creates the picker. bindView then treats it as
		// the preset value instead of the current year.
		this.year = year;
		if (yearPicker != null) {
			yearPicker.setSelected(year);
		}
	}
	
	/**
	 * 设置月份内容
	 */
	public void setMonth(String month) {
		this.month = month;
		if (monthPicker != null) {
			monthPicker.setSelected(month);
		}
	}

}
