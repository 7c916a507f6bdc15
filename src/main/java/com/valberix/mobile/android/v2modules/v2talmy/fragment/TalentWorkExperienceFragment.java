/*
 * Lists the talent's work experience entries and opens the editor to add or edit one. Both editor
 * launches use request code 100, and a 101 result reloads the list through freshFragment. The head
 * back button also returns 101 to the screen that opened this one. Row clicks from the list itself
 * do nothing; edits arrive through the adapter's callback instead.
 */
package com.valberix.mobile.android.v2modules.v2talmy.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.common.listener.ItemCallback;
import com.valberix.mobile.android.v2modules.v2talmy.adapter.data.WorkExperienceAdapter;
import com.valberix.mobile.android.v2modules.v2talmy.activity.TalentEditWorkExperienceActivity;

import java.util.Map;

public class TalentWorkExperienceFragment extends TalentCommonExperienceFragment implements
        ItemCallback
{

    private WorkExperienceAdapter mWorkExperienceAdapter;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
    }

    @Override
    protected void initWidget(View parentView) {
    	super.initWidget(parentView);
    	  // Back closes the host activity with result 101, the code this module's screens read as
    	  // a reload request.
    	  mFrameActivity.getHeadFragment().setOnActHeadOperateListener(new HeadOperateListener2(){

				@Override
				public void actBack(BaseFrameActivity activity, View v) {
					activity.setResult(101);
					activity.finish();
				}
    		  
    	  });
    }
    
    @Override
    public DataAdapter getDataAdapter()
    {
        if (mWorkExperienceAdapter == null)
        {
            mWorkExperienceAdapter = new WorkExperienceAdapter(this);
        }
        // Set on every call, not only on creation, so row actions always reach callback.
        mWorkExperienceAdapter.setCallback(this);
        return mWorkExperienceAdapter;
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        switch (v.getId())
        {

            case R.id.tv_add_work_experience :
                // The add form gets no existing data, only action "add".
                Intent intent = new Intent(mFrameActivity, TalentEditWorkExperienceActivity.class);
                intent.putExtra("action", "add");
                startActivityForResult(intent, 100);
                break;
        }
    }

    @Override
    public void callback(int position, int id)
    {
        // 编辑简历信息
        Object item = mWorkExperienceAdapter.getItem(position);
        if (item instanceof Map)
        {
            @SuppressWarnings("unchecked")
            Map<String, Object> map = (Map<String, Object>)item;
            // Copies the row map into a ParamMap so it can travel as the map extra, with action
            // "edit".
            ParamMap sMap = new ParamMap();
            sMap.putAll(map);
            Intent intent = new Intent(mFrameActivity, TalentEditWorkExperienceActivity.class);
            intent.putExtra("action", "edit");
            intent.putExtra("map", sMap);
            startActivityForResult(intent, 100);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Both conditions must hold; a 101 returned from either editor launch reloads the list.
        if (requestCode == 100
                & resultCode == 101)
        {
            freshFragment();
        }
    }

}
