/*
 * Two callbacks with no arguments or results, one for save and one for delete.
 */
package com.valberix.mobile.android.modules.v2talent.listener;

/**
 * 编辑页底部栏的保存与删除
 */
public interface TalentOperateListener {

	void save();

	void delete();
}
