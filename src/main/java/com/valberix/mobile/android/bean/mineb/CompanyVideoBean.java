/*
 * Holds eight String fields, read and written through plain accessors that neither check nor
 * convert values, so any field left unset reads as null.
 */
package com.valberix.mobile.android.bean.mineb;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

public class CompanyVideoBean extends Basebean{
    /**
     * entpAuthStatus and videoShowStatus are separate status strings; nothing here ties one to the
     * other or limits their values, so callers must interpret and null-check both.
     */
    private String entpAuthStatus;
    private String entpId;
    private String entpLicence;
    private String videoAuditRemark;
    /**
     * videoCover, videoId and videoPath are set independently, so a bean can carry a path with no
     * cover or id, and callers should not assume all three are present together.
     */
    private String videoCover;
    private String videoId;
    private String videoPath;
    private String videoShowStatus;

    public String getEntpAuthStatus() {
        return entpAuthStatus;
    }

    public String getEntpId() {
        return entpId;
    }

    public String getEntpLicence() {
        return entpLicence;
    }

    public String getVideoAuditRemark() {
        return videoAuditRemark;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getVideoShowStatus() {
        return videoShowStatus;
    }

    public void setEntpAuthStatus(String entpAuthStatus) {
        this.entpAuthStatus = entpAuthStatus;
    }

    public void setEntpId(String entpId) {
        this.entpId = entpId;
    }

    public void setEntpLicence(String entpLicence) {
        this.entpLicence = entpLicence;
    }

    public void setVideoAuditRemark(String videoAuditRemark) {
        this.videoAuditRemark = videoAuditRemark;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setVideoShowStatus(String videoShowStatus) {
        this.videoShowStatus = videoShowStatus;
    }
}
