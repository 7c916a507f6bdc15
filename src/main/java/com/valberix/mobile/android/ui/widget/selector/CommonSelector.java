/*
 * Loads key/value lookup lists from a bundled JSON asset, picked by the app's language type, into
 * one shared instance, and shows bottom popup pickers over them along with year/month/day date
 * pickers. For six lists, a public show method copies the bean's list into a field and splits it
 * into value strings. Those strings go into the year column of a DayTimePickerSelPopWindow whose
 * month and day columns are hidden. On confirm, the matching select method reads the chosen text
 * back and scans that same field to report the key and value. Other lists go straight into a
 * GenericPickerWindow, which reports its own selected key and value. The date pickers join the
 * visible columns into a dash-separated string, report the trailing "至今" year entry on its own,
 * and stripDateUnits rewrites unit-marked dates into the same dash form.
 */
package com.valberix.mobile.android.ui.widget.selector;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.talnodor.martian.app.MartianApp;
import com.talnodor.martian.utils.FileUtils;
import com.talnodor.martian.utils.CalendarUtils;
import com.talnodor.martian.utils.ColorUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.constant.BaseConstantBean;
import com.valberix.mobile.android.bean.constant.CommonMainBean;
import com.valberix.mobile.android.utils.AppInfoUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * @description 常用类型选择器
 **/

public class CommonSelector {

    /**
     * 薪资范围
     */
    private List<CommonMainBean.SalaryRangeBeanX> salaryRangeList;
    /**
     * 工作年限
     */
    private List<CommonMainBean.TalWorkExpBeanX> talWorkExpList;
    /**
     * 招聘学历
     */
    private List<CommonMainBean.HrEducationBean> hrEducationList;
    /**
     * 工作性质
     */
    private List<CommonMainBean.WorkNatureBeanX> workNatureList;
    /**
     * 公司性质
     */
    private List<CommonMainBean.EntpNatureBeanX> entpNatureList;
    /**
     * 公司规模
     */
    private List<CommonMainBean.CompScaleBeanX> compScaleList;

    /**
     * Parsed contents of the asset, assigned in the constructor and read by every public show
     * method and by getCompWeal without a null check.
     */
    private CommonMainBean commonMainBean;

    /**
     * Runs once, the first time getInstance reaches the holder class. Language type "1" selects
     * common.json and any other value selects common_en.json. The asset is read through the
     * application instance, so no caller context is needed.
     */
    private CommonSelector() {
        if (commonMainBean == null) {
            String jsonStr;
            // equals is called on the returned value, so a null language type would throw
            // NullPointerException during the first getInstance call.
            if (AppInfoUtils.getLanguageType().equals("1")) {
                jsonStr = FileUtils.readAssetFile("common.json", MartianApp.getInstance());
            } else {
                jsonStr = FileUtils.readAssetFile("common_en.json", MartianApp.getInstance());
            }

            // fastjson maps the asset text onto CommonMainBean. If this leaves the field null,
            // setCommonMainBean is the only way to fill it later.
            commonMainBean = JSON.parseObject(jsonStr,CommonMainBean.class);
        }
    }

    /**
     * Initialization-on-demand holder: the JVM initializes this nested class, and so builds the
     * instance, only when getInstance first reads INSTANCE. Class-initialization locking means
     * concurrent first calls all see one instance.
     */
    private static class SingletonHolder {
        static final CommonSelector INSTANCE = new CommonSelector();
    }

    /**
     * Every caller shares this instance, so the list fields below hold whatever the most recent
     * show call loaded.
     */
    public static final CommonSelector getInstance() {
        return SingletonHolder.INSTANCE;
    }





    /**
     * Confirm handler for the company-scale picker. It dismisses the popup, takes the chosen text
     * from the year column (the only visible one), and scans compScaleList, which showCompScale
     * filled, for entries whose value equals that text. The listener fires once per match, so
     * duplicate values produce several callbacks and a text with no match produces none.
     */
    private void selectCompScale(DayTimePickerSelPopWindow dayTimePickerSelPopWindow, OnKeyValueSelectListener onClickListener, View view) {
        dayTimePickerSelPopWindow.dismiss();
        String compScale = dayTimePickerSelPopWindow.getYear();
        // The field stays null until showCompScale has run at least once, and the check skips the
        // scan in that case.
        if (compScaleList != null)
            for (int i = 0; i < compScaleList.size(); i++) {
                // getValue() is dereferenced for each entry, so a null value in the list throws.
                // Because equals is called on the entry's value, a null selected text simply
                // matches nothing.
                if (compScaleList.get(i).getValue().equals(compScale)) {
                    onClickListener.onSelected(compScaleList.get(i).getKey(), compScale);
                }
            }
    }

    /**
     * Same dismiss, read and scan flow as selectCompScale, over entpNatureList, which
     * showEntpNature fills.
     */
    private void selectEntpNature(DayTimePickerSelPopWindow dayTimePickerSelPopWindow, OnKeyValueSelectListener onClickListener, View view) {
        dayTimePickerSelPopWindow.dismiss();
        String entpNature = dayTimePickerSelPopWindow.getYear();
        if (entpNatureList != null)
            for (int i = 0; i < entpNatureList.size(); i++) {
                if (entpNatureList.get(i).getValue().equals(entpNature)) {
                    onClickListener.onSelected(entpNatureList.get(i).getKey(), entpNature);
                }
            }
    }

    /**
     * Same flow as selectCompScale, over talWorkExpList, which showTalWorkExp fills. Keys are
     * recovered only by matching the displayed text.
     */
    private void selectTalWorkExp(DayTimePickerSelPopWindow dayTimePickerSelPopWindow, OnKeyValueSelectListener onClickListener, View view) {
        dayTimePickerSelPopWindow.dismiss();
        String talWorkExp = dayTimePickerSelPopWindow.getYear();
        if (talWorkExpList != null)
            for (int i = 0; i < talWorkExpList.size(); i++) {
                if (talWorkExpList.get(i).getValue().equals(talWorkExp)) {
                    onClickListener.onSelected(talWorkExpList.get(i).getKey(), talWorkExp);
                }
            }
    }

    /**
     * Same flow as selectCompScale, over salaryRangeList, which showSalaryRange fills.
     */
    private void selectSalaryRange(DayTimePickerSelPopWindow dayTimePickerSelPopWindow, OnKeyValueSelectListener onClickListener, View view) {
        dayTimePickerSelPopWindow.dismiss();
        String salaryRange = dayTimePickerSelPopWindow.getYear();
        if (salaryRangeList != null)
            for (int i = 0; i < salaryRangeList.size(); i++) {
                if (salaryRangeList.get(i).getValue().equals(salaryRange)) {
                    onClickListener.onSelected(salaryRangeList.get(i).getKey(), salaryRange);
                }
            }
    }

    /**
     * Same flow as selectCompScale, over workNatureList, which showWorkNature fills.
     */
    private void selectWorkNature(DayTimePickerSelPopWindow dayTimePickerSelPopWindow, OnKeyValueSelectListener onClickListener, View view) {
        dayTimePickerSelPopWindow.dismiss();
        String workNature = dayTimePickerSelPopWindow.getYear();
        if (workNatureList != null)
            for (int i = 0; i < workNatureList.size(); i++) {
                if (workNatureList.get(i).getValue().equals(workNature)) {
                    onClickListener.onSelected(workNatureList.get(i).getKey(), workNature);
                }
            }
    }

    /**
     * Reuses the date popup as a one-column list: the value strings become the year column,
     * countOfYears pre-selects an entry by its text, and the month and day columns are hidden. The
     * key that goes with the choice is looked up later by selectTalWorkExp.
     */
    private void showTalWorkExpPicker(Context context, View view, String title, String countOfYears,
                                      OnKeyValueSelectListener onClickListener, List<String> talExperienceList, List<String> talExperienceKeyList) {
        final DayTimePickerSelPopWindow dayTimePickerSelPopWindow = new DayTimePickerSelPopWindow(context);
        dayTimePickerSelPopWindow.setTitle(title);
        dayTimePickerSelPopWindow.setYearList(talExperienceList);
        dayTimePickerSelPopWindow.setYear(countOfYears);
        // Three rows visible at a time, the same setting every picker in this class uses.
        dayTimePickerSelPopWindow.setVisibleItems(3);
        dayTimePickerSelPopWindow.showAtBottom(view);
        dayTimePickerSelPopWindow.setMonthVisibility(View.GONE);
        dayTimePickerSelPopWindow.setDayVisibility(View.GONE);
        // The first listener confirms through selectTalWorkExp. The second only dismisses, so
        // cancelling never reaches the selection listener.
        dayTimePickerSelPopWindow.setButtonListeners(v -> selectTalWorkExp(dayTimePickerSelPopWindow, onClickListener, v), v -> dayTimePickerSelPopWindow.dismiss());
    }

    /**
     * Same one-column setup as showTalWorkExpPicker, with confirmation going to selectSalaryRange.
     */
    private void showSalaryRangePicker(Context context, View view, String title, String countOfYears,
                                       OnKeyValueSelectListener onClickListener, List<String> salaryRangeList, List<String> salaryRangeListKeyList) {
        final DayTimePickerSelPopWindow dayTimePickerSelPopWindow = new DayTimePickerSelPopWindow(context);
        dayTimePickerSelPopWindow.setTitle(title);
        dayTimePickerSelPopWindow.setYearList(salaryRangeList);
        dayTimePickerSelPopWindow.setYear(countOfYears);
        dayTimePickerSelPopWindow.setVisibleItems(3);
        dayTimePickerSelPopWindow.showAtBottom(view);
        dayTimePickerSelPopWindow.setMonthVisibility(View.GONE);
        dayTimePickerSelPopWindow.setDayVisibility(View.GONE);
        dayTimePickerSelPopWindow.setButtonListeners(v -> selectSalaryRange(dayTimePickerSelPopWindow, onClickListener, v), v -> dayTimePickerSelPopWindow.dismiss());
    }

    /**
     * Same one-column setup, with confirmation going to selectHrEducation, which matches against
     * hrEducationList.
     */
    private void showHrEducationPicker(Context context, View view, String title, String countOfYears,
                                       OnKeyValueSelectListener onClickListener, List<String> heducationList, List<String> heducationKeyList) {
        final DayTimePickerSelPopWindow dayTimePickerSelPopWindow = new DayTimePickerSelPopWindow(context);
        dayTimePickerSelPopWindow.setTitle(title);
        dayTimePickerSelPopWindow.setYearList(heducationList);
        dayTimePickerSelPopWindow.setYear(countOfYears);
        dayTimePickerSelPopWindow.setVisibleItems(3);
        dayTimePickerSelPopWindow.showAtBottom(view);
        dayTimePickerSelPopWindow.setMonthVisibility(View.GONE);
        dayTimePickerSelPopWindow.setDayVisibility(View.GONE);
        dayTimePickerSelPopWindow.setButtonListeners(v -> selectHrEducation(dayTimePickerSelPopWindow, onClickListener, v), v -> dayTimePickerSelPopWindow.dismiss());
    }

    /**
     * Same one-column setup, with confirmation going to selectWorkNature.
     */
    private void showWorkNaturePicker(Context context, View view, String title, String countOfYears,
                                      OnKeyValueSelectListener onClickListener, List<String> workNatureList, List<String> workNatureKeyList) {
        final DayTimePickerSelPopWindow dayTimePickerSelPopWindow = new DayTimePickerSelPopWindow(context);
        dayTimePickerSelPopWindow.setTitle(title);
        dayTimePickerSelPopWindow.setYearList(workNatureList);
        dayTimePickerSelPopWindow.setYear(countOfYears);
        dayTimePickerSelPopWindow.setVisibleItems(3);
        dayTimePickerSelPopWindow.showAtBottom(view);
        dayTimePickerSelPopWindow.setMonthVisibility(View.GONE);
        dayTimePickerSelPopWindow.setDayVisibility(View.GONE);
        dayTimePickerSelPopWindow.setButtonListeners(v -> selectWorkNature(dayTimePickerSelPopWindow, onClickListener, v), v -> dayTimePickerSelPopWindow.dismiss());
    }

    /**
     * Same one-column setup, with confirmation going to selectCompScale.
     */
    private void showCompScalePicker(Context context, View view, String title, String countOfYears,
                                     OnKeyValueSelectListener onClickListener, List<String> compScaleList, List<String> compScaleKeyList) {
        final DayTimePickerSelPopWindow dayTimePickerSelPopWindow = new DayTimePickerSelPopWindow(context);
        dayTimePickerSelPopWindow.setTitle(title);
        dayTimePickerSelPopWindow.setYearList(compScaleList);
        dayTimePickerSelPopWindow.setYear(countOfYears);
        dayTimePickerSelPopWindow.setVisibleItems(3);
        dayTimePickerSelPopWindow.showAtBottom(view);
        dayTimePickerSelPopWindow.setMonthVisibility(View.GONE);
        dayTimePickerSelPopWindow.setDayVisibility(View.GONE);
        dayTimePickerSelPopWindow.setButtonListeners(v -> selectCompScale(dayTimePickerSelPopWindow, onClickListener, v), v -> dayTimePickerSelPopWindow.dismiss());
    }

    /**
     * Same one-column setup, with confirmation going to selectEntpNature.
     */
    private void showEntpNaturePicker(Context context, View view, String title, String countOfYears,
                                      OnKeyValueSelectListener onClickListener, List<String> entpNatureList, List<String> entpNatureKeyList) {
        final DayTimePickerSelPopWindow dayTimePickerSelPopWindow = new DayTimePickerSelPopWindow(context);
        dayTimePickerSelPopWindow.setTitle(title);
        dayTimePickerSelPopWindow.setYearList(entpNatureList);
        dayTimePickerSelPopWindow.setYear(countOfYears);
        dayTimePickerSelPopWindow.setVisibleItems(3);
        dayTimePickerSelPopWindow.showAtBottom(view);
        dayTimePickerSelPopWindow.setMonthVisibility(View.GONE);
        dayTimePickerSelPopWindow.setDayVisibility(View.GONE);
        dayTimePickerSelPopWindow.setButtonListeners(v -> selectEntpNature(dayTimePickerSelPopWindow, onClickListener, v), v -> dayTimePickerSelPopWindow.dismiss());
    }

    /**
     * Years from 1970 through the current year inclusive, each followed by "年", with "至今"
     * optionally appended last. A current year of N gives N − 1969 year entries before the marker.
     */
    private List<String> buildYears(boolean isAddFar) {
        List<String> years = new ArrayList<>();
        int currentYear = CalendarUtils.getCurrentYear();
        for (int i = 1970; i <= currentYear; i++) {
            years.add(i + "年");
        }
        if (isAddFar) {
            years.add("至今");
        }
        return years;
    }

    /**
     * Plain numeric year text from 1970 through three years past the current year. A current year
     * of N gives N − 1966 entries before the optional "至今". showDatePicker uses this list.
     */
    private List<String> buildYearsToPlus3(boolean isAddFar) {
        List<String> years = new ArrayList<>();
        int currentYear = CalendarUtils.getCurrentYear() + 3;
        for (int i = 1970; i <= currentYear; i++) {
            years.add(i + "");
        }
        if (isAddFar) {
            years.add("至今");
        }
        return years;
    }

    /**
     * Plain numeric year text from 1970 through one hundred years past the current year. A current
     * year of N gives N − 1869 entries before the optional "至今". showDatePickerStrict uses this
     * list.
     */
    private List<String> buildYearsToPlus100(boolean isAddFar) {
        List<String> years = new ArrayList<>();
        int currentYear = CalendarUtils.getCurrentYear() + 100;
        for (int i = 1970; i <= currentYear; i++) {
            years.add(i + "");
        }
        if (isAddFar) {
            years.add("至今");
        }
        return years;
    }

    /**
     * Same dismiss, read and scan flow as selectCompScale, over hrEducationList, which
     * showEducation fills.
     */
    private void selectHrEducation(DayTimePickerSelPopWindow dayTimePickerSelPopWindow, OnKeyValueSelectListener onClickListener, View view) {
        dayTimePickerSelPopWindow.dismiss();
        String hrEducation = dayTimePickerSelPopWindow.getYear();
        if (hrEducationList != null)
            for (int i = 0; i < hrEducationList.size(); i++) {
                if (hrEducationList.get(i).getValue().equals(hrEducation)) {
                    onClickListener.onSelected(hrEducationList.get(i).getKey(), hrEducation);
                }
            }
    }

    /**
     * Reloads talWorkExpList from the bean, which is the list selectTalWorkExp later scans. It
     * then splits that list into parallel value and key lists in the same order and opens the
     * picker with an empty title. A null list from the bean makes the size() loop throw
     * NullPointerException.
     */
    public void showTalWorkExp(Context context, View view, String countOfYears, OnKeyValueSelectListener onClickListener) {
        talWorkExpList = commonMainBean.getTalWorkExp();


        List<String> talExperienceList = new ArrayList<>();
        List<String> talExperienceKeyList = new ArrayList<>();
        // A null or empty preselection falls back to the "应届生" entry text.
        if (TextUtils.isEmpty(countOfYears)) {
            countOfYears = "应届生";
        }
        for (int i = 0; i < talWorkExpList.size(); i++) {
            talExperienceList.add(talWorkExpList.get(i).getValue());
            talExperienceKeyList.add(talWorkExpList.get(i).getKey());
        }

        showTalWorkExpPicker(context, view, "", countOfYears, onClickListener, talExperienceList, talExperienceKeyList);
    }

    /**
     * Same flow as showTalWorkExp for salaryRangeList. Here countOfYears carries the preselected
     * salary text.
     */
    public void showSalaryRange(Context context, View view, String countOfYears, OnKeyValueSelectListener onClickListener) {
        GenericPickerWindow<CommonMainBean.SalaryRangeBeanX> salaryRangeWindow = new GenericPickerWindow<>(context);
        salaryRangeList = commonMainBean.getSalaryRange();

        List<String> salaryRangeStrList = new ArrayList<>();
        List<String> salaryRangeStrKeyList = new ArrayList<>();
        // A null or empty preselection falls back to the "面议" entry text.
        if (TextUtils.isEmpty(countOfYears)) {
            countOfYears = "面议";
        }
        for (int i = 0; i < salaryRangeList.size(); i++) {
            salaryRangeStrList.add(salaryRangeList.get(i).getValue());
            salaryRangeStrKeyList.add(salaryRangeList.get(i).getKey());
        }

        showSalaryRangePicker(context, view, "", countOfYears, onClickListener, salaryRangeStrList, salaryRangeStrKeyList);
    }

    /**
     * Same flow for hrEducationList, but with no fallback: educationValue reaches the popup as the
     * preselection unchanged, even when null or empty.
     */
    public void showEducation(Context context, View view, String educationValue, OnKeyValueSelectListener onClickListener) {
        GenericPickerWindow<CommonMainBean.HrEducationBean> heducationWindow = new GenericPickerWindow<>(context);
        hrEducationList = commonMainBean.getHrEducation();

        List<String> hrEducationStrList = new ArrayList<>();
        List<String> hrEducationStrKeyList = new ArrayList<>();
        for (int i = 0; i < hrEducationList.size(); i++) {
            hrEducationStrList.add(hrEducationList.get(i).getValue());
            hrEducationStrKeyList.add(hrEducationList.get(i).getKey());
        }

        showHrEducationPicker(context, view, "", educationValue, onClickListener, hrEducationStrList, hrEducationStrKeyList);
    }

    /**
     * Uses the GenericPickerWindow path: the bean's list goes straight to the window and no field
     * is stored. On item click, the window's selected key and value are forwarded to the listener.
     */
    public void showTalEducation(Context context, View view, OnKeyValueSelectListener onClickListener) {
        GenericPickerWindow<CommonMainBean.TalEducationBean> talEducationBeanGenericPickerWindow = new GenericPickerWindow<>(context);
        talEducationBeanGenericPickerWindow.setItems(commonMainBean.getTalEducation());
        talEducationBeanGenericPickerWindow.showAtBottom(view);
        talEducationBeanGenericPickerWindow.setItemClickListener(v -> {
            String educationValue = talEducationBeanGenericPickerWindow.getSelectedKey();
            onClickListener.onSelected(educationValue, talEducationBeanGenericPickerWindow.getSelectedValue());
        });
    }

    /**
     * Same list-splitting flow for workNatureList, with the preselection fixed to "实习" rather than
     * taken from the caller.
     */
    public void showWorkNature(Context context, View view, OnKeyValueSelectListener onClickListener) {
        GenericPickerWindow<CommonMainBean.WorkNatureBeanX> workNatureWindow = new GenericPickerWindow<>(context);
        workNatureList = commonMainBean.getWorkNature();

        List<String> workNatureStrList = new ArrayList<>();
        List<String> workNatureKeyStrList = new ArrayList<>();
        for (int i = 0; i < workNatureList.size(); i++) {
            workNatureStrList.add(workNatureList.get(i).getValue());
            workNatureKeyStrList.add(workNatureList.get(i).getKey());
        }
        showWorkNaturePicker(context, view, "", "实习", onClickListener, workNatureStrList, workNatureKeyStrList);
    }

    /**
     * Same flow for entpNatureList, with the preselection fixed to "股份制公司".
     */
    public void showEntpNature(Context context, View view, OnKeyValueSelectListener onClickListener) {
        entpNatureList = commonMainBean.getEntpNature();

        List<String> entpNatureStrList = new ArrayList<>();
        List<String> entpNatureKeyStrList = new ArrayList<>();
        for (int i = 0; i < entpNatureList.size(); i++) {
            entpNatureStrList.add(entpNatureList.get(i).getValue());
            entpNatureKeyStrList.add(entpNatureList.get(i).getKey());
        }
        showEntpNaturePicker(context, view, "", "股份制公司", onClickListener, entpNatureStrList, entpNatureKeyStrList);
    }

    /**
     * Same flow for compScaleList, with the preselection fixed to "保密".
     */
    public void showCompScale(Context context, View view, OnKeyValueSelectListener onClickListener) {
        compScaleList = commonMainBean.getCompScale();

        List<String> compScaleStrList = new ArrayList<>();
        List<String> compScaleKeyStrList = new ArrayList<>();
        for (int i = 0; i < compScaleList.size(); i++) {
            compScaleStrList.add(compScaleList.get(i).getValue());
            compScaleKeyStrList.add(compScaleList.get(i).getKey());
        }

        showCompScalePicker(context, view, "", "保密", onClickListener, compScaleStrList, compScaleKeyStrList);
    }

    /**
     * GenericPickerWindow over the bean's sex list. Here the click listener is registered before
     * the items are set and the window is shown, while the other generic pickers register it after
     * showing.
     */
    public void showUserSex(Context context, View view, OnKeyValueSelectListener onClickListener) {
        GenericPickerWindow<CommonMainBean.UserSexBean> genericPickerWindow = new GenericPickerWindow<>(context);
        List<CommonMainBean.UserSexBean> sexBeans = commonMainBean.getUserSex();
        genericPickerWindow.setItemClickListener(v -> {
            String idSex = genericPickerWindow.getSelectedKey();
            onClickListener.onSelected(idSex, genericPickerWindow.getSelectedValue());
        });
        genericPickerWindow.setItems(sexBeans);
        genericPickerWindow.showAtBottom(view);
    }

    /**
     * GenericPickerWindow over the bean's job-status list, forwarding the window's selected key
     * and value on item click.
     */
    public void showUserJobStatus(Context context, View view, OnKeyValueSelectListener onClickListener) {
        GenericPickerWindow<CommonMainBean.UserJobBean> genericPickerWindow = new GenericPickerWindow<>(context);
        List<CommonMainBean.UserJobBean> userJobs = commonMainBean.getUserJobStatus();
        genericPickerWindow.setItems(userJobs);
        genericPickerWindow.showAtBottom(view);
        genericPickerWindow.setItemClickListener(v -> {
            String jobStatus = genericPickerWindow.getSelectedKey();
            onClickListener.onSelected(jobStatus, genericPickerWindow.getSelectedValue());
        });
    }

    /**
     * 经历类型选择（项目经历 / 社会经历）
     */
    public void showExperienceType(Context context, View view, OnKeyValueSelectListener onClickListener) {
        // These items are built locally instead of coming from the JSON: project experience with
        // key "2" first, then social experience with key "1". The display text comes from string
        // resources through ColorUtils.getString.
        GenericPickerWindow<BaseConstantBean> genericPickerWindow = new GenericPickerWindow<>(context);
        List<BaseConstantBean> experienceTypes = new ArrayList<>();
        BaseConstantBean projectExperience = new BaseConstantBean();
        projectExperience.setValue(ColorUtils.getString(R.string.project_experience));
        projectExperience.setKey("2");
        experienceTypes.add(projectExperience);
        BaseConstantBean socialExperience = new BaseConstantBean();
        socialExperience.setValue(ColorUtils.getString(R.string.social_experience));
        socialExperience.setKey("1");
        experienceTypes.add(socialExperience);
        genericPickerWindow.setItems(experienceTypes);
        genericPickerWindow.showAtBottom(view);
        // Reports whichever of the two locally built entries the window has selected.
        genericPickerWindow.setItemClickListener(v -> onClickListener.onSelected(genericPickerWindow.getSelectedKey(), genericPickerWindow.getSelectedValue()));
    }

    /**
     * 时间选择
     *
     * @param isshowD         日期是否选择
     * @param isshowM         月份是否选择
     * @param context         上下文
     * @param currentYear     当前年
     * @param currentMoth     当前月
     * @param currentDay      当前日
     * @param onComplateClick 回调
     * @param title           标题
     * @param parentView      父控件
     */
    public void showDatePicker(final boolean isshowD, final boolean isshowM, final Context context, final View parentView, final String currentYear, final String currentMoth,
                               final String currentDay, final String title, final OnDateSelectListener onComplateClick) {
        // The year column spans 1970 through three years past the current year, followed by "至今".
        // The month and day columns are shown and preset only when their flags are set, and are
        // hidden otherwise.
        final DayTimePickerSelPopWindow dayTimePickerSelPopWindow = new DayTimePickerSelPopWindow(context);
        dayTimePickerSelPopWindow.setTitle(title);
        dayTimePickerSelPopWindow.setYearList(buildYearsToPlus3(true));
        // Concatenating with "" turns a null currentYear into the text "null", which becomes the
        // requested preselection.
        dayTimePickerSelPopWindow.setYear(currentYear + "");
        dayTimePickerSelPopWindow.setVisibleItems(3);
        dayTimePickerSelPopWindow.showAtBottom(parentView);
        if (isshowD) {
            dayTimePickerSelPopWindow.setDay(currentDay + "");
            dayTimePickerSelPopWindow.setDayVisibility(View.VISIBLE);
        } else {
            dayTimePickerSelPopWindow.setDayVisibility(View.GONE);
        }
        if (isshowM) {
            dayTimePickerSelPopWindow.setMonth(currentMoth + "");
            dayTimePickerSelPopWindow.setMonthVisibility(View.VISIBLE);
        } else {
            dayTimePickerSelPopWindow.setMonthVisibility(View.GONE);
        }
        // On confirm the columns are joined with dashes. With year Y, month M and day D all shown,
        // the callback receives "Y-M-D". With only the month shown it receives "Y-M", and with
        // neither shown it receives "Y". A null year skips the callback entirely.
        dayTimePickerSelPopWindow.setButtonListeners(v -> {
            dayTimePickerSelPopWindow.dismiss();
            String year = dayTimePickerSelPopWindow.getYear();
            String month = dayTimePickerSelPopWindow.getMonth();
            String day = dayTimePickerSelPopWindow.getDay();
            if (year != null) {
                String date;
                // The month is joined only when its column was shown, so a hidden month never
                // enters the string.
                if (isshowM) {
                    date = year + "-" + month;
                    dayTimePickerSelPopWindow.setMonthVisibility(View.VISIBLE);
                    // This check runs after joining, so returning here only means that no callback
                    // is made when the shown month column yields null.
                    if (month == null) {
                        return;
                    }
                } else {
                    dayTimePickerSelPopWindow.setMonthVisibility(View.GONE);
                    date = year;
                }
                if (isshowD) {
                    date = date + "-" + day;
                    dayTimePickerSelPopWindow.setDayVisibility(View.VISIBLE);
                } else {
                    dayTimePickerSelPopWindow.setDayVisibility(View.GONE);
                }
                // The "至今" entry at the end of the year list bypasses the joined text, so the
                // callback receives "至今" alone and never "至今-M".
                if ("至今".equals(year)) {
                    onComplateClick.onDateSelected(year);
                    return;
                }
                onComplateClick.onDateSelected(date);

            }
        }, v -> dayTimePickerSelPopWindow.dismiss());
    }


    /**
     * The input is returned unchanged when the StringUtils.isEmpty check holds. Otherwise the "年", "月"
     * and "日" markers are handled one at a time. "年" and "月" become "-" separators, "日" is
     * removed, and a trailing "-" is dropped.
     */
    public String stripDateUnits(String date) {
        // Each marker is replaced wherever it occurs. For example, "12年3月5日" becomes "12-3-5日"
        // after the year step, "12-3-5日" after the month step, and "12-3-5" once "日" is removed.
        if (!StringUtils.isEmpty(date)) {
            if (date.contains("年")) {
                date = date.replace("年", "-");
            }
            if (date.contains("月")) {
                date = date.replace("月", "-");
            }
            if (date.contains("日")) {
                date = date.replace("日", "");
            }
            // Only one trailing dash is dropped, so "12年3月" goes from "12-3-" to "12-3", and "12年"
            // goes from "12-" to "12".
            date = StringUtils.removeEnd(date, "-");
        }
        return date;
    }

    /**
     * 显示 年-月 选择器
     *
     * @param context         上下文
     * @param currentYear     当前年
     * @param onComplateClick 回调
     * @param parentView      父控件
     */
    public void showYearMonthPicker(final Context context, final View parentView,
                                    final String currentYear, final String currentMoth, final String title, final OnDateSelectListener onComplateClick) {
        // Goes through the strict variant with only the month column shown. The "" day argument is
        // never read because isshowD is false.
        showDatePickerStrict(false, true, context, parentView, currentYear, currentMoth, "", title, onComplateClick);
    }

    /**
     * Works like showDatePicker, with two differences: the year list runs to one hundred years
     * past the current year, and an empty year, not just a null one, suppresses the callback.
     */
    public void showDatePickerStrict(final boolean isshowD, final boolean isshowM, final Context context, final View parentView, final String currentYear, final String currentMoth,
                                     final String currentDay, final String title, final OnDateSelectListener onComplateClick) {
        final DayTimePickerSelPopWindow dayTimePickerSelPopWindow = new DayTimePickerSelPopWindow(context);
        dayTimePickerSelPopWindow.setTitle(title);
        // The wider list lets later years be chosen, and "至今" is still appended as the last entry.
        dayTimePickerSelPopWindow.setYearList(buildYearsToPlus100(true));
        dayTimePickerSelPopWindow.setYear(currentYear + "");
        dayTimePickerSelPopWindow.setVisibleItems(3);
        dayTimePickerSelPopWindow.showAtBottom(parentView);
        if (isshowD) {
            dayTimePickerSelPopWindow.setDay(currentDay + "");
            dayTimePickerSelPopWindow.setDayVisibility(View.VISIBLE);
        } else {
            dayTimePickerSelPopWindow.setDayVisibility(View.GONE);
        }
        if (isshowM) {
            dayTimePickerSelPopWindow.setMonth(currentMoth + "");
            dayTimePickerSelPopWindow.setMonthVisibility(View.VISIBLE);
        } else {
            dayTimePickerSelPopWindow.setMonthVisibility(View.GONE);
        }
        dayTimePickerSelPopWindow.setButtonListeners(v -> {
            dayTimePickerSelPopWindow.dismiss();
            String year = dayTimePickerSelPopWindow.getYear();
            String month = dayTimePickerSelPopWindow.getMonth();
            String day = dayTimePickerSelPopWindow.getDay();
            // TextUtils.isEmpty rejects both null and "", whereas showDatePicker checks only for
            // null.
            if (!TextUtils.isEmpty(year)) {
                String date;
                if (isshowM) {
                    date = year + "-" + month;
                    dayTimePickerSelPopWindow.setMonthVisibility(View.VISIBLE);
                    if (month == null) {
                        return;
                    }
                } else {
                    dayTimePickerSelPopWindow.setMonthVisibility(View.GONE);
                    date = year;
                }
                if (isshowD) {
                    date = date + "-" + day;
                    dayTimePickerSelPopWindow.setDayVisibility(View.VISIBLE);
                } else {
                    dayTimePickerSelPopWindow.setDayVisibility(View.GONE);
                }
                if ("至今".equals(year)) {
                    onComplateClick.onDateSelected(year);
                    return;
                }
                onComplateClick.onDateSelected(date);

            }
        }, v -> dayTimePickerSelPopWindow.dismiss());
    }

    /**
     * 显示 年份选择器
     *
     * @param context         上下文
     * @param currentYear     当前年
     * @param onComplateClick 回调
     * @param parentView      父控件
     */
    public void showYearPicker(final Context context, final View parentView,
                               final String currentYear, final String title, final OnDateSelectListener onComplateClick) {
        // Year-only picker on the non-strict path, so the years end three years past the current
        // year. The empty month and day arguments are unused because both flags are false.
        showDatePicker(false, false, context, parentView, currentYear, "", "", title, onComplateClick);
    }

    /**
     * 显示 年-月 选择器
     *
     * @param context         上下文
     * @param currentYear     当前年
     * @param currentMoth     当前月
     * @param onComplateClick 回调
     * @param parentView      父控件
     */
    public void showYearMonthPickerFromDate(final Context context, final View parentView,
                                            final String currentYear, final String currentMoth, final String title, final OnDateSelectListener onComplateClick) {
        // Year-month picker on the non-strict path, unlike showYearMonthPicker. Years therefore
        // end three years past the current year, and only a null year is rejected.
        showDatePicker(false, true, context, parentView, currentYear, currentMoth, "", title, onComplateClick);
    }

    /**
     * 显示 当前日显示节点的 年-月-日 选择器
     *
     * @param context         上下文
     * @param currentYear     当前年
     * @param currentMoth     当前月
     * @param currentDay      当前日
     * @param onComplateClick 回调
     * @param parentView      父控件
     */
    public void showYearMonthDayPicker(final Context context, final View parentView,
                                       final String currentYear, final String currentMoth, final String currentDay, final OnDateSelectListener onComplateClick) {
        // Delegates with an empty title, showing all three columns.
        showTitledDatePicker(context, parentView, "", currentYear, currentMoth, currentDay, onComplateClick);
    }

    /**
     * 显示 当前日显示节点的 年-月-日 选择器
     *
     * @param title           选择器标题
     * @param context         上下文
     * @param currentYear     当前年
     * @param currentMoth     当前月
     * @param currentDay      当前日
     * @param onComplateClick 回调
     * @param parentView      父控件
     */
    public void showTitledDatePicker(final Context context, final View parentView, final String title,
                                     final String currentYear, final String currentMoth, final String currentDay, final OnDateSelectListener onComplateClick) {
        // Argument order differs between the two methods: title is third here but eighth in
        // showDatePicker. Both flags are true, so the result has the form "Y-M-D" unless "至今" is
        // chosen.
        showDatePicker(true, true, context, parentView, currentYear, currentMoth, currentDay, title, onComplateClick);
    }

    /**
     * 获取福利列表
     */
    public List<CommonMainBean.CompWealBean> getCompWeal(Context context) {
        // This list is handed back to the caller rather than shown in a picker.
        return commonMainBean.getCompWeal();
    }

    public void setCommonMainBean(CommonMainBean commonMainBean) {
        // Takes effect only while nothing is loaded, that is, when the constructor's parse
        // produced null. A bean that is already loaded is never replaced.
        if (this.commonMainBean == null){
            this.commonMainBean = commonMainBean;
        }

    }


    /**
     * Receives either the dash-joined date text or the bare "至今" entry.
     */
    public interface OnDateSelectListener {
        void onDateSelected(String selectDate);
    }

    /**
     * Receives the key and the displayed value of the chosen entry. For the one-column pickers it
     * is called once per list entry whose value matches the chosen text.
     */
    public interface OnKeyValueSelectListener {
        void onSelected(String key, String value);
    }
}
