/*
 * List fragment base: initWidget finds the ListView through getListId, sends item clicks to the
 * subclass's OnItemClickListener, and builds the subclass DataAdapter through an AsyncLoadTask.
 * The adapter is created in doInBackground and attached in onPostExecute.
 */
package com.valberix.mobile.android.aframe.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;

public abstract class BaseSimpleListFrameFragment extends BaseFrameFragment implements AdapterView.OnItemClickListener {


    @Override
    protected void initWidget(View view) {
        // 获取此界面所拥有的控件
        final ListView lv = (ListView) view.findViewById(getListId());
        lv.setOnItemClickListener(this);
        initAdapter(lv);
    }

    private void initAdapter(final ListView lv) {
        new AsyncLoadTask() {

            private DataAdapter adapter;

            @Override
            protected void onPostExecute() {
                // onAfterBindPlaneDate runs only after the adapter is attached; a null adapter
                // from initAdapter leaves the list empty.
                lv.setAdapter(adapter);
                onAfterBindPlaneDate();
            }

            @Override
            protected void doInBackground() {
                adapter = BaseSimpleListFrameFragment.this.initAdapter();
            }
        }.start();
    }

    public abstract int getListId();

    public abstract DataAdapter initAdapter();

}
