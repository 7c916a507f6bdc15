/*
 * Offers a list of monthly salary choices and returns the tapped one to the calling activity. A
 * tap takes the adapter item one past the tapped position, splits it on "===", puts the first part
 * in "salary" and the second in "salaryNum", sets result code 200 and finishes the activity.
 */
package com.valberix.mobile.android.modules.tmyresume.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.aframe.model.adapter.SelectAdapter;
import com.valberix.mobile.android.common.fragment.CommonSelectFragment;
import com.valberix.mobile.android.modules.tmyresume.adapter.list.TelentSalaryAdapter;

/**
 * <p/>
 * 选择月薪请求 Fragment
 */
public class TelentSelectSalaryFragment extends CommonSelectFragment {

    /**
     * 数据适配器
     */
    private TelentSalaryAdapter mTelentSalaryAdapter;

    @Override
    public void onBaseItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mTelentSalaryAdapter != null) {
            // Row 0 maps to adapter item 1; a non-String item is ignored and the screen stays
            // open.
            Object o = mTelentSalaryAdapter.getItem(position + 1);
            if (o instanceof String) {
                String salaryAll = (String) o;
                String[] arr = salaryAll.split("===");
                Intent intent = new Intent();
                intent.putExtra("salary", arr[0]);
                intent.putExtra("salaryNum", arr[1]);
                mFrameActivity.setResult(200, intent);
                mFrameActivity.finish();
            }
        }
    }


    @Override
    public SelectAdapter getAdapter() {
        // Built on first call and reused, so later calls return the adapter the click handler
        // reads.
        if (mTelentSalaryAdapter == null) {
            mTelentSalaryAdapter = new TelentSalaryAdapter(this);
        }
        return mTelentSalaryAdapter;
    }


}
