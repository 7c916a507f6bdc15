/*
 * Year/month/day picker built from three PickerView wheels. Its complete and cancel buttons
 * forward to listeners set through setListeners. The chosen values are held as strings in year,
 * month and day, and the built month and day lists are zero-padded to two digits. Picking a month
 * rebuilds the day list for that month, and every pick runs clampSelection. After setEndDate,
 * clampSelection snaps the choice to today or to the end date when it falls outside that range.
 * The year list runs from the current year to the end year, or comes from setYearList, and may end
 * with a "至今" entry that empties the month wheel.
 */
package com.valberix.mobile.android.ui.widget.selector;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.talnodor.martian.ui.widget.layout.BaseLayout;
import com.talnodor.martian.utils.CalendarUtils;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DayTimePickerView extends BaseLayout {


    private PickerView yearPicker, monthPicker, dayPicker;
    private TextView titleView;

    // 当前日期
    private int currentDay;
    private int currentMonth;
    private int currentYear;

    private List<String> yearList;
    private List<String> monthList;

    /**
     * getYearData replaces an endYear of 0 with the current year. With no end date set, the year
     * wheel therefore holds only the current year.
     */
    private int endYear = 0;
    private int endMonth = 0;
    private int endDay = 0;
    private String year, month, day;


    private View anchorView;
    private View.OnClickListener completeListener;
    private View.OnClickListener cancelListener;
    /**
     * Set only by setEndDate. While it is false, clampSelection returns at once.
     */
    private boolean limitEnabled = false;
    /**
     * When true, getYearData adds "至今" after the last year.
     */
    private boolean addFar;

    public DayTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Builds the day list for the selected year and month as "01".."maxDay". Both year and month
     * are parsed as they are stored.
     */
    private List<String> getDayData() {
        List<String> years = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        // An empty year or month stays 0 when passed to getDaysInMonth.
        Integer in_year = 0, in_month = 0;

        if (!StringUtils.isEmpty(year)) {
            in_year = Integer.valueOf(year);
        }
        if (!StringUtils.isEmpty(month)) {
            in_month = Integer.valueOf(month);
        }

        int maxDay = CalendarUtils.getDaysInMonth(in_year, in_month);

        // A result of 0 from getDaysInMonth falls back to a 31-day list.
        if (maxDay == 0) maxDay = 31;

        for (int i = 1; i <= maxDay; i++) {
            // Example: i = 5 gives "05" and i = 12 gives "12".
            years.add((i < 10 ? "0" : "") + i + "");
        }

        return years;
    }

    private List<String> getMonthData() {
        // A list from setMonthList is used in place of the built "01".."12".
        if (monthList != null) {
            return monthList;
        }
        List<String> years = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            years.add((i < 10 ? "0" : "") + i + "");
        }

        return years;
    }


    private List<String> getYearData() {
        // A list from setYearList is used as given, so endYear and addFar have no effect on it.
        if (yearList != null) {
            return yearList;
        }
        List<String> years = new ArrayList<String>();


        // Example: with endYear 0 the loop runs once and yields only the current year; with an end
        // year two years ahead it yields three entries.
        if (endYear == 0) {
            endYear = currentYear;
        }
        for (int i = currentYear; i <= endYear; i++) {
            years.add(i + "");
        }
        if (addFar) {
            years.add("至今");
        }

        return years;
    }

    /**
     * 判断当前选择的日期是否合法，不合法则选择当前日期或结束日期
     */
    private void clampSelection() {
        if (!limitEnabled) {
            return;
        }

        int _year = 0;
        String _y = year;
        if (!StringUtils.isEmpty(_y)) {
            _year = DataUtils.toInt(_y);
        }
        int _month = 0;
        String _m = month;
        if (!StringUtils.isEmpty(_m)) {
            _month = Integer.valueOf(_m);
        }
        int _day = 0;
        String _d = day;
        if (!StringUtils.isEmpty(_d)) {
            _day = Integer.valueOf(_d);
        }


        // This branch is taken when the allowed range lies within one year, and the chosen year is
        // not read in it. Example: today is month 6 day 15 and endMonth is 9. Picking month 10
        // snaps to the end date, month 4 snaps to today, and month 6 day 10 snaps to today.
        if (currentYear == endYear) {
            // 选择月份
            if (_month > endMonth) {
                selectEndDate();
            } else if (_month < currentMonth) {
                selectCurrentDate();
            } else if (_month == currentMonth) {
                // 与当前日期相同的月份
                if (_day < currentDay) {
                    selectCurrentDate();
                }
            }
        } else if (_year < endYear) {
            // 如果选择年份小于结束年份 判断月份

            if (_month < currentMonth) {
                selectCurrentDate();
            } else if (_month == currentMonth) {
                // 与当前日期相同的月份
                if (_day < currentDay) {
                    selectCurrentDate();
                }
            }
        } else if (_year == endYear) {
            // 选择月份
            if (_month > endMonth) {
                selectEndDate();
            } else if (_month == endMonth) {
                if (_day > endDay) {
                    selectEndDate();
                }
            }
        }


    }


    private void bindCancel() {
//取消按钮
        View vcancle = viewHolder.getView(R.id.tv_cancle_btn);
        // If the layout has no cancel button, no listener is attached.
        if (vcancle != null)
            vcancle.setOnClickListener(view -> {
                onCancelClick(view);
            });
    }


    private void bindComplete() {

        //完成按钮
        View vcomple = viewHolder.getView(R.id.tv_complete_btn);
        if (vcomple != null) {
            vcomple.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // completeListener is read at click time, so setListeners may be called after
                    // the view is built.
                    if (completeListener != null) {
                        completeListener.onClick(v);
                    }
                }
            });
        }
    }

    private void initCurrentDate() {
        Calendar cal = Calendar.getInstance();
        currentDay = cal.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, so adding 1 gives 1..12.
        currentMonth = cal.get(Calendar.MONTH) + 1;
        currentYear = cal.get(Calendar.YEAR);
    }

    private void bindDayPicker() {


        dayPicker = (PickerView) viewHolder.getView(R.id.pv_day);
        dayPicker.setVisibility(View.VISIBLE);

        // The day list depends on year and month, which bindYearPicker and bindMonthPicker set
        // earlier in initView.
        refreshDayData();

        dayPicker.setOnSelectListener(new PickerView.OnSelectListener() {

            @Override
            public void onItemSelected(String text) {
                day = text;
                // A day pick rebuilds no lists; it only stores the text and clamps.
                clampSelection();
            }
        });



    }

    private void bindMonthPicker() {
        monthPicker = (PickerView) viewHolder.getView(R.id.pv_month);


        List<String> years = getMonthData();
        if (years != null && years.size() > 0) {
            monthPicker.setData(years);
            if (TextUtils.isEmpty(month)) {
                // The default month is the current month, zero-padded. If a custom month list
                // lacks it, the first entry is used.
                String m = (currentMonth >= 1 && currentMonth < 10) ? ("0" + currentMonth) : currentMonth + "";
                if (years.contains(m)) {
                    month = m;
                } else
                    month = years.get(0);

            }
            monthPicker.selectItemByText(month);
        }

        monthPicker.setOnSelectListener(new PickerView.OnSelectListener() {

            @Override
            public void onItemSelected(String text) {
                month = text;

                // The days are rebuilt before clamping. Example: with day "31", picking "02" in a
                // non-leap year gives 28 entries, and refreshDayData moves day to "28".
                refreshDayData();
                clampSelection();
            }
        });


    }

    private void bindTitle() {

        titleView = (TextView) viewHolder.getView(R.id.tv_title);
    }

    private void bindYearPicker() {

        yearPicker = (PickerView) viewHolder.getView(R.id.pv_year);

        List<String> years = getYearData();
        if (years != null && years.size() > 0) {
            yearPicker.setData(years);
            if (TextUtils.isEmpty(year)) {
                String y = currentYear + "";
                if (years.contains(y)) {
                    year = y;
                } else
                    year = years.get(0);
            }
            yearPicker.selectItemByText(year);
        }

        yearPicker.setOnSelectListener(new PickerView.OnSelectListener() {

            @Override
            public void onItemSelected(String text) {
                year = text;

                // With "至今" the month wheel is emptied, but month keeps its previous text.
                if ("至今".equals(year)) {
                    monthPicker.setData(new ArrayList<String>());
                } else {
                    // Rebinding restores the month list and reselects the stored month.
                    bindMonthPicker();
                }


                clampSelection();
            }
        });

    }


    private void onCancelClick(View v) {
        cancelListener.onClick(v);
    }

    /**
     * 设置日期数据
     */
    private void refreshDayData() {
        List<String> years = getDayData();
        if (years != null && years.size() > 0) {
            dayPicker.setData(years);
            if (TextUtils.isEmpty(day)) {
                // The default day is today's day of month, zero-padded. If it is not in the list,
                // the first entry is used.
                String d = (currentDay > 0 && currentDay < 10) ? ("0" + currentDay) : currentDay + "";
                if (years.contains(d)) {
                    day = d;
                } else
                    day = years.get(0);

            } else if (Integer.valueOf(day) > years.size()) {
                day = years.get(years.size() - 1);
            }
            dayPicker.selectItemByText(day);
        }
    }

    @Override
    protected void initView(Context context, AttributeSet attrs) {
        // This must run first, because the year, month and day defaults below read currentYear,
        // currentMonth and currentDay.
        initCurrentDate();

        // 初始化监听
        bindComplete();
        bindCancel();

        //初始化标题
        bindTitle();

        // 初始化年份控件
        bindYearPicker();
        //月
        bindMonthPicker();

        bindDayPicker();
    }


    public String getDay() {
        return day;
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }

    public void setAddFar(boolean add) {
        this.addFar = add;
        // Rebuilds the year wheel so the extra entry appears or disappears at once.
        bindYearPicker();
    }

    public void setDay(String day) {
        this.day = day;
        if(day.equals("0")){
            // "0" stands for today's day, stored here without zero padding.
            this.day = currentDay+"";
        }
        if (dayPicker != null) dayPicker.selectItemByText(this.day);
    }

    public void setDefultAddDay(int afterDay) {
        Date date = CalendarUtils.getDateAfterDays(afterDay);
        date.getMonth();
        date.getDay();
    }

    public void setMonth(String month) {
        this.month = month;
        if(month.equals("0")){
            this.month = currentMonth+"";
        }
        if (monthPicker != null) monthPicker.selectItemByText(month);
    }

    public void setMonthList(List<String> monList) {
        this.monthList = monList;
        bindMonthPicker();
    }

    public void setTitle(String titel) {
        if (!StringUtils.isEmpty(titel))
            titleView.setText(titel);
    }

    public void setYear(String year) {
        this.year = year;
        if (year.equals("0")) {
            this.year = currentYear + "";
        }
        if (yearPicker != null) {
            // The years the wheel shows: the list given through setYearList, else the built range.
            List<String> years = getYearData();
            if (years.contains(this.year)) {
                yearPicker.selectItemByText(this.year);
            } else {
                // A year missing from the list falls back to the list's first entry, both in the
                // field and on the wheel.
                this.year = years.get(0);
                yearPicker.selectItemByText(years.get(0));
            }
        }
    }

    public void setYearList(List<String> yearlist) {
        this.yearList = yearlist;
        bindYearPicker();
    }

    /**
     * All three wheels must already be bound by initView, or these calls meet null fields.
     */
    public void setVisibleItems(int count) {
        yearPicker.setVisibleItems(count);
        monthPicker.setVisibleItems(count);
        dayPicker.setVisibleItems(count);
    }

    public void setmDayShow(int visibility) {
        dayPicker.setVisibility(visibility);
    }

    public void setmMonthShow(int visible) {
        monthPicker.setVisibility(visible);
    }

    @Override
    protected int getlyout() {
        return R.layout.widget_pickerview_date_style1_layout;
    }


    public void setEndDate(int end_year, int end_month, int end_day) {
        // Enables clamping and rebuilds the year wheel up to end_year. The month and day bounds
        // take effect only at the next pick, through clampSelection.
        limitEnabled = true;
        this.endYear = end_year;
        this.endMonth = end_month;
        this.endDay = end_day;
        bindYearPicker();

    }

    public void setListeners(View.OnClickListener onCompleteCallback, View.OnClickListener onCancleCallback) {
        this.completeListener = onCompleteCallback;
        this.cancelListener = onCancleCallback;
    }

    /**
     * Rebinding the day picker rebuilds the day list for the end month before the wheels are
     * moved. The year and month lists are not rebuilt.
     */
    public void selectEndDate() {
        year = "" + endYear;
        month = (endMonth < 10 ? "0" : "") + endMonth + "";
        day = (endDay < 10 ? "0" : "") + endDay + "";

        bindDayPicker();
        yearPicker.selectItemByText(year);
        monthPicker.selectItemByText(month);
        dayPicker.selectItemByText(day);
    }

    /**
     * Same steps as selectEndDate, using today's date zero-padded, for example month 3 gives "03".
     */
    public void selectCurrentDate() {

        year = "" + currentYear;
        month = (currentMonth < 10 ? "0" : "") + currentMonth + "";
        day = (currentDay < 10 ? "0" : "") + currentDay + "";

        bindDayPicker();
        yearPicker.selectItemByText(year);
        monthPicker.selectItemByText(month);
        dayPicker.selectItemByText(day);
    }

}
