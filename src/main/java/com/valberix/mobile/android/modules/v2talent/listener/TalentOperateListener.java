package com.valberix.mobile.android.modules.v2talent.listener;

/**
 * What the delete/save bar under a resume section editor asks of the editor.
 */
public interface TalentOperateListener {
	void save();

	void delete();
}
