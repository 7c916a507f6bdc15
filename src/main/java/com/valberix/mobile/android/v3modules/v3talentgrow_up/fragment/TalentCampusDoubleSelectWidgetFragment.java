package com.valberix.mobile.android.v3modules.v3talentgrow_up.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.v2modules.v2school.fragment.helper.ActivityDetailLauncher;
import com.valberix.mobile.android.v2modules.v2school.fragment.helper.SchoolAdapterListener;
import com.valberix.mobile.android.v3modules.v3talentgrow_up.adapter.data.CampusDoubleSelectAdapter;

/**
 * Pull-to-refresh list of campus activities. The adapter is created lazily with a
 * SchoolAdapterListener, and tapping a row passes that row's data to ActivityDetailLauncher with a
 * fixed argument of 1. It also names the list layout and the image resource the superclass uses
 * for its empty display.
 */
public class TalentCampusDoubleSelectWidgetFragment extends PullRefreshFragment {
    /**
     * 数据适配器
     */
    private CampusDoubleSelectAdapter dataAdapter;

    @Override
    protected int getLayout() {
        return R.layout.v2_school_main_pulltorefresh_list_layout;
    }

    /**
     * The adapter index is the clicked position minus one, so tapping position 1 opens adapter
     * item 0. A click that arrives before the adapter exists is ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (dataAdapter != null) {
            Object data = dataAdapter.getItem(position - 1);
            ActivityDetailLauncher.launch
                    (mFrameActivity, data, 1);
        }
    }

    /**
     * Built on the first request only, so the listener is attached once and later calls return
     * that same adapter.
     */
    @Override
    protected DataAdapter getDataAdapter() {
        if (dataAdapter == null) {
            dataAdapter = new CampusDoubleSelectAdapter(TalentCampusDoubleSelectWidgetFragment.this);
            if (dataAdapter != null) {
                dataAdapter.setListener(new SchoolAdapterListener(this));
            }
        }

        return dataAdapter;
    }

    @Override
    protected void initDataAdapter() {
    }

    @Override
    protected Integer getNullDisplayImageResource() {
        return R.drawable.null_huodong;
    }
}
