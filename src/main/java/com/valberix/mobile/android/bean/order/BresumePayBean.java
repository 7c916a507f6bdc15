/*
 * Holds two String values, id and userMobile, in a Basebean subclass; both start null and are
 * returned exactly as last set.
 */
package com.valberix.mobile.android.bean.order;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

/**
 * Description：简历下载
 */

public class BresumePayBean extends Basebean {
    private String id;
    private String userMobile;

    public String getId() {
        return id;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }
}
