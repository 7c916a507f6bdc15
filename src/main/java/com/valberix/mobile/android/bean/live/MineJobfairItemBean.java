/*
 * Holds one job fair entry listed for the user, stored as plain fields whose setters and getters
 * do no conversion. String fields are null until set. startTime is a long that defaults to 0,
 * while endTime and liveTime are strings, so callers receive start and end times in different
 * forms and must handle them separately. Serializable lets the entry be passed whole.
 */
package com.valberix.mobile.android.bean.live;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

import java.io.Serializable;

public class MineJobfairItemBean extends Basebean implements Serializable{

    private String liveCover;
    private String headPic;
    private String entpId;
    private String recruitPostx;
    /**
     * state and stateRemark are set independently; this class does not keep them consistent with
     * each other.
     */
    private String state;
    private String userName;
    private String entpLogo;
    private String stateRemark;
    /**
     * The only numeric field. getStartTime returns 0 before setStartTime runs, and no unit or
     * epoch is applied here.
     */
    private long startTime;
    /**
     * Text, unlike startTime. Nothing here converts between the two or checks that the end comes
     * after the start.
     */
    private String endTime;
    /**
     * previewId is held as a plain string identifier with no format check.
     */
    private String previewId;
    private String entpName;
    private String liveTitle;
    private String liveTime;
    private String userId;

    public String getEndTime() {
        return endTime;
    }

    public String getEntpId() {
        return entpId;
    }

    public String getEntpLogo() {
        return entpLogo;
    }

    public String getEntpName() {
        return entpName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getLiveCover() {
        return liveCover;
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

    public String getRecruitPostx() {
        return recruitPostx;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getState() {
        return state;
    }

    public String getStateRemark() {
        return stateRemark;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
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

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setLiveCover(String liveCover) {
        this.liveCover = liveCover;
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

    public void setRecruitPostx(String recruitPostx) {
        this.recruitPostx = recruitPostx;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStateRemark(String stateRemark) {
        this.stateRemark = stateRemark;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
