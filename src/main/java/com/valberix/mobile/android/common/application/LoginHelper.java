package com.valberix.mobile.android.common.application;

import android.content.Context;
import android.content.Intent;

/**
 * Login state of the legacy screens (a stored user means logged in) and the way to the login
 * screen.
 */
public class LoginHelper {

    /** The legacy login screen, named so that its many users need not compile with it. */
    private static final String LOGIN_ACTIVITY =
            "com.valberix.mobile.android.v2modules.v2login.activity.NewUserLoginActivity";

    public static boolean isLogin() {
        return BaseApplication.getUserInfo() != null;
    }

    public static void toLogin(Context context) {
        Intent intent = new Intent().setClassName(context.getPackageName(), LOGIN_ACTIVITY);
        // A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The account's login name changed: the session ends and the user logs in again. */
    public static void onAccountChanged(Context context) {
        // Cleared first so the login screen opens logged out.
        BaseApplication.clearUser();
        toLogin(context);
    }
}
