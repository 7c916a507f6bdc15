/*
 * Lists one circle's members in a pull-to-refresh list backed by HrCircleMemberDataAdapter, and
 * adds new members. initHead hides the header save icon, shows the add icon, and wires add to
 * HrAddCircleMemberActivity with request code 300. When that activity returns result 300 with
 * data, the three member fields are filled. SaveMemberTask then saves and reloads through the
 * adapter in the background and notifies the list on the main thread. Item taps are ignored.
 */
package com.valberix.mobile.android.modules.hcircle.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.modules.hcircle.model.adapter.HrCircleMemberDataAdapter;
import com.valberix.mobile.android.modules.hcircle.activity.HrAddCircleMemberActivity;

public class CopyOfHrCircleMemberListFragment extends PullRefreshFragment {
    private HrCircleMemberDataAdapter hrCircleMemberDataAdapter;
    private BaseFrameActivity mActivity;
    private String memberName;
    private String memberAct;
    private String memberPsd;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    }

    @Override
    protected int getLayout() {
        return R.layout.common_pulltorefresh_list_layout;
    }

    @Override
    protected int getViewId() {
        return R.id.pull_refresh_list;
    }

    @Override
    protected void initWidget(View view) {
        // The base list is built before the header is wired, which is the reverse of the order in
        // CopyOfHrCircleListFragment.
        super.initWidget(view);
        initHead();
    }

    private void initHead() {
        Activity act = getActivity();
        if (act instanceof BaseFrameActivity) {
            mActivity = (BaseFrameActivity) act;
        }
        // Save is hidden and add is shown, so the header offers only the add action that
        // SaveMemberClickListener handles.
        mActivity.setVisibility(R.id.icon_save, View.GONE);
        mActivity.setVisibility(R.id.icon_add, View.VISIBLE);
        mActivity.getHeadFragment().setOnActHeadOperateListener(
                new SaveMemberClickListener(this));
    }

    @Override
    protected DataAdapter getDataAdapter() {
        // Created once and reused, so the save task and the list share one adapter.
        if (hrCircleMemberDataAdapter == null) {
            hrCircleMemberDataAdapter = new HrCircleMemberDataAdapter(this);
        }
        return hrCircleMemberDataAdapter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked; the fields are assigned before execute because
        // SaveMemberTask reads them on its background thread.
        if (data != null && resultCode == 300) {
            memberName = data.getStringExtra("memberName");
            memberAct = data.getStringExtra("memberAct");
            memberPsd = data.getStringExtra("memberPsd");
            new SaveMemberTask().execute();
        }
    }

    /**
     * Static class that holds the fragment explicitly; it only responds to the add action.
     */
    private static class SaveMemberClickListener extends HeadOperateListener2 {
        private CopyOfHrCircleMemberListFragment fragment;

        public SaveMemberClickListener(
                CopyOfHrCircleMemberListFragment copyOfHrCircleMemberListFragment) {
            this.fragment = copyOfHrCircleMemberListFragment;
        }

        @Override
        public void actAdd(View v) {
            if (fragment != null) {
                Intent intent = new Intent(fragment.getActivity(),
                        HrAddCircleMemberActivity.class);
                // Started from the fragment, so the result is delivered to this fragment's
                // onActivityResult.
                fragment.startActivityForResult(intent, 300);
            }
        }

    }

    private class SaveMemberTask extends AsyncTask<Void, Void, Void> {
        private boolean saved = false;

        @Override
        protected Void doInBackground(Void... params) {
            // Adding and reloading both run off the main thread; the adapter is refreshed
            // afterwards whether or not the add reported success.
            saved = hrCircleMemberDataAdapter.saveMember(memberName,
                    memberAct, memberPsd);
            hrCircleMemberDataAdapter.refreshData();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the main thread after the background reload, so the list redraws from the
            // data just loaded.
            hrCircleMemberDataAdapter.notifyDataSetChanged();
        }

    }
}
