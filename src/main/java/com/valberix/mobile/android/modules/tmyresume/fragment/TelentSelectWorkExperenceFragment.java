/*
 * Presents years-of-work-experience options and hands the tapped choice back to the caller. Each
 * tap reads the adapter item at position + 1, splits its string on "===", returns the first part
 * as "workexperence" and the second as "workexperenceNum" under result code 200, and then finishes
 * the host activity.
 */
package com.valberix.mobile.android.modules.tmyresume.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.aframe.model.adapter.SelectAdapter;
import com.valberix.mobile.android.common.fragment.CommonSelectFragment;
import com.valberix.mobile.android.modules.tmyresume.adapter.list.TelentSelectWorkExperenceAdapter;

/**
 * <p/>
 * 选择工作年限请求 Fragment
 */
public class TelentSelectWorkExperenceFragment extends CommonSelectFragment {

    /**
     * 数据适配器
     */
    private TelentSelectWorkExperenceAdapter mTelentSelectWorkExperenceAdapter;

    @Override
    public void onBaseItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
        if (mTelentSelectWorkExperenceAdapter != null) {
            // The offset of one means tapped row 2 reads adapter item 3.
            Object o = mTelentSelectWorkExperenceAdapter.getItem(position + 1);

            // Only String items produce a result; anything else leaves the screen open.
            if (o instanceof String) {
                String workExperenceAll = (String) o;
                String[] arr = workExperenceAll.split("===");
                Intent intent = new Intent();
                intent.putExtra("workexperence", arr[0]);
                intent.putExtra("workexperenceNum", arr[1]);
                mFrameActivity.setResult(200, intent);
                mFrameActivity.finish();
            }
        }

    }

    @Override
    public SelectAdapter getAdapter() {
        // Created once on first request, so the click handler and every later caller share the
        // same adapter.
        if (mTelentSelectWorkExperenceAdapter == null) {
            mTelentSelectWorkExperenceAdapter = new TelentSelectWorkExperenceAdapter(this);
        }
        return mTelentSelectWorkExperenceAdapter;
    }
}
