package com.valberix.mobile.android.common.callback;

/**
 * Progress and end of a file transfer.
 */
public interface DownloadCallback {
    /**
     * isUploading tells an upload from a download.
     */
    void onProgress(boolean isUploading, Object data, long bytes);

    void onFinish(boolean isSuccess, Object data);
}
