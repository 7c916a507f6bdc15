/*
 * Lists the user's saved job posts in a pull-to-refresh list built on TalentMyStoreAdapter.
 * Tapping an item opens the post detail screen for that post. Deleting an item sends the delete
 * request on an AsyncTask and reloads the list when the server reports success.
 */
package com.valberix.mobile.android.v2modules.v2talmy.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.aframe.fragment.SwipePullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.modules.v2postdetail.activity.HrPostDetailActivity;
import com.valberix.mobile.android.v2modules.v2talmy.model.adapter.TalentMyStoreAdapter;

import java.util.Map;

public class TalentStorePostFragment extends SwipePullRefreshFragment {

    private TalentMyStoreAdapter mTalentMyStoreAdapter;

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long arg3) {
        // The click position is one ahead of the adapter data index, so position 1 reads data item
        // 0.
        int dataIndex = position - 1;
        String postId = DataUtils.toStringSafe(getadApterData(dataIndex, "id", mTalentMyStoreAdapter));
        String postName = DataUtils.toStringSafe(getadApterData((position - 1), "postName", mTalentMyStoreAdapter));
        Intent intent = new Intent(mFrameActivity, HrPostDetailActivity.class);
        intent.putExtra("postId", postId);
        intent.putExtra("searchText", postName);

        startActivity(intent);

    }

    @Override
    protected DataAdapter getDataAdapter() {
        if (mTalentMyStoreAdapter == null) {
            // The adapter is created once on first request and reused by the clicks and deletes
            // below.
            mTalentMyStoreAdapter = new TalentMyStoreAdapter(this);
        }
        return mTalentMyStoreAdapter;
    }

    @Override
    protected Integer getNullDisplayImageResource() {
        return R.drawable.null_shoucang;
    }

    @Override
    public void onItemDelete(int position) {
        // Unlike onItemClick, the position is passed to the adapter as given; items that are not
        // maps are ignored.
        Object temp = mTalentMyStoreAdapter.getItem(position);
        Map<String, Object> map;
        if (temp instanceof Map<?, ?>) {
            map = (Map<String, Object>) temp;
            String postId = DataUtils.toStringSafe(map.get("id"));
            new DeletePostTask(postId).execute();
        }
    }

    /**
     * Runs deleteItem off the main thread and reports the outcome in onPostExecute on the main
     * thread.
     */
    private class DeletePostTask extends AsyncTask<Void,Integer,Void> {
        private String postId = "";

        public DeletePostTask(String postId){
             this.postId = postId;
        }

        private Map<String, Object> response;

        @Override
        protected Void doInBackground(Void... arg0) {
            response = mTalentMyStoreAdapter.deleteItem(postId);
           return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // A null response shows no message and leaves the list as it is.
            if (response != null) {
                boolean success = DataUtils.toBooleanSafe(response.get("success"));
                if(success){
                    ToastUtils.show(mFrameActivity, "删除成功!", Toast.LENGTH_SHORT);
                    // Reloads the list so the deleted post disappears.
                    refreshData();
                }else{
                    String msg = DataUtils.toStringSafe(response.get("msg"));
                    ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
                }
            }
        }
    }



}
