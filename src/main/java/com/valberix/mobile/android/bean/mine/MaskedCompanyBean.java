/*
 * Holds one masked-company entry: its own id, the maskEntpName value and a user id, each a String
 * set and read without checks.
 */
package com.valberix.mobile.android.bean.mine;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

public class MaskedCompanyBean extends Basebean {

    private String id;
    private String maskEntpName;
    private String userId;

    public String getId() {
        return id;
    }

    public String getMaskEntpName() {
        return maskEntpName;
    }

    public String getUserId() {
        return userId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaskEntpName(String maskEntpName) {
        this.maskEntpName = maskEntpName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
