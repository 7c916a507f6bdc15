/*
 * Shows the course list in a pull-to-refresh screen, opens a course's detail screen when a row is
 * tapped, and shows a placeholder image when the list is empty.
 */
package com.valberix.mobile.android.v2modules.v2school.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.v2modules.v2school.data.adapter.CourseListAdapter;
import com.valberix.mobile.android.v2modules.v2school.fragment.helper.ActivityNavigator;

public class SchoolCourseMainFragment extends PullRefreshFragment {

    private CourseListAdapter dataAdapter;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (null != dataAdapter) {
            // The tap position is shifted down by one before the adapter lookup, so a tap at
            // position 3 opens item 2.
            Object data = dataAdapter.getItem(position - 1);
            ActivityNavigator.openCourseDetail(mFrameActivity, data, 1);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.v2_school_main_pulltorefresh_list_layout;
    }

    @Override
    protected DataAdapter getDataAdapter() {
        // The adapter is created once and reused, and onItemClick does nothing until it exists.
        if (null == dataAdapter) {
            dataAdapter = new CourseListAdapter(this);
        }
        return dataAdapter;
    }

    @Override
    protected Integer getNullDisplayImageResource() {
        return R.drawable.null_kecheng;
    }
}
