package com.valberix.mobile.android.common.callback;

/**
 * Tap on the edit bar of a detail screen.
 */
public interface EditResumeListener {
    /**
     * Called on each tap of the edit bar; nothing is passed.
     */
    void onEdit();
}
