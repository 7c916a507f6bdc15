/*
 * Holds three string values, an attachment URL, an id and a user id, behind plain getters and
 * setters with no checks, so each field stays null until its setter runs and reads return it
 * unchanged.
 */
package com.valberix.mobile.android.bean.onlineresume;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

public class HonorBookListBean extends Basebean{


    /**
     * attachUrl :
     * id :
     * userId :
     */

    private String attachUrl;
    private String id;
    private String userId;

    public String getAttachUrl() {
        return attachUrl;
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public void setAttachUrl(String attachUrl) {
        this.attachUrl = attachUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
