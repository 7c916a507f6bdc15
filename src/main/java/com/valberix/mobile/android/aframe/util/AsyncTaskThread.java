/*
 * Wraps an AsyncTaskCallback in a new AsyncTask on the shared thread pool, so separate tasks can
 * run in parallel instead of queueing one after another.
 */
package com.valberix.mobile.android.aframe.util;

import android.os.AsyncTask;

/**
 * Runs an AsyncTaskCallback: its work off the UI thread, the steps before and after on it.
 */
public class AsyncTaskThread {

    private final AsyncTaskCallback callback;

    public AsyncTaskThread(AsyncTaskCallback callback) {
        this.callback = callback;
    }

    public void start() {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
                callback.onPreExecute();
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                // The primitive result is boxed here and unboxed again in onPostExecute.
                return callback.doInBackground();
            }

            @Override
            protected void onPostExecute(Boolean result) {
                callback.onPostExecute(result);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
