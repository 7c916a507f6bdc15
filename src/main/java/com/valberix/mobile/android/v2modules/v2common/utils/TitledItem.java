package com.valberix.mobile.android.v2modules.v2common.utils;

/**
 * A list row that has a title to show.
 */
public interface TitledItem {
	String getTitle();
}
