package com.valberix.mobile.android.ui.pager.setpassword;

import com.talnodor.martian.utils.Logger;

/**
 * The app's password rule: 6 to 16 letters or digits; a password that breaks it is reported to the user.
 */
public class PasswordChecker {

    public static boolean check(String password) {
        // The whole string must match: 5 or 17 characters, a space, a non-ASCII letter or null all
        // fail.
        if (password != null && password.matches("[0-9a-zA-Z]{6,16}")) {
            return true;
        }
        Logger.e("请输入6-16位的字母或数字");
        return false;
    }
}
