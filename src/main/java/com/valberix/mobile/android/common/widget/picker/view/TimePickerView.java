/*
 * A year, month, day and hour picker built from four PickerView columns in the same layout as the
 * year-month picker. Every entry carries a Chinese unit suffix. bindView first records the current
 * date and hour, then fills each column with a default selection. It uses preset values when
 * given, otherwise the current time, otherwise the first entry. The day list is built from the
 * selected year and month and is rebuilt whenever the month column settles. The fields change
 * through the column listeners or the setters, and the complete button forwards clicks to the
 * registered callback.
 */
package com.valberix.mobile.android.common.widget.picker.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.base.BaseCustomView;
import com.talnodor.martian.utils.CalendarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 时间选择器
 */
public class TimePickerView extends BaseCustomView {

	/** 年份选项 控件 */
	private PickerView yearPicker;
	/** 月份选项控件 */
	private PickerView monthPicker;
	/** 日选项控件 */
	private PickerView dayPicker;
	/** 时选项控件 */
	private PickerView hoursPicker;
	
	/** 用户选择的年份值 */
	private String year;
	/** 用户选择的月份值 */
	private String month;
	/** 用户选择的日值 */
	private String day;
	/** 用户选择的时值 */
	private String hours;
	
	/** 点击完成的监听回调 */
	private View.OnClickListener onCompleteListener;

	
	/**	当前的时间	*/
	private int currentDay,currentMonth,currentYear,currentHour;

	
	public TimePickerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TimePickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TimePickerView(Context context) {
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
		// This must run first, because getYearData uses currentYear. Year and month must be set
		// before the day column, because getDayData parses both fields.
		initCurrentTime();
		initYearPicker(view);
		initMonthPicker(view);
		initDayPicker(view);
		initHoursPicker(view);
		initCompleteButton(view);
	}

	/**
	 * 初始化当前的时间
	 */
	private void initCurrentTime() {
		Calendar calendar = Calendar.getInstance();
		CalendarUtils.getCurrentDateText();
		currentDay 		= calendar.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH is zero-based, so January is 0. The month code adds 1.
		currentMonth 	= calendar.get(Calendar.MONTH);
		currentYear		= calendar.get(Calendar.YEAR);
		currentHour		= calendar.get(Calendar.HOUR_OF_DAY);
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
			yearPicker.setData(data);
			// 如果用户未指定默认选择的年份值，就用当年
			if (TextUtils.isEmpty(year)) {
				// The suffix matches the getYearData entries. The list holds only this year and
				// next, so a preset year outside that falls back to the first entry.
				String curYear = currentYear+"年";
				if (data.contains(curYear)) {
					year = curYear;
				} else {
					year = data.get(0);
				}
			}
			yearPicker.setSelected(year);
		}
		
		yearPicker.setOnSelectListener(new PickerView.OnSelectListener() {
			@Override
			public void onSelect(String text) {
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
				String curMonth = null;
				// Example: currentMonth 0 gives "01月", and 11 gives "12月".
				if(currentMonth >= 0 && currentMonth <= 8){
					curMonth = "0"+(currentMonth+1)+"月";
				} else {
					curMonth = (currentMonth+1)+"月";
				}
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
				// Changing the month rebuilds the day list so it matches the new month length.
				updateDayPicker();
			}
		});
	}

	
	/**
	 * 初始化日期PickerView
	 */
	private void initDayPicker(View view) {
		dayPicker = (PickerView) view.findViewById(R.id.pv_day);
		// Only this picker switches on the day and hour columns of the shared layout.
		dayPicker.setVisibility(View.VISIBLE);
		// 加载日期数据
		updateDayPicker();
		dayPicker.setOnSelectListener(new PickerView.OnSelectListener() {
			@Override
			public void onSelect(String text) {
				day = text;
			}
		});
	}
	
	/**
	 * 初始化小时PickerView
	 */
	private void initHoursPicker(View view) {
		hoursPicker = (PickerView) view.findViewById(R.id.pv_hours);
		hoursPicker.setVisibility(View.VISIBLE);
		// 加载时间数据
		List<String> data = getHoursData();
		if (data != null && data.size() > 0) {
			hoursPicker.setData(data);
			// 如果用户未指定默认选择的时间值，就用当前小时
			if (TextUtils.isEmpty(hours)) {
				String curHours = null;
				// HOUR_OF_DAY ranges over 0 to 23. Hour 0 gives "0时", which is not in the 01 to 24
				// list, so the first entry is used.
				if(currentHour > 0 && currentHour < 10){
					curHours = "0"+currentHour+"时";
				} else {
					curHours = currentHour+"时";
				}
				if (data.contains(curHours)) {
					hours = curHours;
				} else {
					hours = data.get(0);
				}
			}
			hoursPicker.setSelected(hours);
		}
		
		hoursPicker.setOnSelectListener(new PickerView.OnSelectListener() {
			@Override
			public void onSelect(String text) {
				hours = text;
			}
		});
	}
	
	/**
	 * 获取年份数据 今年和明年
	 */
	private List<String> getYearData() {
		List<String> data = new ArrayList<String>();
		// This gives exactly two entries: the current year and the next.
		for (int i = currentYear; i <= currentYear+1; i++) {
			data.add(i + "年");
		}
		return data;
	}
	
	/**
	 * 获取月份数据 1-12
	 */
	private List<String> getMonthData() {
		List<String> data = new ArrayList<String>();
		for (int i = 1; i <= 12; i++) {
			data.add((i < 10 ? "0" + i : "" + i)+"月");
		}
		return data;
	}
	
	/**
	 * 获取日期数据 1-当月天数
	 */
	private List<String> getDayData() {
		List<String> data = new ArrayList<String>();
		Calendar.getInstance();
		// The trailing unit character is stripped before parsing, so "02月" gives 2.
		Integer y = new Integer(year.substring(0, year.length()-1));
		Integer m = new Integer(month.substring(0, month.length()-1));
		int maxDate = CalendarUtils.getDaysInMonth(new Integer(y), new Integer(m));
		// A result of 0 from the utility falls back to a 31-day list.
		if(maxDate == 0){
			maxDate = 31;
		}
		for (int i = 1; i <= maxDate; i++) {
			data.add((i < 10 ? "0" + i : "" + i)+"日");
		}
		return data;
	}
	
	
	/**
	 * 获取时间数据 1-24
	 */
	private List<String> getHoursData() {
		List<String> data = new ArrayList<String>();
		for (int i = 1; i <= 24; i++) {
			data.add((i < 10 ? "0" + i : "" + i)+"时");
		}
		return data;
	}
	
	/**
	 * 更新日期PickerView的数据
	 */
	private void updateDayPicker() {
		List<String> data = getDayData();
		if (data != null && data.size() > 0) {
			// setData centres the middle day. The selection chosen below then rotates this same
			// list.
			dayPicker.setData(data);
			// 如果用户未指定默认选择的日期值，就用本日
			if (TextUtils.isEmpty(day)) {
				String curDay = null;
				// This pads single-digit days, so 5 gives "05日", which matches the getDayData
				// entries.
				if(currentDay > 0 && currentDay < 10){
					curDay = "0"+currentDay+"日";
				} else {
					curDay = currentDay+"日";
				}
				if (data.contains(curDay)) {
					day = curDay;
				} else {
					day = data.get(0);
				}
			}
			// A day kept from an earlier month is reselected if the new list contains it.
			// Otherwise the last day of the new month is used.
			if (!data.contains(day)) {
				day = data.get(data.size() - 1);
			}
			// Reselecting does not notify the listener; the field was already set above.
			dayPicker.setSelected(day);
		}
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
	 * @return 用户选择的日
	 */
	public String getDay() {
		return day;
	}
	
	/**
	 * @return 用户选择的时
	 */
	public String getHours() {
		return hours;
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
		// Only the month listener rebuilds the day list, so setting the year here leaves the day
		// entries as they are.
		this.year = year;
		if (yearPicker != null) {
			yearPicker.setSelected(year);
		}
	}
	
	/**
	 * 设置月份内容
	 */
	public void setMonth(String month) {
		// setSelected does not fire the month listener, so the day list is not rebuilt by this
		// call.
		this.month = month;
		if (monthPicker != null) {
			monthPicker.setSelected(month);
		}
	}
	
	/**
	 * 设置日的内容
	 */
	public void setDay(String day) {
		this.day = day;
		if (dayPicker != null) {
			dayPicker.setSelected(day);
		}
	}
	
	/**
	 * 设置时的内容
	 */
	public void setHours(String hours) {
		this.hours = hours;
		if(hoursPicker != null){
			hoursPicker.setSelected(hours);
		}
	}
}
