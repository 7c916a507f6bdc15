/*
 * Carries the result of an enterprise logo upload as three plain Strings. The id, the logo path
 * and the logo URL are each set on their own, and none is derived from another.
 */
package com.valberix.mobile.android.bean.uploadDown;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

public class UpLoadEntpLogoBean extends Basebean {

    private String entpId;
    private String entpLogoPath;
    private String entpLogoUrl;

    public String getEntpId() {
        return entpId;
    }

    public String getEntpLogoPath() {
        return entpLogoPath;
    }

    public String getEntpLogoUrl() {
        return entpLogoUrl;
    }

    public void setEntpId(String entpId) {
        this.entpId = entpId;
    }

    public void setEntpLogoPath(String entpLogoPath) {
        this.entpLogoPath = entpLogoPath;
    }

    public void setEntpLogoUrl(String entpLogoUrl) {
        this.entpLogoUrl = entpLogoUrl;
    }

}
