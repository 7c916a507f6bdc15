/*
 * Pull-to-refresh list of campus double-select activities. getDataAdapter lazily creates a
 * CampusDoubleSelectAdapter with a SchoolAdapterListener attached. A tapped row is passed to
 * ActivityDetailLauncher together with the constant 1. When there is no data, the null_huodong
 * drawable is shown. initDataAdapter is left empty, so setup happens in getDataAdapter.
 */
package com.valberix.mobile.android.v3modules.v3hrcampusrecruitment.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.v2modules.v2school.fragment.helper.ActivityDetailLauncher;
import com.valberix.mobile.android.v2modules.v2school.fragment.helper.SchoolAdapterListener;
import com.valberix.mobile.android.v3modules.v3talentgrow_up.adapter.data.CampusDoubleSelectAdapter;

public class HrCampusDoubleSelectFragment extends PullRefreshFragment{
    private CampusDoubleSelectAdapter dataAdapter;
    @Override
    protected void initDataAdapter() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap that arrives before getDataAdapter has created the adapter does nothing.
        if (dataAdapter!=null)
        {
            // The list position is shifted down by one to find the adapter item: tapping list
            // position 1 reads adapter item 0.
            Object data = dataAdapter.getItem(position -1);
            ActivityDetailLauncher.launch(mFrameActivity, data, 1);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.v2_school_main_pulltorefresh_list_layout;
    }

    @Override
    protected DataAdapter getDataAdapter() {

        if(dataAdapter==null)
        {

            dataAdapter=new CampusDoubleSelectAdapter(HrCampusDoubleSelectFragment.this);
            if(dataAdapter!=null)
            {
                // The school listener is attached only once, when the adapter is first created.
                dataAdapter.setListener(new SchoolAdapterListener(HrCampusDoubleSelectFragment.this));
            }
        }

        return dataAdapter;
    }

    @Override
    protected Integer getNullDisplayImageResource() {
        return R.drawable.null_huodong;
    }


}
