package com.valberix.mobile.android.common.application;

/**
 * The role the live cast screens work in: the default (job seeker, 0) or the alternate one
 * (recruiter, 1), chosen from the stored user type when a cast screen opens.
 */
public class AppConfig {

    private static int userType;

    public static void useDefaultConfig() {
        userType = 0;
    }

    public static void useAlternateConfig() {
        userType = 1;
    }

    public static int getUserType() {
        return userType;
    }

    public static boolean isHrUser() {
        return userType == 1;
    }
}
