/*
 * Lets the user pick one company nature and sends it back to the calling activity. getAdapter
 * creates the adapter lazily and keeps it. The click handler reads from that instance, splits the
 * item into a name and a number, returns them under result code 10, and closes the host activity.
 */
package com.valberix.mobile.android.modules.hpost.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.aframe.model.adapter.SelectAdapter;
import com.valberix.mobile.android.common.fragment.CommonSelectFragment;
import com.valberix.mobile.android.modules.hpost.adapter.data.EntpNatureAdapter;

public class EntpTypeFragment extends CommonSelectFragment {
    private EntpNatureAdapter mEntpNatureAdapter;


    @Override
    public void onBaseItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(mEntpNatureAdapter!=null){
            // The adapter index is one more than the list position, so row 1 maps to adapter item
            // 2.
            Object item = mEntpNatureAdapter.getItem(position + 1);
            if(item instanceof String){
                // item format: "<name>===<number>"
                String[] split = ((String) item).split("===");
                Intent data = new Intent();
                data.putExtra("EntpNature",split[0]);
                data.putExtra("EntpNatureNum",split[1]);
                mFrameActivity.setResult(10,data);
                mFrameActivity.finish();
            }
        }
    }

    @Override
    public SelectAdapter getAdapter() {
        if(mEntpNatureAdapter==null){
            mEntpNatureAdapter = new EntpNatureAdapter(this);
        }
        return mEntpNatureAdapter;
    }


}
