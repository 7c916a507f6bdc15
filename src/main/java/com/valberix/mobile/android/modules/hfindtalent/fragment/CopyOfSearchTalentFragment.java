/*
 * Shows talent search results in a pull-to-refresh grid. initWidget runs the base set-up, then
 * sets up the shared head: it shows the user icon, the title and the search icon, and installs a
 * listener that opens SearchTalentActivity. Tapping an item that is a Map opens
 * TalentDetailActivity with that item's resumeId, userId and telentName, plus a fixed set of
 * zero-valued id_* extras. getDataAdapter creates the TalentListAdapter when needed, and
 * onItemClick reads from that same field, so it needs getDataAdapter to have run first.
 */
package com.valberix.mobile.android.modules.hfindtalent.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.modules.hfindtalent.model.adapter.TalentListAdapter;
import com.valberix.mobile.android.modules.hfindtalent.activity.SearchTalentActivity;
import com.valberix.mobile.android.modules.hfindtalent.activity.TalentDetailActivity;

import java.util.Map;

/**
 * 高端人才搜索结果列表
 */
public class CopyOfSearchTalentFragment extends PullRefreshFragment{
    private TalentListAdapter mDataAdapter;
    
    
    
    @Override
    protected void initWidget(View parentView) {
        // The base set-up runs before the head is changed by initHead.
        super.initWidget(parentView);
        initHead();
    }
    
    @SuppressWarnings("rawtypes")
    @Override
    public void onItemClick(AdapterView<?> a, View v, int position, long id) {
        Object entity = mDataAdapter.getItem(position);

        // Items that are not Maps are ignored. The three values are cast to String, so a
        // non-String value throws ClassCastException.
        if (entity instanceof Map) {
        	String resumeId = (String) ((Map) entity).get("resumeId");
        	String userId = (String) ((Map) entity).get("userId");
        	String telentName = (String) ((Map) entity).get("telentName");
        	
            Intent intent = new Intent(getActivity(),TalentDetailActivity.class);
            intent.putExtra("resumeId", resumeId);
			// userId travels under the key "telentId" and telentName under "name", so the detail
			// screen must read these keys.
			intent.putExtra("telentId", userId);
			intent.putExtra("name", telentName);
			// Each id_* extra below is the int 0.
			intent.putExtra("id_person_figure", 0);
			intent.putExtra("id_attach_view", 0);
			intent.putExtra("id_map_find", 0);
			intent.putExtra("id_talent_op_tuijian", 0);
			intent.putExtra("id_talent_op_mianshi", 0);
			intent.putExtra("id_talent_op_call", 0);
			intent.putExtra("id_talent_op_chuxuan", 0);
            startActivity(intent);
        }
    }
    @Override
    protected int getLayout() {
        return R.layout.common_pulltorefresh_gird_layout;
    }
    
    @Override
    protected int getViewId() {
        return R.id.pull_refresh_gird;
    }
    
    /**
     * 生成Adapter
     */
    @Override
    protected  DataAdapter getDataAdapter(){
        // The current adapter is reused unless isValidDataAdapter rejects it, in which case a new
        // one bound to this fragment replaces the field.
        if (!isValidDataAdapter(mDataAdapter)) {
            mDataAdapter = new TalentListAdapter(this);
        }
        return mDataAdapter;
    }

    /**
     * 头标题
     */
    private void initHead() {
        // Visibility is reset before the user icon, the title and the search icon are shown, so
        // the head shows the icons chosen here.
        mFrameActivity.getHeadFragment().resetVisibility();
        mFrameActivity.getHeadFragment().setVisibility(R.id.icon_user,View.VISIBLE);
    	mFrameActivity.getHeadFragment().setVisibility(R.id.tv_common_title,View.VISIBLE);
        // 右侧搜索按钮
    	mFrameActivity.getHeadFragment().setVisibility(R.id.icon_search,View.VISIBLE);
    	
        setTitle(R.string.search_talent);
        // This sets the head's listener to one that reacts to the search icon.
        mFrameActivity.getHeadFragment().setOnActHeadOperateListener(new SearchHeadClickListener(this));
    
    }
    
    /**
     * 头搜索按钮
     */
    private class SearchHeadClickListener extends HeadOperateListener2 {
        /**
         * The fragment is kept so the intent can use its activity as context.
         */
        CopyOfSearchTalentFragment owner;
        public SearchHeadClickListener(CopyOfSearchTalentFragment searchTalentFragment) {
            owner = searchTalentFragment;
        }
        @Override
        public void actSearch(View v) {
            // 搜索
            Intent intent = new Intent(owner.getActivity(), SearchTalentActivity.class);
            // This calls the enclosing fragment's startActivity.
            startActivity(intent);
        }
    }
}
