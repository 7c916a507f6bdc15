/*
 * Year, month and day wheels for picking a date, with an optional upper limit and today as the
 * lower limit. Selections are kept as display strings with a unit suffix ("年", "月", "日"), and
 * month and day are zero-padded. Wherever a number is needed, the code drops the last character
 * and parses the rest. bindView snapshots today, builds the year and month wheels, and only then
 * the day wheel, whose entries depend on the selected year and month; changing the month rebuilds
 * the day list. Once setDateLimit has been called, every selection change passes through
 * clampSelectedDate, which may snap all three wheels to one end of the range.
 */
package com.valberix.mobile.android.common.widget.picker.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.valberix.mobile.android.R;
import com.talnodor.martian.utils.CalendarUtils;
import com.valberix.mobile.android.aframe.base.BaseCustomView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DayTimePickerView extends BaseCustomView {

    private PickerView yearPicker; /*年*/
    private PickerView monthPicker; /*月*/
    private PickerView dayPicker; /*日*/

    private String selectedYear;
    private String selectedMonth;
    private String selectedDay;

    /**
     * Today's date, taken once in initCurrentDate; currentMonth is 1-based.
     */
    private int currentDay;
    private int currentMonth;
    private int currentYear;
    /**
     * Upper limit set by setDateLimit, where 0 means unset. getYearData replaces a 0 maxYear with
     * currentYear.
     */
    private int maxYear = 0;
    private int maxMonth = 0;
    private int maxDay = 0;
    /**
     * True only after setDateLimit. Until then clampSelectedDate returns at once, and any day of
     * the offered years can be chosen.
     */
    private boolean limitEnabled = false;
    private OnClickListener completeListener;
    /**
     * Kept so that setDateLimit and the snap-to methods can rebuild wheels after binding.
     */
    private View rootView;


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
        this.rootView = view;
        // Order matters: getDayData parses selectedYear and selectedMonth, so the year and month
        // wheels must set them before initDayPicker runs.
        initCurrentDate();
        initYearPicker(view);
        initMonthPicker(view);
        initDayPicker(view);
        bindCompleteButton(view);

    }

    private void initCurrentDate() {
        Calendar cal = Calendar.getInstance();//获取当前日期
        currentDay = cal.get(Calendar.DAY_OF_MONTH);//获取日
        currentMonth = cal.get(Calendar.MONTH)+1;
        currentYear =  cal.get(Calendar.YEAR);
    }

    private void bindCompleteButton(View view) {
        View btn =  view.findViewById(R.id.tv_complete_btn);
        if(btn!=null) {
            btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(completeListener!=null) {
                        completeListener.onClick(v);
                    }
                }
            });
        }
    }


    /**
     *  年选择
     * */
    private void initYearPicker(View view) {
        yearPicker = (PickerView) view.findViewById(R.id.pv_year);
        List<String> years = getYearData();
        if(years!=null) {
            if (years.size() > 0) {
                yearPicker.setData(years);
                // A default is chosen only when no year has been selected yet, so a value from
                // setYear or an earlier build is kept on rebuild. The default is the current year
                // if it is offered, otherwise the first entry.
                if(TextUtils.isEmpty(selectedYear)) {
                    String curYear = currentYear+"年";
                    if(years.contains(curYear)) {
                        selectedYear = curYear;
                    } else {
                        selectedYear = years.get(0);
                    }

                }
                yearPicker.setSelected(selectedYear);
            }
        }

        yearPicker.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                selectedYear = text;
                clampSelectedDate();
            }
        });
    }

    /**
     *  月选择
     * */
    private void initMonthPicker(View view) {
        monthPicker =  (PickerView) view.findViewById(R.id.pv_month);
        List<String> months = getMonthData();
        if(months!=null) {
            if (months.size() > 0) {
                monthPicker.setData(months);
                if (TextUtils.isEmpty(selectedMonth)) {
                    String curMonth = "";
                    // Builds the same zero-padded form as getMonthData, so month 5 becomes "05月"
                    // and contains can match it.
                    if(currentMonth <10 && currentMonth >=1) {
                        curMonth = "0"+currentMonth+"月";
                    } else {
                        curMonth = currentMonth+"月";
                    }
                    if(months.contains(curMonth)) {
                        selectedMonth = curMonth;
                    } else {
                        selectedMonth = months.get(0);
                    }

                }
                monthPicker.setSelected(selectedMonth);
            }
        }


        monthPicker.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                selectedMonth = text;
                // The day list is rebuilt before clamping, so a day the new month lacks has
                // already been moved to that month's last day.
                updateDayPicker();
                clampSelectedDate();
            }


        });
    }




    /**
     *  日选择
     * */
    private void initDayPicker(View view) {
        dayPicker =  (PickerView) view.findViewById(R.id.pv_day);
        dayPicker.setVisibility(View.VISIBLE);
        updateDayPicker();
        dayPicker.setOnSelectListener(new PickerView.OnSelectListener() {

            @Override
            public void onSelect(String text) {
                selectedDay = text;
                clampSelectedDate();
            }

        });
    }

    private List<String> getYearData() {
        List<String> list = new ArrayList<>();
        // Side effect: with no limit set, maxYear becomes currentYear here, so the wheel offers
        // only the current year.
        if(maxYear ==0){
            maxYear = currentYear;
        }
        for (int i = currentYear; i <= maxYear; i++) {
            list.add(i + "年");
        }
        return list;
    }


    private List<String> getMonthData() {

        List<String> list = new ArrayList<>();
        for (int i = 1; i<=12 ; i++) {
            list.add((i<10 ? "0" + i : "" + i) + "月");
        }
        return list;
    }


    private List<String> getDayData() {

        List<String> list = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();

        // Strips the unit suffix, so "05月" gives 5. A value without a numeric prefix makes the
        // Integer constructor throw NumberFormatException.
        Integer y = new Integer(selectedYear.substring(0, selectedYear.length()-1));
        Integer m = new Integer(selectedMonth.substring(0, selectedMonth.length()-1));
        int maxDate = CalendarUtils.getDaysInMonth(new Integer(y),new Integer(m));
        // Falls back to 31 days when CalendarUtils.getDaysInMonth returns 0.
        if(maxDate ==0){
            maxDate = 31;
        }

        for(int d = 1; d<=maxDate; d++) {
            list.add((d<10 ? "0" + d : "" + d) + "日");
        }
        return list;
    }

    private void updateDayPicker() {

        List<String> days = getDayData();
        if(days!=null) {
            if (days.size() > 0) {
                dayPicker.setData(days);

                // With no day chosen yet, today's day is preselected if the month has it,
                // otherwise the first entry. A kept day the new list lacks moves to the last
                // entry, so "31日" becomes "30日" when the list ends there.
                if (TextUtils.isEmpty(selectedDay)) {
                    String curDay = "";
                    if (currentDay > 0 && currentDay < 10) {
                        curDay = "0" + currentDay + "日";
                    } else {
                        curDay = currentDay + "日";
                    }

                    if (days.contains(curDay)) {
                        selectedDay = curDay;
                    } else {
                        selectedDay = days.get(0);
                    }
                } else if (!days.contains(selectedDay)) {
                    selectedDay = days.get(days.size() - 1);
                }
                dayPicker.setSelected(selectedDay);
            }
        }



    }

    public DayTimePickerView(Context context) {
        super(context);
    }


    public DayTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DayTimePickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     *
     * 日期限制 开始年月日为当前日期,结束日期外部可定制
     * */
    private void clampSelectedDate() {

        // Any pick outside the range replaces the whole date, not just the offending field, with
        // today or the limit date.
        if(!limitEnabled) return;
        String yearNew = selectedYear.substring(0, selectedYear.length()-1);
        int year = new Integer(yearNew);

        String monthNew = selectedMonth.substring(0, selectedMonth.length()-1);
        int month = new Integer(monthNew);
        String dayNew = selectedDay.substring(0, selectedDay.length()-1);
        int day = new Integer(dayNew);

        // Here both bounds apply to month and day. Take today as month 3 day 15 and a limit of
        // month 6 day 10. Picking month 7 snaps to "06月10日", and picking month 3 day 2 snaps to
        // "03月15日". Month 4 is left as chosen.
        if(currentYear == maxYear) { /*最大年份等于当前年的情况*/

            /*选择的月份超过最大月份 ,则:设置月到最大月的最大日期 */
            if(month > maxMonth) {
                setToMaxDate();
            }

            else if(month == maxMonth && day > maxDay) { /* 选择的月份等于最大月份时,则日期不能晚于最大日期 */
                setToMaxDate();
            }

            else if(month < currentMonth) { /* 选择的月份小于当前月份,则设置为当前日期 */
                setToCurrentDate();
            }

            else if(month == currentMonth) { /* 选择的月份等于当前月份时,则日期不能早于当前日期 */
                if(day < currentDay) {
                    setToCurrentDate();
                }
            }

        } else if(year == currentYear){

            if(month < currentMonth) { /* 选择在当前月之前的情况*/
                setToCurrentDate();

            } else  if(month == currentMonth){
                if(day < currentDay) {
                    setToCurrentDate();
                }
            }

        } else if(year == maxYear) { /*选择最大年份的情况*/
            if(month > maxMonth ) {
                setToMaxDate();
            }
            else if(month == maxMonth){
                if(day > maxDay ) {
                    setToMaxDate();
                }
            }
        }

    }

    /**
     * Stores the three values in the padded display form, then rebuilds the day wheel through
     * initDayPicker. That refreshes the day list for the new month and registers its listener
     * again. Finally all three wheels are moved to the new values.
     */
    public void setToCurrentDate() {
        selectedYear = currentYear+"年";

        String curMonth = "";
        if(currentMonth <10) {
            curMonth = "0"+currentMonth ;
        } else {
            curMonth = currentMonth+"";
        }
        selectedMonth = curMonth+"月";

        String curDay = "";
        if(currentDay<10) {
            curDay = "0"+currentDay;
        } else {
            curDay = currentDay+"";
        }
        selectedDay = curDay+"日";
        initDayPicker(rootView);
        yearPicker.setSelected(selectedYear);
        monthPicker.setSelected(selectedMonth);
        dayPicker.setSelected(selectedDay);
    }
    /**
     * Same steps as setToCurrentDate, built from maxYear, maxMonth and maxDay instead of today.
     */
    public void setToMaxDate() {
        selectedYear = maxYear+"年";

        String curMonth = "";
        if(maxMonth<10) {
            curMonth = "0"+maxMonth;
        } else {
            curMonth = maxMonth+"";
        }
        selectedMonth = curMonth+"月";

        String curDay = "";
        if(maxDay<10){
            curDay = "0"+maxDay;
        } else {
            curDay = maxDay+"";
        }
        selectedDay = curDay+"日";
        initDayPicker(rootView);
        yearPicker.setSelected(selectedYear);
        monthPicker.setSelected(selectedMonth);
        dayPicker.setSelected(selectedDay);
    }



    public String getYear() {
        return selectedYear;
    }
    public void setYear(String year) {
        selectedYear = year;
        // An argument of "0年" stores the current year instead, while the wheel is still told to
        // select the argument as passed. A null argument throws NullPointerException from equals.
        if(year.equals("0年")) {
            selectedYear = currentYear+"年";
        }
        if(yearPicker!=null) {
            yearPicker.setSelected(year);
        }

    }


    public String getMonth() {
        return selectedMonth;
    }
    public void setMonth(String month) {
        selectedMonth =  month;
        // As with setYear, "0月" changes only the stored value, and the wheel receives the argument
        // as passed.
        if(month.equals("0月")) {
            selectedMonth = currentMonth+"月";
        }
        if(monthPicker!=null) {
            monthPicker.setSelected(month);
        }

    }

    public String getDay() {
        return selectedDay;
    }
    public void setDay(String day) {
        selectedDay = day;
        // Here the wheel gets the stored value, so "0日" moves it to today's day string.
        if(day.equals("0日")) {
            selectedDay = currentDay+"日";
        }
        if(dayPicker!=null) {
            dayPicker.setSelected(selectedDay);
        }

    }


    /**
     *@param onCompleteCallback
     * 完成点击回调
     *
     * */
    public void setOnCompleteCallback(OnClickListener onCompleteCallback) {
        this.completeListener = onCompleteCallback;
    }


    /**
     * 设置时间选择范围
     *
     * @param end_year 结束年
     * @param end_month 结束月
     * @param end_day 结束日期
     * */
    public void setDateLimit(int end_year,int end_month,int end_day) {
        // Requires bindView to have run, since initYearPicker reads views from rootView. The year
        // wheel is rebuilt to run from currentYear to end_year. end_month and end_day are compared
        // as 1-based values against currentMonth and the parsed month and day strings.
        this.limitEnabled = true;
        this.maxYear = end_year;
        this.maxMonth = end_month;
        this.maxDay = end_day;
        initYearPicker(rootView);
    }

    public void setDefultAddDay(int dayafter) {
        Date date = CalendarUtils.getDateAfterDays(dayafter);
        int maxM = date.getMonth();
        int maxD = date.getDay();
    }



}
