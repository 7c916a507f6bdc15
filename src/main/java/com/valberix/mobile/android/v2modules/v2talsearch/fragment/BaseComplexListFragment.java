/*
 * Base fragment for a layout that holds several ListViews. initWidget finds one ListView for each
 * id from getLayoutId. An AsyncTask then calls getDataAdapter on a worker thread. Back on the UI
 * thread it sets adapter i on list view i, sets up the empty-state image and calls
 * onAfterBindPlaneDate. The empty-state panel depends on how many adapters there are, not on their
 * rows. Subclasses supply the list ids, the adapters, the layout and, optionally, an empty-state
 * image.
 */
package com.valberix.mobile.android.v2modules.v2talsearch.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 一个父容器下有多个孩子的fragment
 */
public abstract class BaseComplexListFragment extends BaseFrameFragment {


    /**
     * Filled by LoadAdaptersTask on a worker thread; the adapter at index i belongs to the list
     * view at index i.
     */
    private List<BaseAdapter> baseDataAdapters;

    /**
     * Rebuilt on each initWidget and cleared first, so list views from an earlier view are not
     * kept.
     */
    private List<ListView> listViews = new ArrayList<ListView>();

    private int[] layoutIds;

    private View view;

    private ImageView nullIv;
    private View nullView;

    private Integer nullImageResId;


    @Override
    protected void initWidget(View view) {
        this.view = view;

        layoutIds = getLayoutId();

        listViews.clear();

        // The order of the ids sets the order of the lists. An id that is not in the view gives
        // null from findViewById, and that null is kept.
        for (int i = 0; i < layoutIds.length; i++) {
            int layoutId = layoutIds[i];
            listViews.add((ListView) view.findViewById(layoutId));
        }

        new LoadAdaptersTask().execute();   //加载adapter

    }

    private class LoadAdaptersTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // getDataAdapter runs on a worker thread, so subclass implementations must not touch
            // views.
            baseDataAdapters = getDataAdapter();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // A null adapter list skips binding, the empty-state setup and onAfterBindPlaneDate.
            if (baseDataAdapters != null) {
                // Loops over the adapters, so there must be at least as many list views as
                // adapters; a list view beyond the adapter count is left without an adapter.
                for (int i = 0; i < baseDataAdapters.size(); i++) {
                    listViews.get(i).setAdapter((ListAdapter) baseDataAdapters.get(i));
                }

                initNullDisplay(view);

                onAfterBindPlaneDate();
            }
            super.onPostExecute(result);
        }
    }

    private void initNullDisplay(View view) {
        nullView = view.findViewById(R.id.ll_null_view);
        nullIv = (ImageView) view.findViewById(R.id.iv_null_image);

        nullImageResId = getNullDisplayImageResource();


        // Needs both the panel and an image resource; with the default null resource, no image is
        // loaded and the panel's visibility is left as the layout set it.
        if (nullView != null && nullImageResId != null) {

            // 优化bitmap的加载(不使用setImageResource()来实现加载)
            Bitmap bm = readBitMap(mFrameActivity, nullImageResId);
            nullIv.setImageBitmap(bm);


            setNullDisplayVisibility();
        }

    }

    protected Integer getNullDisplayImageResource() {
        return null;
    }


    private void setNullDisplayVisibility() {
        if (baseDataAdapters != null && nullView != null) {

            // Counts adapters, not rows: an empty adapter list shows the panel, while one adapter
            // with zero rows hides it.
            int count = baseDataAdapters.size();

            if (count <= 0) { //显示为空
                nullView.setVisibility(View.VISIBLE);
            } else {
                nullView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * RGB_565 uses two bytes per pixel, half of ARGB_8888, and drops transparency. The purgeable
     * and input-shareable flags go to the decoder with the stream opened from the raw resource.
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
    public abstract List<BaseAdapter> getDataAdapter();


    /**
     * 改写此方法来返回各个listView的id
     *
     * @return listView ids
     */
    protected abstract int[] getLayoutId();

    @Override
    protected abstract int getLayout();

}
