package com.valberix.mobile.android.v2modules.v2common.constant;

/**
 * Request and result codes of the v2 pickers, and the keys under which the device keeps a role's
 * last search filters and the recorded videos.
 */
public class RequestCodes {
	/** Last search filters: a role prefix (recruiter, job seeker) and one key per filter. */
	public static final String firstKeyPrefix = "hr_";
	/**
	 * A cache key is a role prefix plus a pick key, e.g. "hr_" + "pick_c" is "hr_pick_c".
	 */
	public static final String secondKeyPrefix = "talent_";
	public static final String firstCachedKey = "pick_c";
	public static final String secondCachedKey = "pick_d";
	public static final String thirdCachedKey = "pick_e";
	public static final String fourthCachedKey = "pick_f";
	public static final String fifthCachedKey = "pick_g";

	/** Industry picker (EntpTerritoryListActivity) and post category picker (ChoicePostActivity). */
	public static final int REQUEST_TERRITORY = 107;
	/**
	 * Industry answers with its request code; post class does not (108 in, 104 back). Compare each
	 * against its own constant.
	 */
	public static final int RESULT_TERRITORY = 107;
	public static final int REQUEST_POST_CLASS = 108;
	public static final int RESULT_POST_CLASS = 104;

	/** A recorded video and its cover, kept by the preview after upload under prefix + the upload's fileType. */
	public static final String VIDEO_PATH_KEY_PREFIX = "video_path_";
	/**
	 * e.g. a resume video's path is kept under "video_path_0" and its cover under "video_cover_0".
	 */
	public static final String VIDEO_COVER_KEY_PREFIX = "video_cover_";
	/** fileType of a resume video, a post's video, a company's video. */
	public static final String RESUME_SUFFIX = "0";
	public static final String KEY_SUFFIX = "3";
	public static final String USER_SUFFIX = "7";
}
