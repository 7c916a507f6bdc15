package com.valberix.mobile.android.common.listener;

import android.content.Context;

/**
 * Tap on the swipe menu of a list row.
 */
public interface ActSwipeOperateListener {
    /**
     * position is the row whose swipe menu was tapped.
     */
    void onSwipeOperate(Context context, int position);
}
