/*
 * Shows talent search results in a pull-to-refresh grid. Unlike the other talent lists, it leaves
 * the head alone, because initWidget only runs the base set-up. A TalentListAdapter, created when
 * needed, supplies the items, and tapping a Map item opens TalentDetailActivity with its resumeId,
 * userId, telentName and zero-valued id_* extras. getNullDisplayImageResource returns
 * null_hr_sousuorencai.
 */
package com.valberix.mobile.android.modules.hfindtalent.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.modules.hfindtalent.model.adapter.TalentListAdapter;
import com.valberix.mobile.android.modules.hfindtalent.activity.TalentDetailActivity;

import java.util.Map;

/**
 * 高端人才搜索结果列表
 */
public class SearchTalentConditionFragment extends PullRefreshFragment{
    private TalentListAdapter mDataAdapter;
    
    @Override
    protected void initWidget(View parentView) {
        // Only the base set-up runs; the head stays as the host left it.
        super.initWidget(parentView);
    }
    
    @SuppressWarnings("rawtypes")
    @Override
    public void onItemClick(AdapterView<?> arg0, View v, int position,
    		long id) {
    	// mDataAdapter is set in getDataAdapter, which must have run before a tap.
    	Object entity = mDataAdapter.getItem(position);

        if (entity instanceof Map) {
        	String resumeId = (String) ((Map) entity).get("resumeId");
        	String userId = (String) ((Map) entity).get("userId");
        	String telentName = (String) ((Map) entity).get("telentName");
        	
            Intent intent = new Intent(getActivity(),TalentDetailActivity.class);
            intent.putExtra("resumeId", resumeId);
			// userId is sent under the key "telentId", and telentName under "name".
			intent.putExtra("telentId", userId);
			intent.putExtra("name", telentName);
			// All id_* extras are 0. Unlike the other talent lists here, this set has no
			// id_map_find extra.
			intent.putExtra("id_person_figure", 0);
			intent.putExtra("id_attach_view", 0);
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
        // The adapter is created once and reused.
        if(mDataAdapter==null){
            mDataAdapter = new TalentListAdapter(this);
        }
        return mDataAdapter;
    }
    
    /**
     * 空标志
     */
    @Override
    protected Integer getNullDisplayImageResource(){
        return R.drawable.null_hr_sousuorencai;
    }
}
