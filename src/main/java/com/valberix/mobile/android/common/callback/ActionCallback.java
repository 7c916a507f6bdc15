package com.valberix.mobile.android.common.callback;

/**
 * Result of an asynchronous action: whether it succeeded, and what it returned.
 */
public interface ActionCallback {
    void actCallback(boolean isSuccess, Object extras);
}
