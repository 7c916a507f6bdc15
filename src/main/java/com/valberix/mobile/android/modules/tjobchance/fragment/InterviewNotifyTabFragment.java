/*
 * The interview-notice tab: a swipe-menu pull-to-refresh list backed by InterviewNotifyTabAdapter.
 * Tapping a row opens InterViewNotifyTabPostDetailActivity with the row's post id and name plus
 * five interview fields. Deleting a row stores its "chanceId" as an activity param, shows a
 * progress dialog and runs DeleteTask, which calls deleteItem and refreshData off the main thread
 * before toasting the outcome and redrawing. The id reaches the delete only through the stored
 * param, so it is stored before the task starts.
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
import com.valberix.mobile.android.modules.tjobchance.model.adapter.InterviewNotifyTabAdapter;
import com.valberix.mobile.android.modules.tjobchance.activity.InterViewNotifyTabPostDetailActivity;

import java.util.Map;

/**
 *    面试通知页面
 */
public class InterviewNotifyTabFragment extends SwipePullRefreshFragment{

	
	private InterviewNotifyTabAdapter interviewNotifyTabDataAdapter;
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

        // Rows are one ahead of adapter indices, so position 1 reads item 0. Items that are not a
        // Map are ignored.
        Object item = interviewNotifyTabDataAdapter.getItem(position - 1);
		if (item instanceof Map){
            String postId = (String) ((Map<String, Object>) item).get("postId");
            String postName = (String) ((Map<String, Object>) item).get("postName");
            String iviewPlace = (String) ((Map<String, Object>) item).get("iviewPlace");
            String iviewContacts = (String) ((Map<String, Object>) item).get("iviewContacts");
            String iviewPhone = (String) ((Map<String, Object>) item).get("iviewPhone");
            String remarks = (String) ((Map<String, Object>) item).get("remarks");
            String iviewTime = (String) ((Map<String, Object>) item).get("iviewTime");
            Intent intent = new Intent(getActivity(), InterViewNotifyTabPostDetailActivity.class);
            // opType is always "GONE" from this tab. The five interview extras that follow are the
            // ones the detail activity's initData stores as params.
            intent.putExtra("opType","GONE");
            intent.putExtra("postId",postId);
            intent.putExtra("postName",postName);
            intent.putExtra("iviewPlace",iviewPlace);
            intent.putExtra("iviewContacts",iviewContacts);
            intent.putExtra("iviewPhone",iviewPhone);
            intent.putExtra("remarks",remarks);
            intent.putExtra("iviewTime",iviewTime);
            startActivity(intent);
        }
	}

	@Override
	protected DataAdapter getDataAdapter() {
		if(interviewNotifyTabDataAdapter == null){
			interviewNotifyTabDataAdapter = new InterviewNotifyTabAdapter(this);
		}
		return interviewNotifyTabDataAdapter;
	}

    @Override
    protected Integer getNullDisplayImageResource() {
        return R.drawable.null_talent_interview;
    }

    @Override
    public void onItemDelete(int position) {
        // The delete callback's position is used as the adapter index directly, with no shift of
        // one.
        Object item = interviewNotifyTabDataAdapter.getItem(position);
        if (item instanceof Map){
            // This tab deletes by the row's "chanceId", not by "id" as the "who viewed me" tab
            // does.
            String chanceId = (String) ((Map<String, Object>) item).get("chanceId");
            if(TextUtils.isEmpty(chanceId)){
                return ;
            }
            mFrameActivity.storeParam("chanceId", chanceId);
            // A fresh dialog is made for each delete and kept in the field so that onPostExecute
            // can dismiss it.
            deleteDialog = new ProgressDialog(mFrameActivity);
            deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            deleteDialog.setMessage("正在删除!请稍候...");
            deleteDialog.show();
            new DeleteTask().execute();
        }
    }

    private class DeleteTask extends AsyncTask<Void,Void,Void> {
        /**
         * Written on the background thread and read on the main thread in onPostExecute.
         */
        private boolean deleteSucceeded;

        @Override
        protected Void doInBackground(Void... params) {
            deleteSucceeded = interviewNotifyTabDataAdapter.deleteItem();
            // The list is reloaded even when deleteItem reports failure.
            interviewNotifyTabDataAdapter.refreshData();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The dialog is closed before the outcome toast appears.
            deleteDialog.dismiss();
            if (deleteSucceeded){
                new HintToast(mFrameActivity, "删除成功!", R.drawable.right_picture).show();
            }else {
                new HintToast(mFrameActivity, "删除失败!", R.drawable.error_hint).show();
            }
            // The reloaded data is redrawn whether or not the delete succeeded.
            interviewNotifyTabDataAdapter.notifyDataSetChanged();
        }
    }

}
