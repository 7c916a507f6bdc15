/*
 * Lets the user pick a job post from a three-level category tree read from a bundled JSON asset.
 * The user can tap an item in an always-expanded list or type in an autocomplete box. initView
 * loads the asset once and parses it twice: into BaseNextBean objects for the list adapter, and
 * into CategoryBean for a flat list of third-level values with a parallel list of keys for search.
 * Both pick paths end the same way: when type is 1 the value is posted as a MessageEvent,
 * otherwise value and key go back as the activity result, and then the activity finishes.
 */
package com.valberix.mobile.android.ui.pager.choicepost;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.FileUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.MessageEvent;
import com.valberix.mobile.android.bean.constant.BaseNextBean;
import com.valberix.mobile.android.bean.constant.CategoryBean;
import com.valberix.mobile.android.ui.pager.choiceSearch.PinyinSearchAdapter;
import com.valberix.mobile.android.utils.StatusBarUtils;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.AppInfoUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择岗位
 */
@NavigationBarStyle(showBack = true, titleText = "")
public class ChoicePostListActivity extends BaseActivity {

    /**
     * Top-level categories, each holding second-level entries whose own next lists are the
     * selectable posts; the expandable list adapter reads it directly, so it must be set before
     * the adapter is attached.
     */
    private List<BaseNextBean> categoryList;
    @BindView(R.id.tl_title)
    LinearLayout tl_title;
    @BindView(R.id.search)
    AutoCompleteTextView search;
    @BindView(R.id.search_clear)
    ImageView searchClear;
    @BindView(R.id.image_back)
    ImageView image_back;
    private PinyinSearchAdapter<String> searchAdapter;
    private CategoryAdapter categoryAdapter;
    /**
     * Read from the launch intent, defaulting to 0 when absent; 1 selects the event-bus delivery,
     * any other value the activity-result delivery.
     */
    private int type;
    private static String typeKey = "type";
    private ExpandableListView expandView;

    /**
     * Opens this screen for a result under request code 100, carrying type in the intent, so the
     * caller must check that code and the 104 result code set on a pick.
     */
    public static void start(BaseActivity baseActivity, int type) {
        ActivityNavigator.startActivityForResultConfigured(baseActivity, ChoicePostListActivity.class, 100, (i) -> {
            i.putExtra(typeKey, type);
        });
    }

    /**
     * Wires the back button to close the screen and keeps the clear button's visibility in step
     * with the search text.
     */
    @Override
    protected void initListener() {
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text also runs afterTextChanged, which hides the button too; the
                // explicit hide keeps it gone either way.
                search.setText("");
                searchClear.setVisibility(View.GONE);
            }
        });

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shown only while there is text to clear: hidden at length 0, visible from the
                // first typed character.
                if (search.getText().toString().length() > 0) {
                    searchClear.setVisibility(View.VISIBLE);
                } else {
                    searchClear.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choice_post_list);
        NavigationBarUtils.setTransparentOffset(this, tl_title);
        StatusBarUtils.setLightMode(this, true);
        type = getIntent().getIntExtra(typeKey, 0);
        expandView = findViewById(R.id.expand_view);
        String jsonStr;
        // Language type "1" selects category.json, anything else reads category_en.json; both must
        // have the structure the two parsers below expect.
        if (AppInfoUtils.getLanguageType().equals("1")) {
            jsonStr = FileUtils.readAssetFile("category.json", this);
        } else {
            jsonStr = FileUtils.readAssetFile("category_en.json", this);
        }
        categoryList = JSON.parseArray(jsonStr, BaseNextBean.class);
        categoryAdapter = new CategoryAdapter();
        expandView.setAdapter(categoryAdapter);
        // Taken once right after attaching the adapter, while every group is still collapsed, so
        // it equals the group count; with 3 groups the loop expands positions 0, 1 and 2 even
        // though expanding raises the visible row count.
        final int count = expandView.getCount();
        for (int i = 0; i < count; i++) {
            expandView.expandGroup(i);
        }
        // Removing both indicators hides the expand arrows, matching the rule below that groups
        // cannot be collapsed.
        expandView.setGroupIndicator(null);
        expandView.setChildIndicator(null);
        JSONObject jsonObject = new JSONObject();
        try {
            List<String> list = new ArrayList<>();
            List<String> listKey = new ArrayList<>();
            // The asset is a bare array, so it is wrapped under the "conter" field to give the
            // object shape CategoryBean is read from by Gson.
            jsonObject.put("conter", new JSONArray(jsonStr));
            CategoryBean categoryBean = new Gson().fromJson(jsonObject.toString(), CategoryBean.class);
            // Flattens the tree to its third level only: with 2 groups of 3 entries, each holding
            // 4 posts, list and listKey each get 24 items, kept index-aligned so position n in one
            // matches position n in the other.
            for (int i = 0; i < categoryBean.getConter().size(); i++) {//一级
                List<CategoryBean.ConterBean.NextBeanX> next = categoryBean.getConter().get(i).getNext();
                for (int j = 0; j < next.size(); j++) {//二级
                    List<CategoryBean.ConterBean.NextBeanX.NextBean> next1 = next.get(j).getNext();
                    for (int k = 0; k < next1.size(); k++) {//三级
                        CategoryBean.ConterBean.NextBeanX.NextBean s = next1.get(k);
                        list.add(s.getValue());
                        listKey.add(s.getKey());
                    }
                }
            }
            searchAdapter = new PinyinSearchAdapter<>(this, R.layout.choice_school_or_majar_search_item, list, -1, "post");
            search.setAdapter(searchAdapter);
            search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // placeholder row shown when nothing matches
                    if (parent.getItemAtPosition(position).toString().contains("没有找到含有")) {
                        search.setText("");
                    } else {
                        // Maps the tapped text back to its key by position in the flat list; if
                        // two posts share a display value, the key of the first occurrence is
                        // returned.
                        int index = list.indexOf(parent.getItemAtPosition(position).toString());
                        String key = listKey.get(index);
                        // Type 1 sends only the value through EventBus; otherwise value and key
                        // are returned with result code 104 to the caller that used start.
                        if (TextUtils.isEmpty("" + type) || type == 1) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(parent.getItemAtPosition(position).toString()));
                        } else {
                            Intent i = new Intent();
                            i.putExtra("value", parent.getItemAtPosition(position).toString());
                            i.putExtra("key", key);
                            setResult(104, i);
                        }
                        finish();
                    }
                }
            });
        } catch (JSONException e) {
            // On a parse failure the search box gets no adapter, while the category list set up
            // above still works.
            e.printStackTrace();
        }
        // groups stay expanded
        expandView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so the default collapse never runs.
                return true;
            }
        });
    }

    @Override
    protected MvpPresenter createPresenter() {
        return null;
    }

    /**
     * Shows each top-level category as a group and each second-level entry as a child row that
     * toggles a grid of its posts; rows are inflated fresh on every call, so expandedKeys is what
     * carries the open state across redraws.
     */
    private class CategoryAdapter extends BaseExpandableListAdapter {

        // keys of the form "child*group" for children whose grid is shown
        private List<String> expandedKeys = new ArrayList<>();

        @Override
        public int getGroupCount() {
            return categoryList.size();
        }

        @Override
        public int getChildrenCount(int i) {
            return categoryList.get(i).getNext().size();
        }

        @Override
        public Object getGroup(int i) {
            return categoryList.get(i);
        }

        @Override
        public Object getChild(int i, int i1) {
            return categoryList.get(i).getNext().get(i1);
        }

        @Override
        public long getGroupId(int i) {
            return 0;
        }

        @Override
        public long getChildId(int i, int i1) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean b, View view, ViewGroup viewGroup) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_expand_first, null);
            TextView tvGroupTitle = view.findViewById(R.id.tv_title);
            tvGroupTitle.setText(categoryList.get(groupPosition).getValue());
            return view;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean b, View view, ViewGroup viewGroup) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_expand_second, null);
            TextView tvChildTitle = view.findViewById(R.id.tv_title);
            tvChildTitle.setText(categoryList.get(groupPosition).getNext().get(childPosition).getValue());
            final GridView gridView = view.findViewById(R.id.grid_view);
            final List<BaseNextBean> items = categoryList.get(groupPosition).getNext().get(childPosition).getNext();
            // A new adapter per call with its own copy of the posts, so clearing it never empties
            // categoryList.
            final SubItemAdapter subItemAdapter = new SubItemAdapter(items);
            // For child 2 in group 0 the key is "2*0"; the grid is filled only if an earlier tap
            // recorded that key, so an open grid survives the row being redrawn.
            if (expandedKeys.contains(childPosition + "*" + groupPosition)) {
                gridView.setAdapter(subItemAdapter);
            }
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Closing empties this row's adapter instead of detaching it, which leaves an
                    // empty grid, and forgets the key.
                    if (expandedKeys.contains(childPosition + "*" + groupPosition)) {
                        subItemAdapter.clearItems();
                        subItemAdapter.notifyDataSetChanged();
                        expandedKeys.remove(childPosition + "*" + groupPosition);
                    } else {
                        gridView.setAdapter(subItemAdapter);
                        expandedKeys.add(childPosition + "*" + groupPosition);
                        // Refills only if this view's adapter was emptied by an earlier close; a
                        // fresh adapter already holds its copy from the constructor, and adding
                        // again would show every post twice.
                        if (subItemAdapter.getCount() == 0) {
                            subItemAdapter.addItems(items);
                            subItemAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Same delivery rule as the search pick, using the tapped post's own value and
                    // key.
                    if (TextUtils.isEmpty("" + type) || type == 1) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(items.get(position).getValue()));
                    } else {
                        Intent i = new Intent();
                        i.putExtra("value", items.get(position).getValue());
                        i.putExtra("key", items.get(position).getKey());
                        setResult(104, i);
                    }
                    finish();
                }
            });
            return view;
        }

        @Override
        public boolean isChildSelectable(int i, int i1) {
            // Child rows react through the click listener set in getChildView, so the list's own
            // child selection is turned off.
            return false;
        }

        /**
         * Grid adapter for one child's posts, holding a private copy so it can be cleared and
         * refilled without touching the category data.
         */
        class SubItemAdapter extends BaseAdapter {
            List<BaseNextBean> items;

            public SubItemAdapter(List<BaseNextBean> items0) {
                items = new ArrayList<>();
                items.addAll(items0);
            }

            public void addItems(List<BaseNextBean> items0) {
                if (items != null) {
                    items.addAll(items0);
                }
            }

            public void clearItems() {
                if (items != null) {
                    items.clear();
                }
            }

            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expand_three, null);
                TextView tvThree = convertView.findViewById(R.id.tv_three);
                tvThree.setText(items.get(position).getValue());
                return convertView;
            }
        }
    }
}
