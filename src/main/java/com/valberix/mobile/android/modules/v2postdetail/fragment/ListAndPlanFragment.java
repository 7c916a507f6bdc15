/*
 * A base fragment for a screen with one list. After the view is built, it finds the list by the
 * subclass's id and loads the subclass's adapter on a background thread. It then binds that
 * adapter on the main thread and runs the after-bind hook. It can also size a ListView to fit
 * every row of that adapter.
 */
package com.valberix.mobile.android.modules.v2postdetail.fragment;

import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.common.widget.mlist.BaseStyleList;
import com.valberix.mobile.android.common.widget.mlist.ListDataAdapter;

public abstract class ListAndPlanFragment extends BaseFrameFragment implements BaseStyleList.ItemClickListener {

    private View view;

    private ListDataAdapter mAdapter;

    @Override
    protected void initWidget(View view) {
        this.view = view;
        // A layout without this id leaves listview null. Loading still runs, and the bind step
        // skips the list.
        listview = (BaseStyleList) view.findViewById(getListId());
        if (listview != null) {
            listview.setOnItemClickListener(this);
        }
        (new LoadAdapterTask()).execute();
    }

    @Override
    protected void onAfterBindPlaneDate() {
        super.onAfterBindPlaneDate();
    }

    private BaseStyleList listview;

    protected BaseStyleList getStyleList() {
        return listview;
    }

    private class LoadAdapterTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // getListAdapter and loadData run off the main thread, so they must not touch views.
            mAdapter = getListAdapter();
            if (mAdapter != null) {
                mAdapter.loadData();
            }
            return null;
        }

        // 下面的void为上一个函数的返回值
        @Override
        protected void onPostExecute(Void aVoid) {
            if (mAdapter != null && listview != null) {
                listview.setAdapter(mAdapter);
            }
            // Called even when there is no adapter or list, so the after-bind code runs on every
            // load.
            onAfterBindPlaneDate();
            super.onPostExecute(aVoid);
        }

    }

    public abstract int getListId();

    public abstract ListDataAdapter getListAdapter();

    /**
     * Measures each item of the loaded adapter, not listView's own adapter, and sets the height to
     * the items plus the dividers between them. For example, three items of 100px with a 2px
     * divider give 300 + 2*2 = 304.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        if (listView == null || mAdapter == null)
            return;

        int totalHeight = 0;
        for (int i = 0, len = mAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = mAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (mAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }
}
