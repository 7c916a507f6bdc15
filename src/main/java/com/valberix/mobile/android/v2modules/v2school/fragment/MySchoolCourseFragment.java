/*
 * Shows the user's courses in a pull-to-refresh list and opens a course's detail page on click.
 * When there are no courses, it shows its own empty-state image. The MyCourseAdapter is created on
 * the first getDataAdapter call and reused afterwards.
 */
package com.valberix.mobile.android.v2modules.v2school.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.SwipePullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.v2modules.v2school.model.adapter.MyCourseAdapter;
import com.valberix.mobile.android.v2modules.v2school.fragment.helper.ActivityNavigator;

/**
 * <p/>
 * 我的课程
 */
public class MySchoolCourseFragment extends SwipePullRefreshFragment {

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (dataAdapter != null) {
            // List positions run one ahead of adapter indices, so position 3 reads item 2. Clicks
            // made before the adapter exists are ignored.
            Object data = dataAdapter.getItem(position - 1);
            ActivityNavigator.openCourseDetail(mFrameActivity, data, 1);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.v2_school_mycourse_swipepulltorefresh_list_layout;
    }

    private MyCourseAdapter dataAdapter;

    @Override
    protected DataAdapter getDataAdapter() {
        if (dataAdapter == null) {
            dataAdapter = new MyCourseAdapter(this);
        }
        return dataAdapter;
    }

    @Override
    protected Integer getNullDisplayImageResource() {
        return R.drawable.null_my_kecheng;
    }
}
