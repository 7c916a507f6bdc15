package com.valberix.mobile.android.bean.mineb;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

/**
 * The company's certification state: isAuth "1" certified, "0" not.
 */
public class InvieBean extends Basebean {
    /**
     * Kept as a String, so compare with "1", not with a number.
     */
    private String isAuth;

    public String getIsAuth() {
        return isAuth;
    }
}
