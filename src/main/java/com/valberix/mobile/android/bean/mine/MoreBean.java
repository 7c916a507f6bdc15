/*
 * Describes one activity entry: id, activityName, activityIcon and activityUrl, plus the same
 * share set as CommeBean (isShare and share title, summary, picture and URL). All nine values are
 * Strings with plain getters and setters.
 */
package com.valberix.mobile.android.bean.mine;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

public class MoreBean extends Basebean {

    private String activityIcon;
    private String activityName;
    /**
     * activityUrl and shareUrl are separate fields, so the address opened and the address shared
     * can differ.
     */
    private String activityUrl;
    private String id;
    /**
     * isShare is text, so whether the share fields apply is decided by comparing strings; null
     * means it was never set.
     */
    private String isShare;
    private String sharePic;
    private String shareSummary;
    private String shareTitle;
    private String shareUrl;

    public String getActivityIcon() {
        return activityIcon;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public String getId() {
        return id;
    }

    public String getIsShare() {
        return isShare;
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

    public void setActivityIcon(String activityIcon) {
        this.activityIcon = activityIcon;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsShare(String isShare) {
        this.isShare = isShare;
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
