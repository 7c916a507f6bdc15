/*
 * Lists the user's saved posts in a swipe-and-pull-refresh list. A tap opens the post's detail
 * screen, passing the post id and name. A delete runs on a background AsyncTask, which refreshes
 * the list if the server reports success and otherwise shows the server's message. One lazily
 * created adapter is shared by the list, the tap handler and the delete task.
 */
package com.valberix.mobile.android.v2modules.v2talmy.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.fragment.SwipePullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.modules.v2postdetail.activity.HrPostDetailActivity;
import com.valberix.mobile.android.v2modules.v2talmy.model.adapter.TalentMyStoreAdapter;

import java.util.Map;

public class TalentMyStoreFragment extends SwipePullRefreshFragment {

    private TalentMyStoreAdapter mTalentMyStoreAdapter;

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // The adapter index is one less than the list position, so list position 1 reads adapter
        // row 0.
        String  id = (String) getadApterData(position-1,"id",mTalentMyStoreAdapter);
        String  postName = (String) getadApterData(position-1,"postName",mTalentMyStoreAdapter);
        Intent intent = new Intent(mFrameActivity, HrPostDetailActivity.class);
        intent.putExtra("postId",id);
        intent.putExtra("searchText",postName);
        startActivity(intent);
    }

    @Override
    protected DataAdapter getDataAdapter() {
        // The adapter is built once and reused. onItemClick, onItemDelete and DeleteTask read the
        // field directly, so they depend on this method having run first.
        if (mTalentMyStoreAdapter == null) {
            mTalentMyStoreAdapter = new TalentMyStoreAdapter(this);
        }

        return mTalentMyStoreAdapter;

    }

    // =========================== Delete Task Part ===========================
    @Override
    public void onItemDelete(int position) {
        // Unlike onItemClick, the position here is used without the -1 offset. Items that are not
        // Maps are ignored, so nothing is deleted for them.
        Object item = mTalentMyStoreAdapter.getItem(position);
        if (item instanceof Map) {
            Map<String, Object> ObjectMap = (Map<String, Object>) item;
            String deleteId = (String) ObjectMap.get("id");
            new DeleteTask(deleteId).execute();
        }
    }

    /**
     * Runs deleteById off the UI thread, then handles the response on the UI thread in
     * onPostExecute.
     */
    private class DeleteTask extends AsyncTask<Void, Void, Void> {

        private String deleteId = "";
        private Map<String, Object> response;

        public DeleteTask(String deleteId) {
            this.deleteId = deleteId;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The response is kept in a field because doInBackground returns nothing for
            // onPostExecute to receive.
            response = mTalentMyStoreAdapter.deleteById(deleteId);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // A null response ends silently, with no toast and no refresh.
            if (response != null) {
                // The "success" entry is unboxed, so it must be present as a Boolean.
                boolean success = (Boolean) response.get("success");
                if (success) {
                    ToastUtils.show(mFrameActivity, "删除成功!", Toast.LENGTH_SHORT);
                    // The list is reloaded from the source so the deleted post drops out.
                    refreshData();
                } else {
                    String msg = (String) response.get("msg");
                    ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
                }
            }
        }
    }

    @Override
    protected Integer getNullDisplayImageResource() {
        // This image is shown when the list has no saved posts.
        return R.drawable.null_shoucang;
    }

}
