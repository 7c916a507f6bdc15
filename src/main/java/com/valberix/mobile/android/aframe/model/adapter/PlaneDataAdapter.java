package com.valberix.mobile.android.aframe.model.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;

/**
 * The one record behind a detail or form screen: loadData() fetches it off the UI thread and
 * hands it to the callback on the UI thread; getItem(0) returns it afterwards.
 */
public abstract class PlaneDataAdapter {

    protected final Fragment fragment;
    protected final Context context;
    private Object item;

    public PlaneDataAdapter(Fragment fragment) {
        this.fragment = fragment;
        this.context = fragment.getActivity();
    }

    /** Runs off the UI thread; returns the record, or null when it could not be loaded. */
    protected abstract Object loadItem();

    public void loadData(final ActionCallback callback) {
        new AsyncLoadTask() {
            private Object loaded;

            @Override
            protected void doInBackground() {
                loaded = loadItem();
            }

            @Override
            protected void onPostExecute() {
                item = loaded;
                if (callback != null) {
                    callback.actCallback(loaded != null, loaded);
                }
            }
        }.start();
    }

    public Object getItem(int position) {
        return item;
    }
}
