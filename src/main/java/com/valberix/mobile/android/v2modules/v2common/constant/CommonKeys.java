package com.valberix.mobile.android.v2modules.v2common.constant;

/**
 * Keys of what the device keeps of the last login.
 */
public class CommonKeys {

	public static class LoginKeys {
		/** The role of the last login: "0" job seeker, "1" recruiter. */
		public static final String LOGIN_TYPE = "login_usetType";
	}
}
