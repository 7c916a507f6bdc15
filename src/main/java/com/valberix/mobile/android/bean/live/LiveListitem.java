/*
 * Holds one live list entry as flat fields, set and read through matching setters and getters with
 * no conversion, validation or derived values. String fields stay null until set. praiseSum is an
 * int that defaults to 0, so callers cannot tell a missing count from a count of zero. The three
 * pull URLs and the two playback fields are stored independently, and nothing here chooses between
 * them. Serializable lets the entry be passed whole.
 */
package com.valberix.mobile.android.bean.live;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

import java.io.Serializable;

public class LiveListitem extends Basebean implements Serializable{

    private String accessType;
    private String liveCover;
    private String entpId;
    /**
     * Each pull URL field is separate from the others. Setting one leaves the rest untouched, so
     * callers decide which stream address to use.
     */
    private String hlsPullUrl;
    private String entpName;
    private String liveType;
    private String liveTitle;
    private String userName;
    private String recruitPostx;
    private String httpPullUrl;
    private String headPic;
    private String userId;
    private String rtmpPullUrl;
    private String roomid;
    /**
     * playbackId and playbackUrl are set separately and are never checked against each other.
     */
    private String playbackId;
    private String playbackUrl;
    private String liveId;
    /**
     * The only numeric field. It cannot be null, so getPraiseSum returns 0 before setPraiseSum
     * runs.
     */
    private int praiseSum;

    public void setAccessType(String accessType) {
        this.accessType = accessType;
    }

    public void setLiveCover(String liveCover) {
        this.liveCover = liveCover;
    }

    public void setEntpId(String entpId) {
        this.entpId = entpId;
    }

    public void setHlsPullUrl(String hlsPullUrl) {
        this.hlsPullUrl = hlsPullUrl;
    }

    public void setEntpName(String entpName) {
        this.entpName = entpName;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setRecruitPostx(String recruitPostx) {
        this.recruitPostx = recruitPostx;
    }

    public void setHttpPullUrl(String httpPullUrl) {
        this.httpPullUrl = httpPullUrl;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRtmpPullUrl(String rtmpPullUrl) {
        this.rtmpPullUrl = rtmpPullUrl;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public void setPlaybackId(String playbackId) {
        this.playbackId = playbackId;
    }

    public void setPlaybackUrl(String playbackUrl) {
        this.playbackUrl = playbackUrl;
    }

    public void setPraiseSum(int praiseSum) {
        this.praiseSum = praiseSum;
    }

    public String getAccessType() {
        return accessType;
    }

    public String getLiveCover() {
        return liveCover;
    }

    public String getEntpId() {
        return entpId;
    }

    public String getHlsPullUrl() {
        return hlsPullUrl;
    }

    public String getEntpName() {
        return entpName;
    }

    public String getLiveType() {
        return liveType;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public String getUserName() {
        return userName;
    }

    public String getRecruitPostx() {
        return recruitPostx;
    }

    public String getHttpPullUrl() {
        return httpPullUrl;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getUserId() {
        return userId;
    }

    public String getRtmpPullUrl() {
        return rtmpPullUrl;
    }

    public String getRoomid() {
        return roomid;
    }

    public String getPlaybackId() {
        return playbackId;
    }

    public String getPlaybackUrl() {
        return playbackUrl;
    }

    public int getPraiseSum() {
        return praiseSum;
    }

    /**
     * liveId is declared with the other strings but its accessors sit last; like them, it is null
     * until setLiveId runs.
     */
    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }
}
