/*
 * Drives a three-level post-category picker for the job-intention screen. getDataAdapter supplies
 * only the level-one adapter. Picking a level-one row calls setTwoAdapter, which records the row's
 * text in the host activity and fills the second list. Picking a level-two row calls
 * setThreeListAdapter, which does the same for the third list or hides it when that list is empty.
 * The three adapter fields are filled in that order, so each step relies on the one before it
 * having run. Picking a level-three row ends in activityFinish, which splits the row into name and
 * code and either returns them or opens a follow-up screen chosen by the host activity's type.
 */
package com.valberix.mobile.android.v2modules.v2talmy.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;

import com.valberix.mobile.android.aframe.model.adapter.SelectAdapter;
import com.valberix.mobile.android.v2modules.v2common.activity.ChoicePostActivity;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.activity.HrPickTalentActivity;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.activity.HrSearchTalentActivity;
import com.valberix.mobile.android.v2modules.v2talsearch.adapter.data.PostCategoryOneAdapter;
import com.valberix.mobile.android.v2modules.v2talsearch.adapter.data.PostCategoryThreeAdapter;
import com.valberix.mobile.android.v2modules.v2talsearch.adapter.data.PostCategoryTwoAdapter;
import com.valberix.mobile.android.v2modules.v2talsearch.activity.CommonPickPostActivity;
import com.valberix.mobile.android.v2modules.v2talsearch.activity.CommonSearchActivity;
import com.valberix.mobile.android.v2modules.v2talsearch.fragment.CommonPostSeceletFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 类名称：TalentHopePostFragment. <br>
 * 类描述：求职意向-意向职位 <br>
 * 
 */
public class TalentHopePostFragment extends CommonPostSeceletFragment {
    
    /**
     * 搜索条件一级列表适配器
     */
    private PostCategoryOneAdapter mSearchPostOneListAdapter;
    
    /**
     * 搜索条件二级列表适配器
     */
    private PostCategoryTwoAdapter mSearchPostTwoListAdapter;
    
    /**
     * 搜索条件三级列表适配器
     */
    private PostCategoryThreeAdapter mSearchPostThreeListAdapter;
    
    /**
     * 一级列表适配器
     */
    @Override
    public List<BaseAdapter> getDataAdapter() {
        // Returns a one-element list; the second and third levels are attached later by the
        // selection callbacks, not supplied here.
        List<BaseAdapter> list = new ArrayList<BaseAdapter>();
        mSearchPostOneListAdapter = new PostCategoryOneAdapter(this);
        list.clear();
        list.add(mSearchPostOneListAdapter);
        return list;
    }
    
    /**
     * 
     * 一级列表数据加载
     */
    @Override
    public SelectAdapter setTwoAdapter(int position) {
        // Marks the tapped row selected, then reads the item at position + 1. Every lookup in this
        // class uses that one-row offset between click position and adapter index, e.g. a tap at 0
        // reads item 1.
        mSearchPostOneListAdapter.setSelectedPosition(position);
        Object mSearchPostOneListClickItem = mSearchPostOneListAdapter.getItem(position + 1);
        if (mSearchPostOneListClickItem instanceof String) {
            String temp = (String)mSearchPostOneListClickItem;
            // Only String items are stored under this fixed key, and the store happens before the
            // level-two adapter is constructed; a non-String item leaves whatever was stored
            // before in place.
            mFrameActivity.storeParam("mSearchPostOneListClickItem", temp);
        }
        // A new adapter replaces the level-two one on every selection, so the field always refers
        // to the list currently shown.
        mSearchPostTwoListAdapter = new PostCategoryTwoAdapter(this);
        getList2().setAdapter(mSearchPostTwoListAdapter);
        return mSearchPostTwoListAdapter;
    }
    
    /**
     * 二级联动 三级列表
     */
    @Override
    public SelectAdapter setThreeListAdapter(int position) {
        Object mSearchPostTwoListClickItem = mSearchPostTwoListAdapter.getItem(position + 1);
        PostCategoryThreeAdapter res = null;
        if (mSearchPostTwoListClickItem instanceof String) {
            String temp = (String)mSearchPostTwoListClickItem;
            mFrameActivity.storeParam("mSearchPostTwoListClickItem", temp);
            
            // 加载三级数据
            mSearchPostThreeListAdapter = new PostCategoryThreeAdapter(this);
            // An empty level three hides the third list instead of switching to it; otherwise the
            // view moves from the second list to the third before the adapter is attached and
            // shown.
            int count = mSearchPostThreeListAdapter.getCount();
            if (count <= 0) {
                getList3().setVisibility(View.GONE);
            } else {
                // 处理二级隐藏三级显示
                twoListMoveToThreeList();
                getList3().setAdapter(mSearchPostThreeListAdapter);
                getList3().setVisibility(View.VISIBLE);
            }
            res = mSearchPostThreeListAdapter;
        }
        // Null when the tapped level-two item is not a String, in which case neither the stored
        // value nor the third list changes.
        return res;
    }
    
    
    /**
     * 选择完最后一个条子关闭页面的方法，这里需要传递两个数据(postCatg,postCatgCode)， postCatg放到Intent的Value里面 ，postCatgCode放到Intent的key里
     * 
     */
    @Override
    protected void activityFinish(View view, int position) {
        Class<?> targetActivity = null;
        String value = null;
        String key = null;
        // Level-three items are Strings of the form name===code, e.g. "Engineer===0102" gives
        // value "Engineer" and key "0102"; the code relies on both parts being present.
        Object item = mSearchPostThreeListAdapter.getItem(position + 1);
        String s_Item = (String)item;
        String[] split = s_Item.split("===");
        
        value = split[0];
        key = split[1];
        // The host activity's type picks the outcome: the HR talent search opens the talent
        // picker, and the common search opens the post picker. The choice screen returns key and
        // value to its caller with result code 104 and closes without starting anything.
        if (mFrameActivity instanceof HrSearchTalentActivity) {
            targetActivity = HrPickTalentActivity.class;
        } else if (mFrameActivity instanceof CommonSearchActivity) {
            targetActivity = CommonPickPostActivity.class;
        } else if (mFrameActivity instanceof ChoicePostActivity) {
            Intent data = new Intent();
            data.putExtra("key", key);
            data.putExtra("value", value);
            mFrameActivity.setResult(104, data);
            mFrameActivity.finish();
            return;
        }
        
        // The follow-up screen gets the name twice, as postCatg and as searchStr, and the code as
        // postCatgCode.
        Intent intent = new Intent(mFrameActivity, targetActivity);
        intent.putExtra("postCatg", value);
        intent.putExtra("postCatgCode", key);
        intent.putExtra("searchStr", value);
        mFrameActivity.startActivity(intent);
    }
    
}
