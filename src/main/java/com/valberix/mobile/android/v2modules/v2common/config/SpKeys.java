package com.valberix.mobile.android.v2modules.v2common.config;

/**
 * Keys of the account the last login stored on the device.
 */
public class SpKeys {

	public static class Login {
		/**
		 * Values are stored under these exact strings; a renamed key finds nothing saved.
		 */
		public static final String USER_NAME = "login_username";
		public static final String PASSWORD = "login_password";
	}
}
