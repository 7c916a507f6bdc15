/*
 * Holds one item's display and share fields, all as Strings, with a getter and setter per field
 * and no logic or validation between them. Values are null until set. Nothing here ties the share
 * fields to isShare or checks that any URL field is well formed.
 */
package com.valberix.mobile.android.bean.postcompany;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

public class SpecialBean extends Basebean {

    private String id;
    /**
     * isShare is a String, so any yes/no test on it is up to the caller, which must also expect
     * null.
     */
    private String isShare;
    /**
     * Stored as text, so ordering items by it with String comparison is lexical: "10" sorts before
     * "9" unless the value is parsed to a number first.
     */
    private String marketOrder;
    private String marketPic;
    private String marketTitle;
    private String marketUrl;
    private String sharePic;
    private String shareSummary;
    private String shareTitle;
    private String shareUrl;
    /**
     * viewArgs and viewCode are separate Strings, and no code here checks that they are set
     * together or follow any format.
     */
    private String viewArgs;
    private String viewCode;

    public String getId() {
        return id;
    }

    public String getIsShare() {
        return isShare;
    }

    public String getMarketOrder() {
        return marketOrder;
    }

    public String getMarketPic() {
        return marketPic;
    }

    public String getMarketTitle() {
        return marketTitle;
    }

    public String getMarketUrl() {
        return marketUrl;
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

    public String getViewArgs() {
        return viewArgs;
    }

    public String getViewCode() {
        return viewCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsShare(String isShare) {
        this.isShare = isShare;
    }

    public void setMarketOrder(String marketOrder) {
        this.marketOrder = marketOrder;
    }

    public void setMarketPic(String marketPic) {
        this.marketPic = marketPic;
    }

    public void setMarketTitle(String marketTitle) {
        this.marketTitle = marketTitle;
    }

    public void setMarketUrl(String marketUrl) {
        this.marketUrl = marketUrl;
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

    public void setViewArgs(String viewArgs) {
        this.viewArgs = viewArgs;
    }

    public void setViewCode(String viewCode) {
        this.viewCode = viewCode;
    }
}
