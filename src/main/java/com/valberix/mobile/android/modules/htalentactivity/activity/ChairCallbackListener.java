/*
 * A list row reports an action at a position through this single callback.
 */
package com.valberix.mobile.android.modules.htalentactivity.activity;

/**
 * 活动列表一行上的操作
 */
public interface ChairCallbackListener {

	void callback(int position, int flags);
}
