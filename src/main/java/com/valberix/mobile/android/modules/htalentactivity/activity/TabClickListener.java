/*
 * Reports the index of a clicked tab through one callback.
 */
package com.valberix.mobile.android.modules.htalentactivity.activity;

/**
 * 活动/课程标签被点击
 */
public interface TabClickListener {

	void tabClick(int position);
}
