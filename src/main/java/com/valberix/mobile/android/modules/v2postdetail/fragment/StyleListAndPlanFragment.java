/*
 * Abstract base that loads a styled list for a fragment. The subclass decides whether the list
 * loads right away in initWidget or only after onAfterBindPlaneDate. In both cases LoadAdapterTask
 * builds the adapter and calls loadData on a worker thread, attaches the adapter on the main
 * thread, and then calls onAfterListBindData. Subclasses provide the adapter, the list's view id
 * and any post-bind work.
 */
package com.valberix.mobile.android.modules.v2postdetail.fragment;

import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.common.widget.mlist.BaseStyleList;
import com.valberix.mobile.android.common.widget.mlist.ListDataAdapter;

public abstract class StyleListAndPlanFragment extends BaseFrameFragment implements BaseStyleList.ItemClickListener {

    /**
     * Null when the layout has no view with getListId(). The adapter is then loaded but never
     * attached.
     */
    private BaseStyleList listview;
    private ListDataAdapter mAdapter;
    private View view;

    @Override
    protected void initWidget(View parentView) {
        this.view = parentView;
        listview = (BaseStyleList) parentView.findViewById(getListId());
        if (listview != null)
            listview.setOnItemClickListener(this);
        // For each initWidget and onAfterBindPlaneDate call, exactly one of the two paths starts
        // the task. With the default of false the task starts here. With true it waits for the
        // plane data, and each further onAfterBindPlaneDate call starts another load.
        if (!setListAdapterinAfterBind())
            new LoadAdapterTask().execute();
    }

    @Override
    protected void onAfterBindPlaneDate() {
        // The parent hook runs before the list load is started.
        super.onAfterBindPlaneDate();
        if (setListAdapterinAfterBind())
            new LoadAdapterTask().execute();
    }

    /**
     * Subclasses return true when building the list needs data that is bound with the plane data.
     */
    protected boolean setListAdapterinAfterBind() {
        return false;
    }


    protected BaseStyleList getStyleList() {
        return listview;
    }

    protected void onAfterListBindData() {
    }

    /**
     * Called from doInBackground, so an implementation runs off the main thread, and the loadData
     * call after it does too.
     */
    public abstract ListDataAdapter getListAdapter();

    public abstract int getListId();

    private class LoadAdapterTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            loadAdapterInBackground(params);
            return null;
        }

        protected Void loadAdapterInBackground(Void... params) {
            mAdapter = getListAdapter();
            if (mAdapter != null) {
                mAdapter.loadData();
            }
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
            // Called even when no adapter was built or no list was found, so implementations must
            // allow for a missing adapter.
            onAfterListBindData();
            super.onPostExecute(dummy);
        }

    }

    /**
     * Same measure as the pull-to-refresh base: the heights of all rows from this fragment's
     * adapter plus one divider between each pair. For example, four rows of 50 px with a 1 px
     * divider give 200 + 1 × 3 = 203.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        if (listView == null || mAdapter == null)
            return;
        int totalHeight = 0;
        for (int i = 0, len = mAdapter.getCount(); i < len; i++) {// mAdapter.getCount()返回数据项的数目
            View listItem = mAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight() * (mAdapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

}
