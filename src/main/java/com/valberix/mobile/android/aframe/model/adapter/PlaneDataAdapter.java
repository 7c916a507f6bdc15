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
            // This carries the record from doInBackground to onPostExecute.
            private Object loaded;

            @Override
            protected void doInBackground() {
                loaded = loadItem();
            }

            @Override
            protected void onPostExecute() {
                // This assigns even a null result. A failed load drops the previous record, binds
                // nothing and leaves the views as they were.
                item = loaded;
                notifyDataSetChanged();
                if (callback != null) {
                    // The callback reports success exactly when a record came back, and passes the
                    // record itself.
                    callback.actCallback(loaded != null, loaded);
                }
            }
        }.start();
    }

    /** Loads the record again on the calling thread, off the UI thread; notifyDataSetChanged() then shows it. */
    public void reloadData() {
        // A null result here also drops the previous record.
        item = loadItem();
    }

    /** Shows the record in the screen's views, on the UI thread. */
    public void notifyDataSetChanged() {
        if (item != null) {
            bindView(item);
        }
    }

    /** Puts a loaded record into the screen's views; the default leaves them to the screen. */
    protected void bindView(Object item) {
    }

    /**
     * Position is ignored: every position returns the one record.
     */
    public Object getItem(int position) {
        return item;
    }
}
