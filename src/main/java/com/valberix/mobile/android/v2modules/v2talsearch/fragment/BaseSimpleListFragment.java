/*
 * Base fragment for a layout with one ListView bound to one DataAdapter. initWidget finds the list
 * by getLayoutId and starts LoadAdapterTask. That task builds the adapter through getDataAdapter
 * on a worker thread. On the UI thread it sets the adapter on the list, sets up the empty-state
 * panel, runs onAfterBindPlaneDate (which hands the list and adapter to ListViewBinder) and
 * notifies the adapter. freshFragment later reloads the data of the same adapter instance through
 * RefreshAdapterTask.
 */
package com.valberix.mobile.android.v2modules.v2talsearch.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.aframe.widget.imageView.ListViewBinder;

import java.io.InputStream;

/**
 * 简单的基础fragment,只有一个listview, 该fragment使用数据绑定
 * 使用此类的时候注意要改写getDataAdapter()方法
 */
public abstract class BaseSimpleListFragment extends BaseFrameFragment {

    /**
     * Assigned only by LoadAdapterTask; RefreshAdapterTask works on this instance and does not ask
     * for a new one.
     */
    private DataAdapter baseDataDapter;

    private ListView lv;

    private ImageView nullIv;
    private View nullView;

    private Integer nullImageResId;

    private View view;

    @Override
    protected void initWidget(View view) {
        this.view = view;

        // getLayoutId returns the ListView's id here, not a layout resource.
        lv = (ListView) view.findViewById(getLayoutId());

        getAdapterTask();
    }

    /**
     * Each call starts a new task that asks getDataAdapter for a fresh adapter and binds it again.
     */
    public void getAdapterTask() {
        new LoadAdapterTask().execute();
    }

    private class LoadAdapterTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // Runs on a worker thread, so getDataAdapter must not touch views.
            baseDataDapter = getDataAdapter();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // If either the adapter or the list is null, nothing is bound, the empty state is not
            // set up and onAfterBindPlaneDate is not called.
            if (baseDataDapter != null && lv != null) {
                lv.setAdapter(baseDataDapter);

                initNullDisplay(view);

                // Runs after setAdapter, so ListViewBinder receives a list that already holds this
                // adapter.
                onAfterBindPlaneDate();

                baseDataDapter.notifyDataSetChanged();  //添加通知修改
            }

            super.onPostExecute(result);
        }
    }

    private void initNullDisplay(View view) {
        nullView = view.findViewById(R.id.ll_null_view);
        nullIv = (ImageView) view.findViewById(R.id.iv_null_image);

        nullImageResId = getNullDisplayImageResource();


        // Needs both the panel and an image resource; the default null resource leaves the panel
        // untouched.
        if (nullView != null && nullImageResId != null) {

            Bitmap bm = readBitMap(mFrameActivity, nullImageResId);
            nullIv.setImageBitmap(bm);


            setNullDisplayVisibility();
        }

    }

    @Override
    protected void onAfterBindPlaneDate() {
        super.onAfterBindPlaneDate();

        if (baseDataDapter != null && lv != null) {
            // The binder gets the same instance that was set on the list.
            ListViewBinder.bind(lv, baseDataDapter);
        }


    }

    private void setNullDisplayVisibility() {
        if (baseDataDapter != null && nullView != null) {

            // Counts the adapter's rows: zero rows shows the panel and any row hides it. This
            // check runs only at first bind, so freshFragment does not update it.
            int count = baseDataDapter.getCount();

            if (count <= 0) { //显示为空
                nullView.setVisibility(View.VISIBLE);
            } else {
                nullView.setVisibility(View.GONE);
            }
        }
    }

    protected Integer getNullDisplayImageResource() {
        return null;
    }

    /**
     * RGB_565 uses two bytes per pixel, half of ARGB_8888, and drops transparency.
     */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;

        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // 获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        return BitmapFactory.decodeStream(is, null, opt);
    }

    /**
     * 此方法用来将BaseAdapter 添加到相应的listView上面去
     */
    public abstract DataAdapter getDataAdapter();


    /**
     * 改写此方法来返回listView的id
     *
     * @return listView id
     */
    protected abstract int getLayoutId();

    @Override
    protected abstract int getLayout();

    /**
     * Reloads the current adapter in place; if no adapter has been bound yet, nothing happens.
     */
    public void freshFragment() {
        new RefreshAdapterTask().execute();
    }


    private class RefreshAdapterTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            return refreshAdapter(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            onAdapterRefreshed(result);
        }

        /**
         * Runs on a worker thread.
         */
        protected Void refreshAdapter(Void... params) {

            if (baseDataDapter != null) {
                baseDataDapter.refreshData();
            }
            return null;
        }


        /**
         * Calls refreshData a second time, here on the UI thread, before telling the list to
         * redraw.
         */
        protected void onAdapterRefreshed(Void result) {

            if (baseDataDapter != null) {
                baseDataDapter.refreshData();
                baseDataDapter.notifyDataSetChanged();  //添加通知修改
            }
        }
    }
}
