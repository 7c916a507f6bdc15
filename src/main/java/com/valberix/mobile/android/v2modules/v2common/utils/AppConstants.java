package com.valberix.mobile.android.v2modules.v2common.utils;

/**
 * Keys and codes the v2 and v3 screens share.
 */
public class AppConstants {
	/** Where the device keeps the cover of the user's live cast (+ his id). */
	public static final String CAST_COVER_KEY = "cast_cover";
	/** Where the device keeps the downloaded resume attachment. */
	public static final String KEY_ACCESSORY_PATH = "accessory_path";
	/** fileType of an uploaded video. */
	public static final int FILE_TYPE_VIDEO = 1;
	/** The extra of the recorded short video's path. */
	public static final String simple_video = "simple_video";
}
