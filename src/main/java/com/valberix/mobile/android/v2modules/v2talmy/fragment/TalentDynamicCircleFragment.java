/*
 * Pull-to-refresh list of dynamic posts. Tapping a row opens its detail screen with the row's id.
 * The list reloads in two ways: on every resume after the first, and whenever actCallback is
 * called. This fragment is handed to the adapter and to DynamicCircleClickListener, so they can
 * trigger that reload.
 */
package com.valberix.mobile.android.v2modules.v2talmy.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.R;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.aframe.util.ViewUtils2;
import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.v2modules.v2talmy.adapter.data.DynamicCircleAdapter;
import com.valberix.mobile.android.v2modules.v2talmy.adapter.listener.DynamicCircleClickListener;
import com.valberix.mobile.android.v2modules.v2talmy.activity.TalentMyDenamicDetailActivity;

public class TalentDynamicCircleFragment extends PullRefreshFragment implements ActionCallback {
    private DynamicCircleAdapter mTalentDynamicCircleAdapter;
    /**
     * False after the first onResume, which turns later resumes into refreshes.
     */
    private boolean first = true;

    /**
     * Left empty, replacing the base class's version of this step.
     */
    @Override
    protected void initDataAdapter() {
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // Position minus one gives the adapter index, so position 1 opens item 0.
        Object itemData = getDataAdapter().getItem(position - 1);
        String relBusId = DataUtils.getString(itemData, "id");
        Intent intent = new Intent(mFrameActivity, TalentMyDenamicDetailActivity.class);
        intent.putExtra("id", relBusId);
        // Request code 100. onActivityResult only passes the result on, so returning from the
        // detail screen refreshes the list through onResume.
        startActivityForResult(intent, 100);
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        ViewUtils2.findAndBindClick(parentView, R.id.right_icon_btn, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // the first resume is skipped, later ones reload the list
        if (first) {
            first = false;
        } else {
            refreshData();
        }
    }

    @Override
    protected DataAdapter getDataAdapter() {
        if (mTalentDynamicCircleAdapter == null) {
            mTalentDynamicCircleAdapter = new DynamicCircleAdapter(this);
        }
        // A new listener is made and set on every call, even when the adapter already exists.
        mTalentDynamicCircleAdapter.setClickListener(new DynamicCircleClickListener(this));
        return mTalentDynamicCircleAdapter;
    }

    @Override
    protected int getLayout() {
        return R.layout.common_pulltorefresh_list_layout_color_diff;
    }

    @Override
    public void actCallback(boolean flag, Object result) {
        if (mTalentDynamicCircleAdapter != null) {
            mTalentDynamicCircleAdapter.reload();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
