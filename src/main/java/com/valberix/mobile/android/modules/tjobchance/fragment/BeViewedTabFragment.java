/*
 * The "who viewed me" tab: a swipe-menu pull-to-refresh list backed by BeViewedTabAdapter. Tapping
 * a row opens BeViewedHrPostsActivity with that row's HR name, enterprise id and user id. Deleting
 * a row stores its "id" as an activity param, shows a progress dialog and runs DeleteTask, which
 * calls deleteItem and refreshData off the main thread and then reports the outcome and redraws.
 * The task takes no arguments, so storeParam must run before it starts.
 */
package com.valberix.mobile.android.modules.tjobchance.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import com.baoyz.swipemenulistview.SwipeMenuLayout;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.SwipePullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.common.widget.toast.HintToast;
import com.valberix.mobile.android.modules.tjobchance.model.adapter.BeViewedTabAdapter;
import com.valberix.mobile.android.modules.tjobchance.activity.BeViewedHrPostsActivity;

import java.util.Map;

public class BeViewedTabFragment  extends SwipePullRefreshFragment {

    private BeViewedTabAdapter beViewedTabDataAdapter;
    private ProgressDialog deleteDialog;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //如果列表该项点击了删除菜单项, 那么则取消点击事件
        if(view instanceof SwipeMenuLayout){
            // True when the tap landed on the swipe menu and not on the row itself.
            boolean clickItem = ((SwipeMenuLayout) view).isClickItem();
            if(clickItem){
                return ;
            }
        }

        // Rows are one ahead of adapter indices here, so position 1 reads item 0.
        Object item = beViewedTabDataAdapter.getItem(position - 1);
        if (item instanceof Map){
            String hrName = (String) ((Map<String, Object>) item).get("hrName");
            String hrEntpriseId = (String) ((Map<String, Object>) item).get("hrEntpriseId");
            String hrUserId = (String) ((Map<String, Object>) item).get("hrUserId");
            Intent intent = new Intent(getActivity(), BeViewedHrPostsActivity.class);
            intent.putExtra("hrEntpriseId",hrEntpriseId);
            intent.putExtra("hrUserId",hrUserId);
            intent.putExtra("hrName", hrName);
            startActivity(intent);
        }
    }

    @Override
    protected DataAdapter getDataAdapter() {
        if (beViewedTabDataAdapter == null){
            beViewedTabDataAdapter = new BeViewedTabAdapter(this);
        }
        return beViewedTabDataAdapter;
    }

    @Override
    protected Integer getNullDisplayImageResource() {
        return R.drawable.null_talent_beichakan;
    }

    @Override
    public void onItemDelete(int position) {
        // Unlike onItemClick, the delete callback's position is used as the adapter index
        // directly, with no shift.
        Object item = beViewedTabDataAdapter.getItem(position);
        if (item instanceof Map){
            String id = (String) ((Map<String, Object>) item).get("id");
            // A row with a missing or empty id shows no dialog and starts no task.
            if(TextUtils.isEmpty(id)){
                return ;
            }
            mFrameActivity.storeParam("id", id);
            // A new dialog is made for each delete and kept in the field so that onPostExecute can
            // dismiss it.
            deleteDialog = new ProgressDialog(mFrameActivity);
            deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            deleteDialog.setMessage("正在删除!请稍候...");
            deleteDialog.show();
            new DeleteTask().execute();
        }
    }

    private class DeleteTask  extends AsyncTask<Void,Void,Void> {
        /**
         * Written on the background thread in doInBackground and read on the main thread in
         * onPostExecute.
         */
        private boolean deleteSucceeded;

        @Override
        protected Void doInBackground(Void... params) {
            // The list is reloaded after the delete attempt whether or not it succeeded.
            deleteSucceeded = beViewedTabDataAdapter.deleteItem();
            beViewedTabDataAdapter.refreshData();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The dialog is dismissed before the success or failure toast appears.
            deleteDialog.dismiss();
            if (deleteSucceeded){
                new HintToast(mFrameActivity, "删除成功!", R.drawable.right_picture).show();
            }else {
                new HintToast(mFrameActivity, "删除失败!", R.drawable.error_hint).show();
            }
            // The list is redrawn in both cases, as refreshData ran in both.
            beViewedTabDataAdapter.notifyDataSetChanged();
        }
    }
}
