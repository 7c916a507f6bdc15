/*
 * Static helpers for opening a date picker and two city pickers and for converting dates to and
 * from pattern strings. The date picker uses the normalising helpers to start its range at the
 * beginning of today. Both city pickers read the same asset file each time they open and build a
 * two-level province and city list from it. Results go back as a pair of strings through
 * StringPairCallback.
 */
package com.valberix.mobile.android.ui.widget.picker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;

import com.alibaba.fastjson.JSON;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.DateFormatUtils;
import com.talnodor.martian.utils.FileUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.constant.CityBean;
import com.valberix.mobile.android.ui.widget.StringPairCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PickerUtils {
    /**
     * Opens a cyclic picker limited to the range from the start of today to 40 years from now. The
     * callback gets the selected time as a millisecond string and as text formatted by
     * formatDateTimeMinutes.
     */
    public static void showDatePicker(Context context, final StringPairCallback callback){

        Calendar currentTime = Calendar.getInstance();
        Calendar endTime = Calendar.getInstance();
        endTime.add(Calendar.YEAR, 40);

        long firstTime = System.currentTimeMillis();
        // Truncating to "yyyy-MM-dd" sets the range start to midnight, so at 15:30 the earliest
        // choice is 00:00 today. If parsing fails, the start stays at the current time.
        try {
            currentTime.setTime(parseNormalized(firstTime, "yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        new com.bigkoo.pickerview.TimePickerView.Builder(context, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                String aktuellezeit = DateFormatUtils.formatDateTimeMinutes(date.getTime());

                callback.onPair("" + date.getTime(), aktuellezeit);
            }
        })
                .setRangDate(currentTime, endTime)
                .isCyclic(true).setTitleText("选择时间").build().show();

    }
    /**
     * Creates a new SimpleDateFormat on each call, using the default locale and time zone; a
     * pattern the class rejects throws IllegalArgumentException.
     */
    public static String formatDate(Date data, String formatType) {

        SimpleDateFormat format = new SimpleDateFormat(formatType);

        return format.format(data);
    }

    /**
     * Drops every field the pattern does not hold by formatting and then parsing back; with
     * "yyyy-MM-dd", any time of day becomes local midnight of that date.
     */
    public static Date parseNormalized(long currentTime, String formatType) throws ParseException {
        String strTime = formatDate(new Date(currentTime), formatType);
        return parseDate(strTime, formatType);
    }

    /**
     * Returns the text of the normalised date; for a pattern that parses back to the same date,
     * this equals formatDate applied directly.
     */
    public static String formatNormalized(long currentTime, String formatType) throws ParseException {
        Date date = parseNormalized(currentTime, formatType);
        return formatDate(date, formatType);
    }

    /**
     * SimpleDateFormat.parse throws ParseException when the start of the text does not match the
     * pattern, and it is lenient by default, so out-of-range fields roll over.
     */
    public static Date parseDate(String strTime, String formatType) throws ParseException {

        SimpleDateFormat format = new SimpleDateFormat(formatType);

        return format.parse(strTime);
    }
    /**
     * City picker whose outside-tap dismissal is set by cancle and which reports any dismissal to
     * the same callback as an empty key with the text "cancle", so callers can tell it apart from
     * a selection.
     */
    public static void showCityPickerCancelable(Context context,boolean cancle,final StringPairCallback callback) {
        List<CityBean> list  = JSON.parseArray(FileUtils.readAssetFile("citys.json", context), CityBean.class);
        ArrayList<List<CityBean.CitiesBean>>  cityGroups= new ArrayList<>();//获得地区List
        // Second-level data for the picker: the list at index i holds the cities of province i,
        // matching the order of list.
        for (int i = 0; i< list.size(); i++){
            cityGroups.add((ArrayList<CityBean.CitiesBean>) list.get(i).getCities());
        }

        // The first two indexes select a province and then one of its cities; the third is ignored
        // because only two levels are supplied. The callback receives the city's key and value.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            CityBean.CitiesBean bean= list.get(options1).getCities().get(option2);
            String cityStr= bean.getValue();
            callback.onPair(bean.getKey(),cityStr);
        }).setTitleText("城市选择").setContentTextSize(20).setOutSideCancelable(cancle).setDividerColor(ColorUtils.getColor(R.color.colorb2b2b2)).setSelectOptions(0,0).setBgColor(Color.WHITE)
                .setTitleBgColor(ColorUtils.getColor(R.color.colorF5F7F7)).setTitleColor(ColorUtils.getColor(R.color.color4a4a4a)).setCancelColor(ColorUtils.getColor(R.color.color_activity_blue_bg)).setSubmitColor(ColorUtils.getColor(R.color.color_activity_blue_bg)).
                setTextColorCenter(ColorUtils.getColor(R.color.color4a4a4a)).isCenterLabel(false)
                .setLabels("", "", "区")//设置三个选项的单位
                .setBackgroundId(0x66000000).build();

        pvOptions.setOnDismissListener(new com.bigkoo.pickerview.listener.OnDismissListener() {

            @Override
            public void onDismiss( Object view) {

                callback.onPair("","cancle");

            }
        });

        pvOptions.setPicker(list,cityGroups);
        pvOptions.show();
    }

    /**
     * Same two-level city picker with an empty title and different colours; it sets no dismiss
     * listener, so closing it without choosing calls the listener not at all.
     */
    public static void showCityPicker(Context context,final StringPairCallback listener) {

        List<CityBean> list  = JSON.parseArray(FileUtils.readAssetFile("citys.json", context), CityBean.class);

        ArrayList<List<CityBean.CitiesBean>>  cityGroups= new ArrayList<>();//获得地区List
        for (int i = 0; i< list.size(); i++){
            cityGroups.add((ArrayList<CityBean.CitiesBean>) list.get(i).getCities());
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            CityBean.CitiesBean bean= list.get(options1).getCities().get(option2);
            String cityStr= bean.getValue();
             listener.onPair(bean.getKey(),cityStr);
        }).setTitleText("").setContentTextSize(20).setDividerColor(ColorUtils.getColor(R.color.colordbdbdb)).setSelectOptions(0,0).setBgColor(Color.WHITE)
                .setTitleBgColor(ColorUtils.getColor(R.color.colorF5F7F7)).setTitleColor(ColorUtils.getColor(R.color.color4a4a4a)).setCancelColor(ColorUtils.getColor(R.color.color666666)).setSubmitColor(ColorUtils.getColor(R.color.color_activity_blue_bg)).setTextColorCenter(ColorUtils.getColor(R.color.color6f6f6f)).isCenterLabel(false)
                .setLabels("", "", "区")//设置三个选项的单位
                .setBackgroundId(0x66000000).build();

        pvOptions.setPicker(list,cityGroups);
        pvOptions.show();

    }


}
