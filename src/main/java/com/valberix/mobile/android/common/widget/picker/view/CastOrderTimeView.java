/*
 * Shows three wheels for a dispatch time: a day wheel of thirty entries starting with the "今天"
 * label, an hour wheel from 0 to 23 and a minute wheel in ten-minute steps. It preselects the
 * first ten-minute slot after the moment the view is bound. bindView snapshots the clock once into
 * the time fields, then fills the day, hour and minute wheels in that order, because the minute
 * step may move the hour selection forward. getSelectTime joins the three wheels' center entries
 * into one display string. The complete and cancel buttons only forward clicks to listeners
 * supplied from outside.
 */
package com.valberix.mobile.android.common.widget.picker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.base.BaseCustomView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 *  发货时间选择器
 */
public class CastOrderTimeView extends BaseCustomView {

    private PickerView dayPicker;/* 日期选择器 */
    private PickerView hourPicker;/* 小时选择器 */
    private PickerView minutePicker;/* 分钟选择器 */

    /**
     * Written by the wheels' select listeners and by the initial preselection; getSelectTime reads
     * the wheels' center entries rather than these fields.
     */
    private String selectedMinu;/* 选择的分钟 */
    private String selectedDay;/* 选择的日期 */
    private String selectedhour;/* 选择的小时 */

    /**
     * Snapshot of the clock taken once in initCurrentTime; month is zero-based as Calendar returns
     * it, so display code adds one.
     */
    private int weekDay; /* 周几*/
    private int dayOfMonth;/* 几号 */
    private int month; /* 月 */
    private int hour; /* 小时 */
    private int min; /* 分钟 */
    private int year;


    /**
     * Read only when a button is clicked, so the setters may be called before or after bindView; a
     * null listener makes the click do nothing.
     */
    private OnClickListener completeListener;
    private OnClickListener cancleListener;


    @Override
    protected int getLayout() {
        return R.layout.common_widget_pickerview_cast_order;
    }

    @Override
    protected void readAttributes(Context context, AttributeSet attrs) {

    }

    @Override
    protected void bindView(View view) {

        // Must run first, because the hour and minute preselection and the "今天" conversion in
        // getSelectTime read the fields it fills.
        initCurrentTime();

        initDayPicker(view);/* 日期 */

        initHourPicker(view);/* 小时 */

        // Runs after initHourPicker because it may call hourPicker.setSelected to move to the next
        // hour.
        initMinutePicker(view);/* 分钟 */

        bindCompleteButton(view);

        bindCancelButton(view);

    }

    private void bindCancelButton(View view) {
        TextView btn =  (TextView) view.findViewById(R.id.tv_cancle_btn);
        if(btn!=null) {
            btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(cancleListener!=null) {
                        cancleListener.onClick(v);
                    }
                }
            });
        }
    }

    private void bindCompleteButton(View view) {
        TextView btn =  (TextView) view.findViewById(R.id.tv_complete_btn);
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
     *  分钟选择
     * */
    private void initMinutePicker(View view) {
        minutePicker =  (PickerView) view.findViewById(R.id.pv_three);
        List<String> minutes = getThreeList();
        if(minutes!=null) {
            if (minutePicker != null) {
                if (minutes.size() > 0) {
                    minutePicker.setData(minutes);
                     // Picks the next ten-minute mark strictly after the current minute, so 14:35
                     // gives minute "40" and 14:09 gives "10". Past minute 50 the choice rolls
                     // into the next hour's "10", so 14:55 shows hour "15" and minute "10". At
                     // hour 23 the wheel has no next hour, so the minute stays on "50". Exactly
                     // minute 50 falls to the >= 40 branch and gives "50".
                     if(min > 50) {
                        if(hour < 23) {
                            selectedhour=(hour+1)+"";
                            hourPicker.setSelected(selectedhour);
                            selectedMinu="10";
                        } else {
                            selectedMinu="50";
                        }
                    } else if(min >= 40) {
                        selectedMinu="50";
                    } else if(min >= 30) {
                        selectedMinu="40";
                    } else if(min >= 20) {
                        selectedMinu="30";
                    } else if(min >= 10) {
                        selectedMinu="20";
                    } else if(min >= 0) {
                        selectedMinu="10";
                    }
                    minutePicker.setSelected(selectedMinu);
                }
            }
        }
        minutePicker.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                selectedMinu = text;
            }
        });
    }

    /**
     *  小时选择
     * */
    private void initHourPicker(View view) {
        hourPicker =  (PickerView) view.findViewById(R.id.pv_two);
        List<String> hours = getTwoList();
        if(hours!=null) {
            if (hourPicker != null) {
                if (hours.size() > 0) {
                    hourPicker.setData(hours);
                    // Hour entries are unpadded ("0".."23"), so hour+"" matches an entry directly.
                    selectedhour = hour + "";
                    hourPicker.setSelected(selectedhour);
                }
            }
        }
        hourPicker.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                selectedhour = text;
            }
        });
    }

    private void initDayPicker(View view) {
        dayPicker =  (PickerView) view.findViewById(R.id.pv_one);

        List<String> list = getOneList();


        if(list!=null && list.size()>0) {
            dayPicker.setData(list);
            // Index 0 is the "今天" entry, so the day wheel always starts on today.
            selectedDay = list.get(0);
            dayPicker.setSelected(selectedDay);

        }




        dayPicker.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                selectedDay = text;
            }
        });
    }

    public String getSelectTime() {

        String result  ="";
        try{
            // Reads the centered entries at call time, so the result reflects where the wheels
            // rest even if no select listener fired.
            String d = dayPicker.getCenterString();
            String h = hourPicker.getCenterString();
            String m = minutePicker.getCenterString();
            String s = d;
            // The "今天" entry carries no date, so the date is rebuilt from the snapshot, with
            // month+1 for Calendar's zero-based month. Every other entry ends with a
            // four-character weekday suffix such as "(周五)", which the substring drops to leave the
            // year-month-day part.
            if(!StringUtils.isEmpty(d) && d.contains("今天")) {
                s = (year+ "年"+(month+1)+"月"+dayOfMonth+"日");
            } else  if(!StringUtils.isEmpty(d)) {
                /* 去掉末尾的"(周X)" */
                s = d.substring(0, d.length()-4);
            }
            // For example, day "今天", hour "15" and minute "10" give the snapshot date followed by
            // " 15时10分".
            result = s+" "+h+"时"+m+"分";
            return result;
        }catch (Exception e) {
            // Any exception leaves result as the empty string, and the finally block returns it,
            // so callers get "" instead of an exception.
            e.printStackTrace();
        }finally {
            return result;

        }


    }





    @Override
    public void onClick(View v) {

    }


    private void initCurrentTime() {
        Calendar cal = Calendar.getInstance();//获取当前日期
        dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);//获取日
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);
        hour = cal.get(Calendar.HOUR_OF_DAY);
        weekDay =  cal.get(Calendar.DAY_OF_WEEK);
        min = cal.get(Calendar.MINUTE);//分钟


    }


    public List<String> getOneList() {
        List<String> list = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        // Entry 0 is "今天" and does not advance the calendar. Every later entry first moves one day
        // ahead, so entry i is the date i days from now: today plus the next 29 days.
        for(int i=0; i<30; i++) {

            if(i == 0) {
                list.add("今天");
            } else {
                calendar.add(Calendar.DAY_OF_YEAR, 1);//把日期往后增加一天
                int w =  calendar.get(Calendar.DAY_OF_WEEK);
                switch (w) {

                    case Calendar.SUNDAY:
                        // Every case uses the same format and differs only in the weekday suffix.
                        // Calendar's month is zero-based, hence the +1. The suffix is always four
                        // characters, which getSelectTime relies on when cutting it off.
                        list.add(calendar.get(Calendar.YEAR)+"年"+(calendar.get(Calendar.MONTH)+1)+"月"+calendar.get(Calendar.DAY_OF_MONTH)+"日(周日)");
                        break;
                    case Calendar.MONDAY:
                        list.add(calendar.get(Calendar.YEAR)+"年"+(calendar.get(Calendar.MONTH)+1)+"月"+calendar.get(Calendar.DAY_OF_MONTH)+"日(周一)");
                        break;
                    case Calendar.TUESDAY:
                        list.add(calendar.get(Calendar.YEAR)+"年"+(calendar.get(Calendar.MONTH)+1)+"月"+calendar.get(Calendar.DAY_OF_MONTH)+"日(周二)");
                        break;
                    case Calendar.WEDNESDAY:
                        list.add(calendar.get(Calendar.YEAR)+"年"+(calendar.get(Calendar.MONTH)+1)+"月"+calendar.get(Calendar.DAY_OF_MONTH)+"日(周三)");
                        break;
                    case Calendar.THURSDAY:
                        list.add(calendar.get(Calendar.YEAR)+"年"+(calendar.get(Calendar.MONTH)+1)+"月"+calendar.get(Calendar.DAY_OF_MONTH)+"日(周四)");
                        break;
                    case Calendar.FRIDAY:
                        list.add(calendar.get(Calendar.YEAR)+"年"+(calendar.get(Calendar.MONTH)+1)+"月"+calendar.get(Calendar.DAY_OF_MONTH)+"日(周五)");
                        break;
                    case Calendar.SATURDAY:
                        list.add(calendar.get(Calendar.YEAR)+"年"+(calendar.get(Calendar.MONTH)+1)+"月"+calendar.get(Calendar.DAY_OF_MONTH)+"日(周六)");
                        break;


                }

            }

        }


        return list;
    }



    public List<String> getTwoList() {
        List<String> list = new ArrayList<>();
        for(int i=0; i<=23; i++) {
            list.add(i+"");
        }
        return list;
    }

    public List<String> getThreeList() {
        List<String> list = new ArrayList<>();
        // Six entries: "0", "10" and so on up to "50". The preselection in initMinutePicker never
        // picks "0", because minutes 51 to 59 map to the next hour's "10".
        for(int i=0; i<60; i+=10) {
            list.add(i+"");
        }
        return list;
    }


    public CastOrderTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CastOrderTimeView(Context context) {
        super(context);
    }

    public CastOrderTimeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     *
     * 设置取消监听
     * @param cancleBackListener 取消回调
     * */
    public void setCancleBackListener(OnClickListener cancleBackListener) {
        this.cancleListener = cancleBackListener;
    }

    /**
     *
     * 设置完成选择监听
     * @param complateBackListener 确定回调
     * */
    public void setComplateBackListener(OnClickListener complateBackListener) {
        this.completeListener = complateBackListener;
    }



}
