/*
 * Abstract base that pairs a pull-to-refresh list with a fragment's other content. initWidget
 * finds the list by the id the subclass gives and registers this fragment for item clicks. It then
 * starts LoadAdapterTask, which builds the adapter in the background and attaches it to the list
 * on the main thread. After that the task calls onAfterBindPlaneDate.
 */
package com.valberix.mobile.android.modules.v2postdetail.fragment;

import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;

public abstract  class PullRefreshListAndPlanFragment extends BaseFrameFragment implements AdapterView.OnItemClickListener {

    /**
     * Null when the layout has no view with getListId(). Every use checks for that.
     */
    private PullToRefreshAdapterViewBase listview;
    private DataAdapter mAdapter;
    private View view;

    @Override
    protected void initWidget(View parentView) {
        this.view = parentView;
        listview = (PullToRefreshAdapterViewBase) parentView.findViewById(getListId());
        if (listview != null)
            listview.setOnItemClickListener(this);
        // A new task is started each time initWidget runs, so the adapter is rebuilt each time.
        new LoadAdapterTask().execute();
    }


    protected void onAfterBindListDate() {
    }


    protected PullToRefreshAdapterViewBase getPullToRefreshListView() {
        return listview;
    }

    /**
     * Called from AsyncTask.doInBackground, so implementations run off the main thread and must
     * not touch views.
     */
    public abstract DataAdapter getListAdapter();

    public abstract int getListId();

    private class LoadAdapterTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            loadAdapterInBackground(params);
            return null;
        }

        protected Void loadAdapterInBackground(Void... params) {
            // Written on the worker thread and read in onPostExecute, which AsyncTask runs after
            // doInBackground has returned.
            mAdapter = getListAdapter();
            return null;
        }

        @Override
        protected void onPostExecute(Void dummy) {
            applyAdapterOnMain(dummy);
        }

        protected void applyAdapterOnMain(Void dummy) {
            if (mAdapter != null && listview != null) {
                listview.setAdapter(mAdapter);
            }
            // Called even when no adapter was built or no list was found.
            onAfterBindPlaneDate();
            super.onPostExecute(dummy);
        }

    }

    /**
     * Sets the list's height to the sum of its row heights plus the dividers between rows. It uses
     * this fragment's adapter, not the adapter the list holds. For example, three rows of 100 px
     * with a 2 px divider give 300 + 2 × 2 = 304.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        if (listView == null || mAdapter == null)
            return;
        int totalHeight = 0;
        for (int i = 0, len = mAdapter.getCount(); i < len; i++) {// mAdapter.getCount()返回数据项的数目
            View listItem = mAdapter.getView(i, null, listView);
            // Zero for both specs means UNSPECIFIED, so each row reports its natural size.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight()
                * (mAdapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    /**
     * Returns the root captured in initWidget, which is null before initWidget has run.
     */
    @Override
    public View getView() {
        return view;
    }


}
