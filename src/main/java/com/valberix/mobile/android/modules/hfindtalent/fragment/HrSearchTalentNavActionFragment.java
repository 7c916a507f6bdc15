/*
 * Lists the talents for one navigation entry, built on SearchTalentFragment, which supplies the
 * grid layout and a head titled from the activity's navName parameter. A TalentNavActionAdapter,
 * created in getDataAdapter, supplies the items. Tapping a Map item opens TalentDetailActivity
 * with its resumeId, userId and telentName and zero-valued id_* extras.
 * getNullDisplayImageResource returns null_hr_first_page to the base class.
 */
package com.valberix.mobile.android.modules.hfindtalent.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.modules.hfindtalent.model.adapter.TalentNavActionAdapter;
import com.valberix.mobile.android.modules.hfindtalent.activity.TalentDetailActivity;

import java.util.Map;

/**
 * HR高端人才库
 */
public class HrSearchTalentNavActionFragment extends SearchTalentFragment {
    private TalentNavActionAdapter mHrSearchTalentNavActionDataAdapter;
    
    @SuppressWarnings("rawtypes")
    @Override
    public void onItemClick(AdapterView<?> a, View v, int position, long id) {
        // This reads the field that getDataAdapter fills, so that method must have run before any
        // tap.
        Object entity = mHrSearchTalentNavActionDataAdapter.getItem(position);

        if (entity instanceof Map) {
        	// Items that are not Maps are skipped; each value is cast to String.
        	String resumeId = (String) ((Map) entity).get("resumeId");
        	String userId = (String) ((Map) entity).get("userId");
        	String telentName = (String) ((Map) entity).get("telentName");
        	
            Intent intent = new Intent(getActivity(),TalentDetailActivity.class);
            intent.putExtra("resumeId", resumeId);
			// userId is sent under "telentId" and telentName under "name".
			intent.putExtra("telentId", userId);
			intent.putExtra("name", telentName);
			// Every id_* extra here is the int 0.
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
    
    
    /**
     * 生成Adapter
     */
    @Override
    protected  DataAdapter getDataAdapter(){
        // Only a null field leads to a new adapter; after that, the same instance is returned.
        if(mHrSearchTalentNavActionDataAdapter==null){
            mHrSearchTalentNavActionDataAdapter = new TalentNavActionAdapter(this);
        }
        return mHrSearchTalentNavActionDataAdapter;
    }

    /**
     * 空标志
     */
    @Override
    protected Integer getNullDisplayImageResource(){
        return R.drawable.null_hr_first_page;
    }
}
