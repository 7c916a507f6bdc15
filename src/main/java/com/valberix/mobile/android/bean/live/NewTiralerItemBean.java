/*
 * Holds one entry in the NewTiraler list as plain fields, read and written through matching
 * getters and setters with no conversion between them. Strings start as null. startTime is a long,
 * and liveState and status are ints; all three start at 0, so an unset value cannot be told apart
 * from an explicit zero. endTime and liveTime stay strings while startTime is numeric.
 * Serializable lets the entry be passed whole.
 */
package com.valberix.mobile.android.bean.live;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

import java.io.Serializable;

public class NewTiralerItemBean extends Basebean implements Serializable{

    private String liveCover;
    private String liveTime;
    private String entpId;
    private String recruitPostx;
    /**
     * previewId is stored as given, with no check for null or format.
     */
    private String previewId;
    private String entpName;
    private String liveTitle;
    /**
     * A numeric start time kept beside a text endTime. This class neither converts one to the
     * other nor compares them.
     */
    private long startTime;
    private String endTime;
    private String headPic;
    private String entpLogo;
    /**
     * followState is text while liveState and status are ints, so follow checks compare strings
     * and state checks compare numbers.
     */
    private String followState;
    private int liveState;
    /**
     * status and liveState are independent ints with no range check; setting one never changes the
     * other.
     */
    private int status;
    private String userName;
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

    public String getFollowState() {
        return followState;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getLiveCover() {
        return liveCover;
    }

    public int getLiveState() {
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

    public String getRecruitPostx() {
        return recruitPostx;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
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

    public void setFollowState(String followState) {
        this.followState = followState;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setLiveCover(String liveCover) {
        this.liveCover = liveCover;
    }

    public void setLiveState(int liveState) {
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

    public void setRecruitPostx(String recruitPostx) {
        this.recruitPostx = recruitPostx;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
