package com.valberix.mobile.android.common.application;

/**
 * Which of the app's two configurations a live cast runs under: the recruiters' (alternate) or
 * the job seekers' (default).
 */
public class AppConfig {

	/**
	 * Static, so it is shared by the whole process; false until useAlternateConfig is called.
	 */
	private static boolean alternate;

	public static void useAlternateConfig() {
		alternate = true;
	}

	public static void useDefaultConfig() {
		alternate = false;
	}
}
