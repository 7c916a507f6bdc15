package com.valberix.mobile.android.aframe.util;

/**
 * The steps of an AsyncTaskThread: before (UI thread), the work (background, its result handed on), after (UI
 * thread).
 */
public interface AsyncTaskCallback {
    void onPreExecute();

    /**
     * This result is passed to onPostExecute unchanged.
     */
    boolean doInBackground();

    void onPostExecute(boolean result);
}
