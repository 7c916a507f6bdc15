package com.valberix.mobile.android.bean.avchat;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

/**
 * Who calls in an incoming video call: the caller's user id and name.
 */
public class AvchatInfoBean extends Basebean {
    /**
     * No setters: both fields are filled only from the server's answer.
     */
    private String userId;
    private String fromUserName;

    public String getUserId() {
        return userId;
    }

    public String getFromUserName() {
        return fromUserName;
    }
}
