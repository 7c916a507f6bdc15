/*
 * Shows the job-type choices and returns the one the user taps. The handler reads the adapter item
 * one past the tapped position, splits it on "===", places the first part in "worktype" and the
 * second in "worktypeNum", sets result code 200 on the host activity and finishes it.
 */
package com.valberix.mobile.android.modules.tmyresume.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.aframe.model.adapter.SelectAdapter;
import com.valberix.mobile.android.common.fragment.CommonSelectFragment;
import com.valberix.mobile.android.modules.tmyresume.adapter.list.TelentSelectWorkTypeAdapter;

/**
 * <p/>
 * 选择工作性质请求 Fragment
 *
 */
public class TelentSelectWorkTypeFragment extends CommonSelectFragment {

    /**
     * 数据适配器
     */
    private TelentSelectWorkTypeAdapter mTelentSelectWorkTypeAdapter;

    @Override
    public void onBaseItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
        if (mTelentSelectWorkTypeAdapter != null) {
            // Tapped row 0 reads adapter item 1.
            Object o = mTelentSelectWorkTypeAdapter.getItem(position + 1);

            // Items that are not Strings are ignored, so no result is set and the activity stays
            // open.
            if (o instanceof String) {
                String workTypeAll = (String) o;
                String[] arr = workTypeAll.split("===");
                Intent intent = new Intent();
                intent.putExtra("worktype", arr[0]);
                intent.putExtra("worktypeNum", arr[1]);
                mFrameActivity.setResult(200, intent);
                mFrameActivity.finish();
            }
        }

    }


    @Override
    public SelectAdapter getAdapter() {
        // Built lazily and kept, so every call returns the adapter that onBaseItemClick reads.
        if (mTelentSelectWorkTypeAdapter == null) {
            mTelentSelectWorkTypeAdapter = new TelentSelectWorkTypeAdapter(this);
        }
        return mTelentSelectWorkTypeAdapter;
    }

}
