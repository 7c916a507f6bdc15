package com.valberix.mobile.android.common.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.talnodor.martian.utils.DensityUtils;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.modules.start.model.bpo.CopyOfBaseDataBpo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The filter drop-down of the job and talent lists: up to three columns of choices from the base
 * data, named by setDataKey ("getPostCategoryForSearch", "getAreaForSearch", or the "others"
 * sets "hr_others", "hr_others_pick", "talent_others", "talent_others_forsearch"). Tapping an
 * entry with choices under it opens them in the next column; tapping a last-level entry closes
 * the popup and gives
 * the callback "code===name" (for the "others" sets "code===name===field===fieldName", the
 * field being the request parameter the choice filters on).
 */
public class ThreeListContentPopupWindow extends PopupWindow {

    private static final String ALL = "全部===全部";

    private final Fragment fragment;
    private final Context context;
    private final LinearLayout columns;
    private final List<ListView> lists = new ArrayList<ListView>();
    private Map<String, Object> data = new LinkedHashMap<String, Object>();
    private boolean others;
    private int mode;
    private ActionCallback actionCallback;

    public ThreeListContentPopupWindow(Fragment fragment, View anchor) {
        super(fragment.getActivity());
        this.fragment = fragment;
        this.context = fragment.getActivity();
        columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        columns.setBackgroundColor(Color.WHITE);
        setContentView(columns);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(DensityUtils.dpToPx(context, 320f));
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** Which base data the columns show (see the class comment). */
    @SuppressWarnings("unchecked")
    public void setDataKey(String key) {
        CopyOfBaseDataBpo baseData = new CopyOfBaseDataBpo(context);
        Map<String, ?> loaded = null;
        others = false;
        if (!baseData.hasLocalData()) {
            loaded = null;
        } else if ("getPostCategoryForSearch".equals(key)) {
            loaded = baseData.getPostCategoryForSearch();
        } else if ("getAreaForSearch".equals(key)) {
            loaded = baseData.getAreaForSearch();
        } else if ("hr_others".equals(key)) {
            others = true;
            loaded = baseData.getHrOthersData(key);
        } else if ("hr_others_pick".equals(key)) {
            others = true;
            loaded = baseData.getHrOthersPickData(key);
        } else if ("talent_others".equals(key)) {
            others = true;
            loaded = baseData.getTalentOthersData(key);
        } else if ("talent_others_forsearch".equals(key)) {
            others = true;
            loaded = baseData.getTalentOthersDataForSearch(key);
        }
        data = loaded == null ? new LinkedHashMap<String, Object>() : (Map<String, Object>) loaded;
        if (data.isEmpty()) {
            data.put(ALL, "");
        }
        showLevel(0, data, null);
    }

    /** 1: the first column is narrower than the others (a choice list beside its groups). */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setActionCallback(ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    /** Shows the popup below anchor, moved by x and y. */
    public void show(View anchor, int x, int y) {
        showAsDropDown(anchor, x, y);
    }

    private void showLevel(final int level, final Map<String, Object> entries, final String parentKey) {
        while (lists.size() > level) {
            columns.removeView(lists.remove(lists.size() - 1));
        }
        final List<String> keys = new ArrayList<String>(entries.keySet());
        List<String> names = new ArrayList<String>();
        for (String key : keys) {
            names.add(nameOf(key, entries.get(key)));
        }
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names));
        list.setBackgroundColor(level == 0 ? Color.parseColor("#f5f5f5") : Color.WHITE);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String key = keys.get(position);
                Object value = entries.get(key);
                if (value instanceof Map && !((Map<?, ?>) value).isEmpty() && level < 2) {
                    showLevel(level + 1, (Map<String, Object>) value, level == 0 ? key : parentKey);
                } else {
                    pick(key, value, level == 0 ? null : parentKey);
                }
            }
        });
        float weight = mode == 1 && level == 0 ? 0.8f : 1f;
        columns.addView(list, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, weight));
        lists.add(list);
    }

    private static String nameOf(String key, Object value) {
        if (value instanceof String && !((String) value).isEmpty()) {
            String text = (String) value;
            int split = text.lastIndexOf("===");
            return split >= 0 ? text.substring(split + 3) : text;
        }
        int split = key.indexOf("===");
        return split >= 0 ? key.substring(split + 3) : key;
    }

    private void pick(String key, Object value, String sectionKey) {
        String choice;
        if (key.contains("===")) {
            choice = key.substring(0, key.indexOf("===")) + "===" + nameOf(key, value);
        } else {
            choice = key + "===" + nameOf(key, value);
        }
        if (others && sectionKey != null) {
            choice = choice + "===" + sectionKey;
        }
        dismiss();
        if (actionCallback != null) {
            actionCallback.actCallback(true, choice);
        }
    }
}
