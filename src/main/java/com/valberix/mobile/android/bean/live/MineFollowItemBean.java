/*
 * Holds one followed-entry record as nine string fields. Each is stored and returned unchanged by
 * its setter and getter and is null until set. liveState and liveTime are kept as text, so any
 * comparison or date handling happens in callers. Serializable lets the record be passed whole.
 */
package com.valberix.mobile.android.bean.live;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

import java.io.Serializable;

public class MineFollowItemBean extends Basebean implements Serializable{

    private String liveCover;
    private String liveTime;
    private String entpId;
    private String entpLogo;
    /**
     * followId and previewId are separate identifiers. Setting one does not touch the other, and
     * neither is checked for uniqueness here.
     */
    private String followId;
    /**
     * Stored as a string, so comparisons against it must use equals rather than ==.
     */
    private String liveState;
    private String previewId;
    private String entpName;
    private String liveTitle;

    public String getEntpId() {
        return entpId;
    }

    public String getEntpLogo() {
        return entpLogo;
    }

    public String getEntpName() {
        return entpName;
    }

    public String getFollowId() {
        return followId;
    }

    public String getLiveCover() {
        return liveCover;
    }

    public String getLiveState() {
        return liveState;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public String getPreviewId() {
        return previewId;
    }

    public void setEntpId(String entpId) {
        this.entpId = entpId;
    }

    public void setEntpLogo(String entpLogo) {
        this.entpLogo = entpLogo;
    }

    public void setEntpName(String entpName) {
        this.entpName = entpName;
    }

    public void setFollowId(String followId) {
        this.followId = followId;
    }

    public void setLiveCover(String liveCover) {
        this.liveCover = liveCover;
    }

    public void setLiveState(String liveState) {
        this.liveState = liveState;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public void setPreviewId(String previewId) {
        this.previewId = previewId;
    }
}
