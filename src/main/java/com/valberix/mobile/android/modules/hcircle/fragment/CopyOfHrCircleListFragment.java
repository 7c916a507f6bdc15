/*
 * Shows the list of circles in a pull-to-refresh list, opens a circle's members on tap, and
 * creates new circles. The header add button starts HrAddCircleActivity with request code 100.
 * When that screen returns result 100 with data, onActivityResult keeps the name and runs
 * SaveCircleTask. The task saves and reloads through the shared CircleListAdapter on a background
 * thread, then notifies the list on the main thread. Coming back from the member screen (request
 * 200) without that result replaces this fragment with a fresh instance, which rebuilds the list.
 */
package com.valberix.mobile.android.modules.hcircle.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.modules.hcircle.model.adapter.CircleListAdapter;
import com.valberix.mobile.android.modules.hcircle.activity.HrAddCircleActivity;
import com.valberix.mobile.android.modules.hcircle.activity.HrCircleMemberActivity;

import java.util.Map;

public class CopyOfHrCircleListFragment extends PullRefreshFragment {
    /**
     * Set in initHead from the hosting activity; used for the header listener and for the toast
     * after a save.
     */
    private BaseFrameActivity mActivity;
    private CircleListAdapter hrCircleListDataAdapter;
    /**
     * Holds the name returned by HrAddCircleActivity until SaveCircleTask reads it on its
     * background thread.
     */
    private String circleName = "";

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The adapter index is the list position minus one, so a tap at list position 1 reads
        // adapter item 0; each item is a map keyed by circleId, circleName and totalPleNumber.
        Map map = (Map) hrCircleListDataAdapter.getItem(position - 1);
        String circleId = (String) map.get("circleId");
        // This local shadows the field of the same name, so a tap never changes the name that a
        // pending save uses.
        String circleName = (String) map.get("circleName");
        String totalPleNumber = (String) map.get("totalPleNumber");
        Intent intent = new Intent(getActivity(), HrCircleMemberActivity.class);
        intent.putExtra("circleId", circleId);
        intent.putExtra("circleName", circleName);
        intent.putExtra("totalPleNumber", totalPleNumber);
        // Request code 200 sends the return from the member screen into the rebuild branch of
        // onActivityResult.
        startActivityForResult(intent, (int) 200);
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
        // The header listener is wired before the base class builds the list.
        initHead();
        super.initWidget(view);
    }

    private void initHead() {
        Activity act = getActivity();
        if (act instanceof BaseFrameActivity) {
            mActivity = (BaseFrameActivity) act;
        }
        // Registering the listener replaces whatever handler the shared header fragment had, so
        // this fragment's add action is the one that responds.
        mActivity.getHeadFragment().setOnActHeadOperateListener(
                new AddCircleClickListener(this));
    }

    @Override
    protected DataAdapter getDataAdapter() {
        // Created once and reused, so item clicks, the save task and the list all work on the same
        // adapter instance.
        if (hrCircleListDataAdapter == null) {
            hrCircleListDataAdapter = new CircleListAdapter(this);
        }
        return hrCircleListDataAdapter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked here, not the request code. For example, returning from
        // HrAddCircleActivity with a name gives non-null data and result 100, so the save runs.
        // Any other return whose request code is 200 falls through to the rebuild branch.
        if (data != null && resultCode == 100) {
            circleName = data.getStringExtra("circleName");
            new SaveCircleTask().execute();
        } else if (requestCode == 200) {
            // A new instance is swapped into the activity's main container instead of the current
            // list being refreshed.
            replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId.intValue(), new CopyOfHrCircleListFragment());
        }
    }

    private class SaveCircleTask extends AsyncTask<Void, Void, Void> {
        /**
         * Written in doInBackground and read in onPostExecute, which AsyncTask runs on the main
         * thread after the background work finishes.
         */
        private boolean saved = false;

        @Override
        protected Void doInBackground(Void... params) {
            // With an empty name, both the save and the reload are skipped, but onPostExecute
            // still notifies the adapter.
            if (!TextUtils.isEmpty(circleName)) {
                // saveCircleName and refreshData run on the background thread; only the adapter refresh
                // happens in onPostExecute.
                saved = hrCircleListDataAdapter.saveCircleName(circleName);
                hrCircleListDataAdapter.refreshData();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (saved) {
                ToastUtils.show(mActivity, "保存成功", Toast.LENGTH_SHORT);
            }
            // Runs whether or not the save succeeded, so the list always redraws from whatever
            // data the adapter now holds.
            hrCircleListDataAdapter.notifyDataSetChanged();
        }

    }

    private class AddCircleClickListener extends HeadOperateListener2 {
        private Fragment fragment;

        AddCircleClickListener(Fragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void actAdd(View v) {
            // Fragment.startActivityForResult throws IllegalStateException when the fragment is
            // not attached, so the launch only happens while it is added.
            if (fragment.isAdded()) {
                Intent intent = new Intent(fragment.getActivity(),
                        HrAddCircleActivity.class);
                // Started from the fragment, not the activity, so the result is delivered to this
                // fragment's onActivityResult.
                fragment.startActivityForResult(intent, 100);
            }
        }

    }
}
