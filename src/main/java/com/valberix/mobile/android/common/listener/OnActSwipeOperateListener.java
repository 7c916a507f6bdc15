package com.valberix.mobile.android.common.listener;

import android.content.Context;

/**
 * Swipe menu whose only item deletes the row.
 */
public abstract class OnActSwipeOperateListener implements ActSwipeOperateListener {
    @Override
    public void onSwipeOperate(Context context, int position) {
        // Every tap of the swipe menu means delete.
        onItemDelete(context, position);
    }

    public abstract void onItemDelete(Context context, int position);
}
