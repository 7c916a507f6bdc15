/*
 * Lets the user pick one company-scale entry and hands it back to the calling activity. getAdapter
 * builds the adapter once, and the click handler reads the chosen item from that same instance. It
 * splits the item into a name and a number, returns both under result code 30, and finishes the
 * host activity.
 */
package com.valberix.mobile.android.modules.hpost.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.aframe.model.adapter.SelectAdapter;
import com.valberix.mobile.android.common.fragment.CommonSelectFragment;
import com.valberix.mobile.android.modules.hpost.adapter.data.EntpCompScaleAdapter;

public class EntpCompScaleFragment extends CommonSelectFragment {
    private EntpCompScaleAdapter mEntpCompScaleAdapter;

    @Override
    public void onBaseItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mEntpCompScaleAdapter != null) {
            // The adapter is read one past the clicked row, so clicking row 0 takes adapter item
            // 1.
            Object item = mEntpCompScaleAdapter.getItem(position + 1);
            if (item instanceof String) {
                // item format: "<name>===<number>"
                String[] split = ((String) item).split("===");
                Intent data = new Intent();
                data.putExtra("EntpCompScale", split[0]);
                // Each item must contain the separator, since split must yield a second element
                // here.
                data.putExtra("EntpCompScaleNum", split[1]);
                mFrameActivity.setResult(30, data);
                mFrameActivity.finish();
            }
        }
    }

    @Override
    public SelectAdapter getAdapter() {
        if (mEntpCompScaleAdapter == null) {
            mEntpCompScaleAdapter = new EntpCompScaleAdapter(this);
        }
        return mEntpCompScaleAdapter;
    }
}
