/*
 * Lets the user pick one industry and returns it to the calling activity. The handler reads the
 * chosen item from the adapter that getAdapter creates and keeps, splits it into a name and a
 * number, sends both back under result code 20, and then finishes the host activity.
 */
package com.valberix.mobile.android.modules.hpost.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.aframe.model.adapter.SelectAdapter;
import com.valberix.mobile.android.common.fragment.CommonSelectFragment;
import com.valberix.mobile.android.modules.hpost.model.adapter.PostIndustryAdapter;

public class EntpIndustryFragment extends CommonSelectFragment{
    private PostIndustryAdapter mEntpIndustryAdapter;


    @Override
    public void onBaseItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(mEntpIndustryAdapter!=null){
            // The row is shifted by one, so clicking row 2 reads adapter item 3. Until getAdapter
            // has run the field is null and clicks are ignored.
            Object item = mEntpIndustryAdapter.getItem(position + 1);
            if(item instanceof String){
                // item format: "<name>===<number>"
                String[] split = ((String) item).split("===");
                Intent data = new Intent();
                data.putExtra("EntpIndustry",split[0]);
                data.putExtra("EntpIndustryNum",split[1]);
                mFrameActivity.setResult(20,data);
                mFrameActivity.finish();
            }
        }
    }

    @Override
    public SelectAdapter getAdapter() {
        if(mEntpIndustryAdapter==null){
            mEntpIndustryAdapter = new PostIndustryAdapter(this);
        }
        return mEntpIndustryAdapter;
    }


}
