/*
 * Carries one list entry made of two parts: a display part (recomTitle, recomPic, recomUrl,
 * recomOrder) and a share part (isShare plus share title, summary, picture and URL). All nine
 * values are Strings, passed through unchanged.
 */
package com.valberix.mobile.android.bean.mine;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

public class CommeBean extends Basebean {

    /**
     * isShare is text, not a boolean, so whether the share fields apply is decided by comparing
     * strings; null means it was never set.
     */
    private String isShare;
    /**
     * recomOrder is a String, so sorting on it directly is lexical: "10" comes before "9" unless
     * the caller parses it to a number first.
     */
    private String recomOrder;
    private String recomPic;
    private String recomTitle;
    private String recomUrl;
    private String sharePic;
    private String shareSummary;
    private String shareTitle;
    private String shareUrl;

    public String getIsShare() {
        return isShare;
    }

    public String getRecomOrder() {
        return recomOrder;
    }

    public String getRecomPic() {
        return recomPic;
    }

    public String getRecomTitle() {
        return recomTitle;
    }

    public String getRecomUrl() {
        return recomUrl;
    }

    public String getSharePic() {
        return sharePic;
    }

    public String getShareSummary() {
        return shareSummary;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setIsShare(String isShare) {
        this.isShare = isShare;
    }

    public void setRecomOrder(String recomOrder) {
        this.recomOrder = recomOrder;
    }

    public void setRecomPic(String recomPic) {
        this.recomPic = recomPic;
    }

    public void setRecomTitle(String recomTitle) {
        this.recomTitle = recomTitle;
    }

    public void setRecomUrl(String recomUrl) {
        this.recomUrl = recomUrl;
    }

    public void setSharePic(String sharePic) {
        this.sharePic = sharePic;
    }

    public void setShareSummary(String shareSummary) {
        this.shareSummary = shareSummary;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
