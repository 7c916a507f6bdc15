package com.valberix.mobile.android.common.fragment.task;

import android.os.AsyncTask;

/**
 * Work off the UI thread followed by its result on the UI thread: start() runs doInBackground on
 * a worker thread, then onPostExecute on the main thread.
 */
public abstract class AsyncLoadTask {

    public void start() {
        // A new AsyncTask per start(), since one runs only once; THREAD_POOL_EXECUTOR lets tasks
        // run side by side instead of queuing on the serial default.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                AsyncLoadTask.this.doInBackground();
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                AsyncLoadTask.this.onPostExecute();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** Runs on a worker thread: load data, touch no views. */
    protected abstract void doInBackground();

    /** Runs on the main thread after doInBackground. */
    protected abstract void onPostExecute();
}
