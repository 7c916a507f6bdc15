/*
 * Shows a swipeable pull-to-refresh list of history talent rows backed by a lazily created
 * HistoryTalentAdapter. Tapping a row opens the talent detail screen, passing the row's ids and
 * flags that say which views and action buttons to show, chosen by the row's statue value. A swipe
 * delete stores the row's id as the chanceId frame parameter, shows a progress dialog and starts a
 * background task. That task deletes, reloads the data, then dismisses the dialog, toasts the
 * outcome and redraws the list.
 */
package com.valberix.mobile.android.modules.htalentmng.fragment;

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
import com.valberix.mobile.android.modules.hfindtalent.activity.TalentDetailActivity;
import com.valberix.mobile.android.modules.htalentmng.model.adapter.HistoryTalentAdapter;

import java.util.Map;

public class HistoryTalentTabFragment extends SwipePullRefreshFragment {

    /**
     * Created on the first getDataAdapter call. onItemClick and onItemDelete use it directly, so
     * they depend on the list having been bound first.
     */
    private HistoryTalentAdapter historyTalentTabDataAdapter;



    /**
     * Holds the dialog of the latest delete; the task dismisses whatever this field holds when it
     * finishes.
     */
    private ProgressDialog deleteDialog;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // When the swipe layout's isClickItem returns true the tap is dropped and no detail screen
        // opens.
        if(view instanceof SwipeMenuLayout){
            boolean isclick = ((SwipeMenuLayout) view).isClickItem();
            if( isclick ){
                return;
            }
        }


        // The list position is shifted down by one before reading the adapter, so tapping position
        // 3 opens adapter item 2. Rows that are not maps are ignored.
        Object obj = historyTalentTabDataAdapter.getItem( position-1 );
        if(obj instanceof Map) {
            Intent intent = new Intent(getActivity(), TalentDetailActivity.class);
            // 点击的时候的状态
            String clickRawState = (String) ((Map) obj).get("statue");

            intent.putExtra("chanceId", (String) ((Map) obj).get("id"));
            intent.putExtra("telentId", (String) ((Map) obj).get("telentId"));
            intent.putExtra("postId", (String) ((Map) obj).get("postId"));
            intent.putExtra("name", (String) ((Map) obj).get("name"));
            intent.putExtra("statue", clickRawState);

            intent.putExtra("id_person_figure", View.VISIBLE);
            intent.putExtra("id_attach_view", View.VISIBLE);

            // Statue "5" or "6" adds the four id_talent_op_ flags (tuijian, mianshi, buheshi,
            // call). Statue "3" instead sets id_fl_layout to GONE. Any other value, including
            // null, gets only the person figure and attachment flags.
            if("5".equals(clickRawState) || "6".equals(clickRawState)){
                intent.putExtra("id_talent_op_tuijian", View.VISIBLE);
                intent.putExtra("id_talent_op_mianshi", View.VISIBLE);
                intent.putExtra("id_talent_op_buheshi", View.VISIBLE);
                intent.putExtra("id_talent_op_call", View.VISIBLE);
            } else if("3".equals(clickRawState)){
                intent.putExtra("id_fl_layout", View.GONE);
            }
            startActivity(intent);
        }
    }

    @Override
    protected DataAdapter getDataAdapter() {
        if( historyTalentTabDataAdapter == null ){
            historyTalentTabDataAdapter = new HistoryTalentAdapter(this);
        }
        return historyTalentTabDataAdapter;
    }

    @Override
    protected Integer getNullDisplayImageResource() {
        return R.drawable.null_hr_choubei;
    }

    //删除方法
    @Override
    public void onItemDelete(int position) {
        // The row at the given position is deleted only if it is a map with a non-empty id.
        // Otherwise no dialog is shown and no task starts.
        Object obj = historyTalentTabDataAdapter.getItem(position);
        if (obj instanceof Map) {
            String chanceId = (String) ((Map) obj).get("id");
            if (!TextUtils.isEmpty(chanceId)) {
                // The task is started without arguments; the row's id is left in the chanceId
                // frame parameter just before it runs.
                mFrameActivity.storeParam("chanceId", chanceId);
                deleteDialog = new ProgressDialog(mFrameActivity);
                deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                deleteDialog.setMessage("正在删除!请稍候...");
                deleteDialog.show();
                new HistoryTalentDeleteTask().execute();
            }
        }
    }

    //删除异步方法
    private class HistoryTalentDeleteTask extends AsyncTask<Void, Void, Void> {
        /**
         * Written in doInBackground and read in onPostExecute. AsyncTask runs the second after the
         * first returns, so the read sees the delete's result.
         */
        private boolean deleteSucceeded;

        @Override
        protected Void doInBackground(Void... params) {
            // Both calls run off the main thread. refreshData runs whether or not the delete
            // succeeded, and the list is notified either way.
            deleteSucceeded = historyTalentTabDataAdapter.deleteItem();
            historyTalentTabDataAdapter.refreshData();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            //关闭提示框
            deleteDialog.dismiss();
            showDeleteResult(aVoid);
        }

        protected void showDeleteResult(Void result) {
            if (deleteSucceeded) {
                //显示删除成功
                new HintToast(mFrameActivity, "删除成功!", R.drawable.right_picture).show();
            } else {
                //显示删除失败
                new HintToast(mFrameActivity, "删除失败!", R.drawable.error_hint).show();
            }
            // Redraws the list on the main thread after the background refresh, so the reloaded
            // rows appear.
            historyTalentTabDataAdapter.notifyDataSetChanged();
        }
    }


}
