/*
 * Shows a swipeable pull-to-refresh list of interview-pick rows backed by a lazily created
 * InterviewPickTabAdapter. Tapping a row opens the talent detail screen with the row's ids,
 * sendPost and chanceSource, plus button flags chosen by chanceSource. A swipe delete stores the
 * row's id as the chanceId frame parameter, shows a progress dialog and runs a background task.
 * The task deletes, reloads the data, then dismisses the dialog, toasts the outcome and redraws
 * the list.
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
import com.valberix.mobile.android.modules.htalentmng.model.adapter.InterviewPickTabAdapter;

import java.util.Map;

public class InterviewPickTabFragment extends SwipePullRefreshFragment {

    /**
     * Created on the first getDataAdapter call. The click and delete handlers use it directly, so
     * they rely on the list having been bound first.
     */
    private InterviewPickTabAdapter interviewPickTabDataAdapter;

    /**
     * Holds the latest delete's dialog, which the task dismisses when done.
     */
    private ProgressDialog deleteDialog;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When the swipe layout's isClickItem returns true, the tap is dropped and no detail
        // screen opens.
        if(view instanceof SwipeMenuLayout){
            boolean isclick = ((SwipeMenuLayout) view).isClickItem();
            if( isclick ){
                return;
            }
        }

        // The list position is shifted down by one before reading the adapter, so position 1 reads
        // adapter item 0.
        Object obj = interviewPickTabDataAdapter.getItem(position - 1);
        if (obj instanceof Map) {
            Intent intent = new Intent(getActivity(), TalentDetailActivity.class);
            intent.putExtra("chanceId", (String) ((Map) obj).get("id"));
            intent.putExtra("telentId", (String) ((Map) obj).get("telentId"));
            intent.putExtra("postId", (String) ((Map) obj).get("postId"));
            intent.putExtra("name", (String) ((Map) obj).get("name"));
            intent.putExtra("sendPost", (String) ((Map) obj).get("sendPost"));

            String chanceSource = (String) ((Map) obj).get("chanceSource");
            intent.putExtra("chanceSource",chanceSource);
            intent.putExtra("id_person_figure", View.VISIBLE);
            intent.putExtra("id_attach_view", View.VISIBLE);

            // chanceSource "2" or "6" shows only the buheshi and heshi buttons. Any other value,
            // including null, shows tuijian, mianshi, call and buheshi.
            if("2".equals(chanceSource) || "6".equals(chanceSource)){
                intent.putExtra("id_talent_op_buheshi", View.VISIBLE);
                intent.putExtra("id_talent_op_heshi", View.VISIBLE);
            }else {

                intent.putExtra("id_talent_op_tuijian", View.VISIBLE);
                intent.putExtra("id_talent_op_mianshi", View.VISIBLE);
                intent.putExtra("id_talent_op_call", View.VISIBLE);

                intent.putExtra("id_talent_op_buheshi", View.VISIBLE);
            }

            startActivity(intent);
        }
    }

    @Override
    protected DataAdapter getDataAdapter() {
        if (interviewPickTabDataAdapter == null) {
            interviewPickTabDataAdapter = new InterviewPickTabAdapter(this);
        }
        return interviewPickTabDataAdapter;
    }

    @Override
    protected Integer getNullDisplayImageResource() {
        return R.drawable.null_hr_shaixuan;
    }

    //删除方法
    @Override
    public void onItemDelete(int position) {
        // The row at the given position is deleted only if it is a map with a non-empty id.
        // Otherwise nothing is shown or started.
        Object obj = interviewPickTabDataAdapter.getItem(position);
        if (obj instanceof Map) {
            String chanceId = (String) ((Map) obj).get("id");
            if (!TextUtils.isEmpty(chanceId)) {
                // The task takes no arguments; the row's id is left in the chanceId frame
                // parameter just before it runs.
                mFrameActivity.storeParam("chanceId", chanceId);
                deleteDialog = new ProgressDialog(mFrameActivity);
                deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                deleteDialog.setMessage("正在删除!请稍候...");
                deleteDialog.show();
                new InterviewPickDeleteTask().execute();
            }
        }

    }

    //删除异步方法
    private class InterviewPickDeleteTask extends AsyncTask<Void, Void, Void> {
        /**
         * Set in doInBackground and read in onPostExecute, which AsyncTask runs after
         * doInBackground returns.
         */
        private boolean deleteSucceeded = false;

        @Override
        protected Void doInBackground(Void... params) {
            // refreshData runs whether or not the delete succeeded. The list is notified either
            // way.
            deleteSucceeded = interviewPickTabDataAdapter.deleteItem();
            interviewPickTabDataAdapter.refreshData();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            //关闭提示框
            deleteDialog.dismiss();
            // Runs after the dismiss, so the dialog closes on success and on failure.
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
            interviewPickTabDataAdapter.notifyDataSetChanged();
        }
    }

}
