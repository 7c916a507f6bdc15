/*
 * Runs the find-job list shown before login. A single CommonPickPostAdapter, built on first
 * request, fills a pull-to-refresh list, and filter tabs open popups. Each popup pick is a
 * ===-joined string that is split into a code and a value. The parts are stored in the inherited
 * pickMap and othersPickMap, and initPickString is called afterwards; every popup dismissal calls
 * resetNav. A row tap opens HrPostDetailActivity with the row's postId, postName and entpId.
 */
package com.valberix.mobile.android.v2modules.v2talfindjob.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.aframe.model.adapter.SelectAdapter;
import com.valberix.mobile.android.common.widget.popup.SingleListPopupWindow;
import com.valberix.mobile.android.common.widget.popup.ThreeListContentPopupWindow;
import com.valberix.mobile.android.modules.v2postdetail.activity.HrPostDetailActivity;
import com.valberix.mobile.android.v2modules.v2talsearch.adapter.pick.CommonPickPostAdapter;
import com.valberix.mobile.android.v2modules.v2talsearch.adapter.pick.ExperienceAdapter;
import com.valberix.mobile.android.v2modules.v2talsearch.fragment.CommonPickPostFragment;

import java.util.Map;

public class TalentFindjobNoLoginedMainFragment extends CommonPickPostFragment {

    private CommonPickPostAdapter mCommonPickPostAdapter;

    /**
     * Sets searchType to "01" on every call. The adapter is built once and reused, and
     * bindFragment is called again each time.
     * Synchronized: the list's loader thread and onResume both ask for it, and must get one adapter.
     */
    @Override
    protected synchronized DataAdapter getDataAdapter() {
        // Stored ahead of the null check, so returning the cached adapter sets it again as well.
        mFrameActivity.storeParam("searchType", "01");
        if (mCommonPickPostAdapter == null) {
            // This instance is reused by later calls and read directly by onItemClick and
            // throwResume.
            mCommonPickPostAdapter = new CommonPickPostAdapter(this);
        }
        mCommonPickPostAdapter.setListener(this);
        return mCommonPickPostAdapter;
    }

    @Override
    protected int getViewId() {
        return R.id.pull_refresh_list;
    }

    @Override
    protected int getLayout() {
        return R.layout.v2_common_four_viewpager_layout;
    }

    @Override
    protected void initWidget(View view) {
        // Base setup runs first; the submit button's text is replaced after it.
        super.initWidget(view);
        TextView tvSubmit = (TextView) view.findViewById(R.id.tv_submit);
        tvSubmit.setText("立刻投递");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Adapter items sit one behind list positions, so position 1 reads item 0; a non-map item
        // is skipped and nothing opens.
        Object obj = mCommonPickPostAdapter.getItem(position - 1);
        if (obj instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) obj;
            String postId = (String) map.get("postId");
            // postName travels under the extra key searchText; this local hides the field declared
            // below.
            String searchText = (String) map.get("postName");
            String entpId = (String) map.get("entpId");
            Intent intent = new Intent(mFrameActivity, HrPostDetailActivity.class);
            intent.putExtra("postId", postId);
            intent.putExtra("searchText", searchText);
            intent.putExtra("entpId", entpId);
            startActivity(intent);
        }
    }

    private String searchText = "";

    @Override
    public String[] setStrings() {
        // Tab labels in order: post, location, experience.
        return new String[]{"职位","所在地","经验"};
    }


    @Override
    public Map<String, Object> throwResume() {
        // Uses the adapter field as is, so getDataAdapter has to have been called first.
        return mCommonPickPostAdapter.getResultMap();
    }



    @Override
    public void onePositionClick(View v) {
        // Post-category tab: a new popup on every click, loaded from the getPostCategoryForSearch
        // data key.
        ThreeListContentPopupWindow mCopyOfThreeListContentPopuWindow = new ThreeListContentPopupWindow(this, v);
        mCopyOfThreeListContentPopuWindow.setDataKey("getPostCategoryForSearch");
        mCopyOfThreeListContentPopuWindow.setActionCallback(new ActionCallback() {
            @Override
            public void actCallback(boolean isSuccess, Object source) {
                if (source instanceof String) {
                    String picked = (String) source;
                    // Code comes before value, so C===V yields key C and value V.
                    String[] withcode = picked.split("===");
                    String key = withcode[0];
                    String value = withcode[1];
                    // A clear-filter choice in either part empties both, leaving the entries
                    // present but blank.
                    if (isClearFilter(key) || isClearFilter(value)) {
                        key = "";
                        value = "";
                    }
                    // The value goes into pickMap; othersPickMap gets the code as postCatgCode
                    // plus the value as postCatg.
                    pickMap.put("postCatg", value);
                    othersPickMap.put("postCatgCode", key);
                    othersPickMap.put("postCatg", value);
                    // Called only after both maps hold the new pick.
                    initPickString();
                }
            }
        });
        mCopyOfThreeListContentPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                resetNav();
            }
        });
        mCopyOfThreeListContentPopuWindow.show(v, 0, 0);
    }

    @Override
    public void twoPositionClick(View v) {
        ThreeListContentPopupWindow mCopyOfThreeListContentPopuWindow = new ThreeListContentPopupWindow(this, v);
        // Location tab, loaded from the getAreaForSearch data key.
        mCopyOfThreeListContentPopuWindow.setDataKey("getAreaForSearch");
        mCopyOfThreeListContentPopuWindow.setActionCallback(new ActionCallback() {
            @Override
            public void actCallback(boolean isSuccess, Object source) {
                if (source instanceof String) {
                    String picked = (String) source;
                    String[] withcode = picked.split("===");
                    String key = withcode[0];
                    String value = withcode[1];
                    if (isClearFilter(key) || isClearFilter(value)) {
                        key = "";
                        value = "";
                    }
                    // Both maps use the key city: value in pickMap, code in othersPickMap.
                    pickMap.put("city", value);
                    othersPickMap.put("city", key);
                    initPickString();
                }
            }
        });
        mCopyOfThreeListContentPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                resetNav();
            }
        });
        mCopyOfThreeListContentPopuWindow.show(v, 0, 0);
        mCopyOfThreeListContentPopuWindow.setMode(1);

    }

    @Override
    public void threePositionClick(View v) {
        SingleListPopupWindow pop = new SingleListPopupWindow(v);
        final SelectAdapter mExperienceAdapter=new ExperienceAdapter(this);
        pop.setAdapter(mExperienceAdapter);
        pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the adapter one past the tapped row, so row 0 reads item 1.
                int itemPosition = position + 1;
                Object data = mExperienceAdapter.getItem(itemPosition);
                if(data instanceof String){
                    String picked=(String)data;
                    // Here the order is reversed, value first and code second: V===C gives value V
                    // and key C.
                    String[] withcode=picked.split("===");
                    String key=withcode[1];
                    String value=withcode[0];
                    if (isClearFilter(key) || isClearFilter(value)) {
                        key = "";
                        value = "";
                    }

                    pickMap.put("workExperience", value);
                    othersPickMap.put("workExperience", key);
                    initPickString();
                }
            }
        });
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                resetNav();
            }
        });
        pop.show(v);
    }

    @Override
    public void fourPositiionClick(View v) {
        ThreeListContentPopupWindow mCopyOfThreeListContentPopuWindow = new ThreeListContentPopupWindow(this, v);
        // Other filters, from the talent_others data key; each pick carries the filter key it
        // belongs to.
        mCopyOfThreeListContentPopuWindow.setDataKey("talent_others");
        mCopyOfThreeListContentPopuWindow.setActionCallback(new ActionCallback() {
            @Override
            public void actCallback(boolean isSuccess, Object source) {
                if(source instanceof String){
                    String picked=(String)source;
                    String[] withcode=picked.split("===");
                    // For c===v===p===x, p becomes the key in both maps, with v stored in pickMap
                    // and c in othersPickMap.
                    String code=withcode[0];
                    String value=withcode[1];
                    String Parentcode=withcode[2];
                    String index=withcode[3];
                    // Only code and value are blanked; the parent code still keys both maps, so
                    // the entry remains with empty values.
                    if (isClearFilter(code) || isClearFilter(value)) {
                        code="";
                        value="";
                    }

                    pickMap.put(Parentcode, value);
                    othersPickMap.put(Parentcode, code);
                    initPickString();
                }
            }
        });
        mCopyOfThreeListContentPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                resetNav();
            }
        });
        mCopyOfThreeListContentPopuWindow.show(v, 0, 10);
    }


    /**
     * Empty override; no extra data is loaded here.
     */
    @Override
    public void initData() {

    }
}
