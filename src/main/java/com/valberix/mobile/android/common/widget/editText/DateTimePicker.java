/*
 * Builds PickerSelectListener instances for form rows. Date pickers put a wheel view into a dialog
 * at the bottom, read the wheels when its complete button is pressed and pass onPicked a text of
 * digits, or a PickerItem for the time picker. Option pickers turn a code-to-name map from the
 * base data into a single-choice AlertDialog and pass onPicked the chosen PickerItem. Each
 * listener builds its dialog anew on every tap, in showPicker. The two find methods use the same
 * base data to turn a stored code back into the row's code and name.
 */
package com.valberix.mobile.android.common.widget.editText;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.common.widget.editText.listener.PickerSelectListener;
import com.valberix.mobile.android.common.widget.picker.PickerItem;
import com.valberix.mobile.android.common.widget.picker.view.DayTimePickerView;
import com.valberix.mobile.android.common.widget.picker.view.MyDatePickerView;
import com.valberix.mobile.android.common.widget.picker.view.TimePickerView;
import com.valberix.mobile.android.modules.start.model.bpo.CopyOfBaseDataBpo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The pickers behind the SelectItemText rows of the legacy forms (bound with
 * ViewUtils2.bindSelector). Date pickers show the wheel views in a dialog at the bottom and report
 * the date as text ("2014-07", "2014-07-21", "2014-07-21 09:00"); option pickers list the codes of
 * the base data (CopyOfBaseDataBpo) and report the chosen one as a PickerItem (code, name).
 */
public class DateTimePicker {

    /** Year and month, starting at year/month (e.g. "2014", "07"). */
    public static PickerSelectListener createDatePicker(final Fragment fragment, final String year, final String month) {
        return new PickerSelectListener() {
            @Override
            protected void showPicker(View anchor) {
                // The view is created at tap time from the fragment's current activity and seeded
                // with the given year and month, so every tap starts from them again.
                final MyDatePickerView view = new MyDatePickerView(fragment.getActivity());
                view.setYear(year);
                view.setMonth(month);
                final Dialog dialog = showAtBottom(fragment.getActivity(), view);
                view.setOnCompleteCallback(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Only the digits of each wheel value are kept, so the reported text has
                        // the same form whatever unit text the wheels show.
                        onPicked(digits(view.getYear()) + "-" + digits(view.getMonth()));
                    }
                });
            }
        };
    }

    /** A day from today up to days ahead. */
    public static PickerSelectListener createDayPicker(final Fragment fragment, final int days) {
        return new PickerSelectListener() {
            @Override
            protected void showPicker(View anchor) {
                final DayTimePickerView view = new DayTimePickerView(fragment.getActivity());
                // The last pickable day is today plus days, worked out by Calendar so that month
                // and year ends roll over: days = 10 on the 25th of a 31-day month gives the 4th
                // of the next month; days = 0 allows only today.
                Calendar last = Calendar.getInstance();
                last.add(Calendar.DAY_OF_MONTH, days);
                // Calendar.MONTH counts from 0, hence the +1 for the view.
                view.setDateLimit(last.get(Calendar.YEAR), last.get(Calendar.MONTH) + 1, last.get(Calendar.DAY_OF_MONTH));
                final Dialog dialog = showAtBottom(fragment.getActivity(), view);
                view.setOnCompleteCallback(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The day goes to onPicked as a year-month-day String, which the row also
                        // uses as its key.
                        onPicked(digits(view.getYear()) + "-" + digits(view.getMonth()) + "-" + digits(view.getDay()));
                    }
                });
            }
        };
    }

    /** A day and an hour (an interview time): shown as "2014-07-21 09:00", its key "2014年-07月-21日-09时". */
    public static PickerSelectListener createTimePicker(final Fragment fragment) {
        return new PickerSelectListener() {
            @Override
            protected void showPicker(View anchor) {
                final TimePickerView view = new TimePickerView(fragment.getActivity());
                final Dialog dialog = showAtBottom(fragment.getActivity(), view);
                view.setOnCompleteCallback(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The key keeps the wheel values as they are, while the label keeps only
                        // their digits and fixes the minutes at 00.
                        onPicked(new PickerItem(view.getYear() + "-" + view.getMonth() + "-" + view.getDay() + "-" + view.getHours(),
                                digits(view.getYear()) + "-" + digits(view.getMonth()) + "-" + digits(view.getDay())
                                + " " + digits(view.getHours()) + ":00"));
                    }
                });
            }
        };
    }

    public static PickerSelectListener createSexPicker(Fragment fragment) {
        Map<String, Object> codes = baseData(fragment).getUserSex();
        // When the base data has no sex codes, a fixed map with codes "0" and "1" is used instead;
        // LinkedHashMap keeps that order in the list.
        if (codes == null || codes.isEmpty()) {
            codes = new LinkedHashMap<String, Object>();
            codes.put("0", "男");
            codes.put("1", "女");
        }
        // No current value is passed, so the list opens with no row checked; the role, work type
        // and job status pickers do the same.
        return optionPicker(fragment, "性别", codes, null);
    }

    public static PickerSelectListener createRolePicker(Fragment fragment) {
        return optionPicker(fragment, "身份", baseData(fragment).getTalRoleTag(), null);
    }

    /** A talent's education; selected is the current code or name. */
    public static PickerSelectListener createEducationPicker(Fragment fragment, String selected) {
        return optionPicker(fragment, "学历", baseData(fragment).getTalEducation(), selected);
    }

    /** The education a post asks for. */
    public static PickerSelectListener createPostEducationPicker(Fragment fragment, String selected) {
        return optionPicker(fragment, "学历要求", baseData(fragment).getHrEducation(), selected);
    }

    /** A talent's years of work. */
    public static PickerSelectListener createExperiencePicker(Fragment fragment, String selected) {
        return optionPicker(fragment, "工作经验", baseData(fragment).getTalWorkExp(), selected);
    }

    /** The experience a post asks for. */
    public static PickerSelectListener createPostExperiencePicker(Fragment fragment, String selected) {
        return optionPicker(fragment, "经验要求", baseData(fragment).getHrWorkExp(), selected);
    }

    public static PickerSelectListener createSalaryPicker(Fragment fragment, String selected) {
        return optionPicker(fragment, "薪资", baseData(fragment).getSalaryRange(), selected);
    }

    /** Full-time, part-time, ... (also a post's type). */
    public static PickerSelectListener createWorkTypePicker(Fragment fragment) {
        return optionPicker(fragment, "工作性质", baseData(fragment).getWorkNature(), null);
    }

    public static PickerSelectListener createJobStatusPicker(Fragment fragment) {
        return optionPicker(fragment, "求职状态", baseData(fragment).getUserJobStatus(), null);
    }

    /** The row content for a company size code, or null when the code is unknown. */
    public static SelectItemText.SelectItemData findScopeItem(Fragment fragment, String code) {
        return item(baseData(fragment).getCompScale(), code);
    }

    /** The row content for a company type code, or null when the code is unknown. */
    public static SelectItemText.SelectItemData findEntpNatureItem(Fragment fragment, String code) {
        return item(baseData(fragment).getEntpNature(), code);
    }

    private static CopyOfBaseDataBpo baseData(Fragment fragment) {
        return new CopyOfBaseDataBpo(fragment.getActivity());
    }

    private static SelectItemText.SelectItemData item(Map<String, Object> codes, String code) {
        // A null map, a null code or a code missing from the map gives null; otherwise the name is
        // the map's value turned to text.
        if (codes == null || code == null || !codes.containsKey(code)) {
            return null;
        }
        return new SelectItemText.SelectItemData(code, String.valueOf(codes.get(code)));
    }

    private static PickerSelectListener optionPicker(final Fragment fragment, final String title,
                                                     Map<String, Object> codes, String selected) {
        // The items are built from codes once, when the listener is created, not on each tap.
        final List<PickerItem> items = new ArrayList<PickerItem>();
        int checked = -1;
        if (codes != null) {
            for (Map.Entry<String, Object> entry : codes.entrySet()) {
                String name = String.valueOf(entry.getValue());
                // selected may be either a code or a name; when several entries match, the last
                // one wins. For codes {"1": "A", "2": "B"} and selected "B" or "2", checked
                // becomes 1; with no match it stays -1.
                if (selected != null && (selected.equals(entry.getKey()) || selected.equals(name))) {
                    checked = items.size();
                }
                items.add(new PickerItem(entry.getKey(), name));
            }
        }
        // Copied to a final local so that the anonymous listener can capture it.
        final int preselected = checked;
        return new PickerSelectListener() {
            @Override
            protected void showPicker(View anchor) {
                // The names are rebuilt on every tap in the order of items, which follows the
                // map's iteration order.
                String[] names = new String[items.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = String.valueOf(items.get(i).getValue());
                }
                // A preselected value of -1 leaves no row checked.
                new AlertDialog.Builder(fragment.getActivity())
                        .setTitle(title)
                        .setSingleChoiceItems(names, preselected, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // One tap both closes the list and reports the PickerItem at that
                                // index.
                                dialog.dismiss();
                                onPicked(items.get(which));
                            }
                        })
                        .show();
            }
        };
    }

    private static Dialog showAtBottom(Context context, View content) {
        Dialog dialog = new Dialog(context);
        // The title feature is requested before setContentView, as Android requires; the window is
        // then pinned to the bottom at full width and content height, and if getWindow returns
        // null the dialog is shown without that placement.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        // The dialog is returned already showing so that the caller's complete callback can
        // dismiss it.
        return dialog;
    }

    /** "2014年" -> "2014", "07月" -> "07". */
    private static String digits(String text) {
        // Null becomes an empty string, so a missing wheel value leaves an empty part, such as
        // "2014-", rather than failing.
        return text == null ? "" : text.replaceAll("[^0-9]", "");
    }
}
