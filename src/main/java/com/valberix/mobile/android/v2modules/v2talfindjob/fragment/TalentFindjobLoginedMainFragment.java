/*
 * Runs the logged-in find-job list: one lazily built CommonPickPostAdapter feeds a pull-to-refresh
 * list, and the filter tabs above it open popups. A popup pick comes back as a string joined by
 * ===, which is split into a code and a value. These are written into the inherited pickMap and
 * othersPickMap before initPickString runs, and closing any popup calls resetNav. Tapping a list
 * row opens HrPostDetailActivity with that row's postId, postName and entpId.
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

public class TalentFindjobLoginedMainFragment extends CommonPickPostFragment {
    private CommonPickPostAdapter mCommonPickPostAdapter;
    private String searchText = "";

/**
 * Labels for the filter tabs, in tab order: post, location, experience.
 */
@Override

    public String[] setStrings() {
         return new String[]{"职位","所在地","经验"};
     }




    /**
     * Sets searchType to "01" every time the adapter is requested. The adapter is created once and
     * reused, but bindFragment runs on every call so it always points at this fragment.
     * Synchronized: the list's loader thread and onResume both ask for it, and must get one adapter.
     */
    @Override
    protected synchronized DataAdapter getDataAdapter() {
        // Stored before the null check, so the path that returns the cached adapter restores it
        // too.
        mFrameActivity.storeParam("searchType", "01");
        if (mCommonPickPostAdapter == null) {
            // Later calls return this same instance, which onItemClick and throwResume also read.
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
        // The base class sets up the view first; the submit label is overwritten only afterwards.
        super.initWidget(view);
        TextView tvSubmit = (TextView) view.findViewById(R.id.tv_submit);
        tvSubmit.setText("立刻投递");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one ahead of the adapter's items, so a tap at position 1 reads item
        // 0; rows that are not maps open nothing.
        Object obj = mCommonPickPostAdapter.getItem(position - 1);
        if (obj instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) obj;
            String postId = (String) map.get("postId");
            // The row's postName is sent under the extra key searchText; this local shadows the
            // field of the same name.
            String searchText = (String) map.get("postName");
            String entpId = (String) map.get("entpId");
            Intent intent = new Intent(mFrameActivity, HrPostDetailActivity.class);
            intent.putExtra("postId", postId);
            intent.putExtra("searchText", searchText);
            intent.putExtra("entpId", entpId);
            startActivity(intent);
        }
    }

    @Override
    public Map<String, Object> throwResume() {
        // Reads the adapter field directly, so getDataAdapter must have run before this is called.
        return mCommonPickPostAdapter.getResultMap();
    }


    /**
     * Empty override; this fragment adds no data loading of its own here.
     */
    @Override
    public void initData() {
    }


    @Override
    public void onePositionClick(View v) {
        // Post-category tab: the popup is built fresh on every click and fed from the
        // getPostCategoryForSearch data key.
        ThreeListContentPopupWindow mCopyOfThreeListContentPopuWindow = new ThreeListContentPopupWindow(this, v);
        mCopyOfThreeListContentPopuWindow.setDataKey("getPostCategoryForSearch");
        mCopyOfThreeListContentPopuWindow.setActionCallback(new ActionCallback() {
            @Override
            public void actCallback(boolean isSuccess, Object source) {
                if (source instanceof String) {
                    String picked = (String) source;
                    // A pick arrives as code and value joined by ===, so C===V gives key C and
                    // value V.
                    String[] withcode = picked.split("===");
                    String key = withcode[0];
                    String value = withcode[1];
                    // If either part is a clear-filter choice, both become empty strings, so the
                    // entries stay in the maps but hold nothing.
                    if (isClearFilter(key) || isClearFilter(value)) {
                        key = "";
                        value = "";
                    }
                    // pickMap keeps only the value, while othersPickMap keeps both the code, under
                    // postCatgCode, and the value.
                    pickMap.put("postCatg", value);
                    othersPickMap.put("postCatgCode", key);
                    othersPickMap.put("postCatg", value);
                    // Runs after both maps are updated, so initPickString sees the new pick in
                    // each.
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
        mCopyOfThreeListContentPopuWindow.show(v, 0, 1);
    }

    @Override
    public void twoPositionClick(View v) {
        ThreeListContentPopupWindow mCopyOfThreeListContentPopuWindow = new ThreeListContentPopupWindow(this, v);
        // Location tab, fed from the getAreaForSearch data key.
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
                    // City uses the same key in both maps: the value goes into pickMap and the
                    // code into othersPickMap.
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
        mCopyOfThreeListContentPopuWindow.show(v, 0, 1);
        mCopyOfThreeListContentPopuWindow.setMode(1);

    }

    @Override
    public void threePositionClick(View v) {
        SingleListPopupWindow pop = new SingleListPopupWindow(v);
        // A new ExperienceAdapter is built each time the experience popup opens.
        final SelectAdapter mExperienceAdapter=new ExperienceAdapter(this);
        pop.setAdapter(mExperienceAdapter);
        pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is read one item ahead of the clicked row: a tap on row 0 reads item
                // 1.
                int itemPosition = position + 1;
                Object data = mExperienceAdapter.getItem(itemPosition);
                if(data instanceof String){
                String picked=(String)data;
                   // Experience entries put the value first and the code second, so V===C gives
                   // value V and key C.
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
        // Remaining filters, fed from the talent_others data key; each pick names the filter it
        // belongs to.
        mCopyOfThreeListContentPopuWindow.setDataKey("talent_others");
        mCopyOfThreeListContentPopuWindow.setActionCallback(new ActionCallback() {
            @Override
            public void actCallback(boolean isSuccess, Object source) {
                if(source instanceof String){
                    String picked=(String)source;
                    String[] withcode=picked.split("===");
                       // The pick carries its code, value and parent code: for c===v===p===x,
                       // pickMap maps p to v and othersPickMap maps p to c.
                       String code=withcode[0];
                       String value=withcode[1];
                       String Parentcode=withcode[2];
                       String index=withcode[3];
                    // Clearing blanks the code and value but keeps the parent code, so that
                    // filter's key stays in both maps with empty values.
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
        mCopyOfThreeListContentPopuWindow.show(v, 0, 1);
    }
}
