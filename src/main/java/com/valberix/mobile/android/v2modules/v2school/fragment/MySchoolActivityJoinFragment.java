/*
 * Shows the learning activities the user joined in a pull-to-refresh list, opens an activity's
 * detail on click, and deletes activities in the background. The adapter and its
 * ActivityOptionHandler are created on the first getDataAdapter call. The ActivityOptionBPO used
 * for deletion comes from initDataAdapter, so deletion depends on that method having run. A tab
 * bar lets the user swap this fragment for MypublishActivityFragment in the main container.
 */
package com.valberix.mobile.android.v2modules.v2school.fragment;

import com.valberix.mobile.android.v2modules.v2school.fragment.helper.ActivityDetailLauncher;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.fragment.SwipePullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.aframe.util.JsonUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.v2modules.v2school.model.adapter.MyActivityJoinAdapter;
import com.valberix.mobile.android.v2modules.v2school.model.bpo.ActivityOptionBPO;
import com.valberix.mobile.android.v2modules.v2school.fragment.helper.ActivityOptionHandler;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.helper.TalmyTabHolder;

import java.util.Map;

/**
 * <p>
 * 我参与的学习
 */
public class MySchoolActivityJoinFragment extends SwipePullRefreshFragment {

    @Override
    protected void initDataAdapter() {
        // Guarded so that repeated calls keep one ActivityOptionBPO, which the delete task in
        // onItemDelete uses.
        if (activityOptionBPO == null) {
            activityOptionBPO = new ActivityOptionBPO(mFrameActivity);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (dataAdapter != null) {
            // The click position is one ahead of the adapter index, so position 1 reads item 0. A
            // click that arrives before the adapter exists is ignored.
            Object data = dataAdapter.getItem(position - 1);
            // The trailing 1 is passed unchanged, the same value the other list fragments in this
            // package use.
            ActivityDetailLauncher.launch(mFrameActivity, data, 1);
        }
    }


    @Override
    protected void initWidget(View view) {
        super.initWidget(view);

        TalmyTabHolder tab = new TalmyTabHolder(mFrameActivity);
        tab.bindView(view);
        // Only the join tab is shown. Its callback ignores both the success flag and the data, and
        // every tap swaps in a new MypublishActivityFragment.
        tab.showJoinTab();


        tab.setJoinCallback(new ActionCallback() {

            private Fragment createFragment(){
                return new MypublishActivityFragment();
            }

            @Override
            public void actCallback(boolean success, Object data) {
                mFrameActivity.replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId, createFragment());
            }

        });
    }


    @Override
    protected int getLayout() {
        return R.layout.v2_school_myactivity_swipepulltorefresh_list_layout;
    }

    private MyActivityJoinAdapter dataAdapter;
    private ActivityOptionBPO activityOptionBPO;

    @Override
    protected DataAdapter getDataAdapter() {
        if (dataAdapter == null) {
            // Created lazily, so the option handler is attached once, before the adapter is first
            // handed out.
            dataAdapter = new MyActivityJoinAdapter(this);
            dataAdapter.setOptionHandler(new ActivityOptionHandler(this));
        }
        return dataAdapter;
    }

    @Override
    public void onItemDelete(int position) {

        // Unlike onItemClick, this uses position directly as the adapter index, with no offset.
        Object data = dataAdapter.getItem(position);
        final String activityId = JsonUtils.getString(data, "activityId");
        final String activityName = JsonUtils.getString(data, "activityName");


        new AsyncLoadTask() {
            Map result = null;

            @Override
            protected void doInBackground() {
                // The delete request and the adapter refresh both run in the background step, with
                // the delete first. onPostExecute only reports the outcome and notifies the list.
                result = activityOptionBPO.deleteActivity(activityId);
                dataAdapter.refresh();
            }

            @Override
            protected void onPostExecute() {
                // Success is read from the result map's success key. On failure, the map's msg
                // text is shown as the toast instead.
                boolean isSuccess = JsonUtils.getBoolean(result, "success");
                if (isSuccess) {
                    ToastUtils.show(mFrameActivity, "操作成功", Toast.LENGTH_SHORT);
                    dataAdapter.notifyDataSetChanged();
                } else {
                    String msg = JsonUtils.getString(result, "msg");
                    ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
                }
            }
        }.start();
    }

    @Override
    protected Integer getNullDisplayImageResource() {
        return R.drawable.null_my_huodong;
    }

}
