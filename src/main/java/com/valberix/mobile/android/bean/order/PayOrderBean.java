/*
 * Read-only holder for the fields a WeChat Pay request needs, each a String that Gson fills by
 * field name.
 */
package com.valberix.mobile.android.bean.order;

import com.google.gson.annotations.SerializedName;
import com.talnodor.martian.utils.rxjava.Bean.Basebean;

/**
 * A WeChat Pay order as the server signs it.
 */
public class PayOrderBean extends Basebean {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * package is a Java keyword, so the field is named packageX and Gson maps the JSON key package
     * onto it.
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
