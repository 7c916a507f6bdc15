/*
 * Creates one instance lazily on the first getInstance, and that instance loads the user from JSON
 * in private SharedPreferences. After that, getUser reads memory only. setUser writes a non-null
 * user through to the preferences with apply, which saves asynchronously. clear removes both the
 * memory copy and the stored copy.
 */
package com.valberix.mobile.android.common.application;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.valberix.mobile.android.modules.user.model.entity.UserInfo;

/**
 * Keeps the signed-in user, in memory and in the app's preferences, so it outlives a restart.
 */
public class UserManager {

    private static final String PREFS = "legacy_user";
    private static final String KEY_USER = "user";
    private static UserManager instance;

    private final SharedPreferences prefs;
    private UserInfo user;

    private UserManager(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String json = prefs.getString(KEY_USER, null);
        // An absent key yields no user.
        user = json != null ? new Gson().fromJson(json, UserInfo.class) : null;
    }

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager(BaseApplication.getInstance());
        }
        return instance;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
        // Setting null clears only the memory copy and leaves the stored JSON in place, so a new
        // instance loads that user again; clear() removes both.
        if (user != null) {
            prefs.edit().putString(KEY_USER, new Gson().toJson(user)).apply();
        }
    }

    /** Forgets the stored user. */
    public void clear() {
        user = null;
        prefs.edit().remove(KEY_USER).apply();
    }
}
