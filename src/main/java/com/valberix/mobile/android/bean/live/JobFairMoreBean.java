/*
 * Describes one live webcast entry: its pull URLs, room and account identifiers, and display text.
 * It can be passed between Android components as a Parcelable. Every field starts as an empty
 * string, and most setters route their input through StringUtil.normalize before storing it, so
 * getters return the normalized form. Parceling goes through writeToParcel and the protected
 * Parcel constructor, which must write and read the same fields in the same order. CREATOR is the
 * entry point Android uses to rebuild instances, and setLiveType feeds two fields at once.
 */
package com.valberix.mobile.android.bean.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;
import com.talnodor.martian.utils.StringUtil;

public class JobFairMoreBean extends Basebean implements Parcelable {

    /**
     * Because each field starts as an empty string, every getter on a freshly constructed instance
     * returns a non-null value.
     */
    private String webcastType = "";
    private String httpPullUrl = "";
    private String webcastCover = "";
    private String hlsPullUrl = "";
    private String entpId = "";
    private String rtmpPullUrl = "";
    private String webcastTitle = "";
    private String praiseSum = "";
    private String webcastFlag = "";
    private String headPic = "";
    private String entpName = "";
    private String online = "";
    private String nimAccid = "";
    private String expectPost = "";
    private String castLabel = "";
    private String roomid = "";
    private String playbackUrl = "";
    private String nimTid = "";
    private String userId = "";
    private String userName = "";
    private String webcastId = "";
    private String liveType = "";
    /**
     * accessType is the only field whose setter skips StringUtil.normalize, so it holds exactly
     * what was passed in.
     */
    private String accessType = "";
    /**
     * type is written only by setLiveType. Neither type nor accessType goes into the Parcel, so an
     * instance rebuilt by createFromParcel keeps the empty-string initializer for both.
     */
    private String type = "";


    /**
     * Leaves every field at its empty-string initializer; values arrive afterwards through the
     * setters.
     */
    public JobFairMoreBean() {
    }

    public String getAccessType() {
        return accessType;
    }

    public String getCastLabel() {
        return castLabel;
    }

    public String getEntpId() {
        return entpId;
    }

    public String getEntpName() {
        return entpName;
    }

    public String getExpectPost() {
        return expectPost;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getHlsPullUrl() {
        return hlsPullUrl;
    }

    public String getHttpPullUrl() {
        return httpPullUrl;
    }

    public String getLiveType() {
        return liveType;
    }

    public String getNimAccid() {
        return nimAccid;
    }

    public String getNimTid() {
        return nimTid;
    }

    public String getOnline() {
        return online;
    }

    public String getPlaybackUrl() {
        return playbackUrl;
    }

    public String getPraiseSum() {
        return praiseSum;
    }

    public String getRoomid() {
        return roomid;
    }

    public String getRtmpPullUrl() {
        return rtmpPullUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getWebcastCover() {
        return webcastCover;
    }

    public String getWebcastFlag() {
        return webcastFlag;
    }

    public String getWebcastId() {
        return webcastId;
    }

    public String getWebcastTitle() {
        return webcastTitle;
    }

    public String getWebcastType() {
        return webcastType;
    }

    // live type exactly as passed to setLiveType, without normalization
    public String getintLiveType() {
        return type;
    }

    public void setAccessType(String accessType) {
        this.accessType = accessType;
    }

    public void setCastLabel(String castLabel) {
        this.castLabel = StringUtil.normalize(castLabel);
    }

    public void setEntpId(String entpId) {
        this.entpId = StringUtil.normalize(entpId);
    }

    public void setEntpName(String entpName) {
        this.entpName = StringUtil.normalize(entpName);
    }

    public void setExpectPost(String expectPost) {
        this.expectPost = StringUtil.normalize(expectPost);
    }

    public void setHeadPic(String headPic) {
        this.headPic = StringUtil.normalize(headPic);
    }

    public void setHlsPullUrl(String hlsPullUrl) {
        this.hlsPullUrl = StringUtil.normalize(hlsPullUrl);
    }

    public void setHttpPullUrl(String httpPullUrl) {
        this.httpPullUrl = StringUtil.normalize(httpPullUrl);
    }

    /**
     * Stores the argument twice, so the two copies can differ. After setLiveType(x), getLiveType()
     * returns StringUtil.normalize(x) while getintLiveType() returns x. After a Parcel round trip,
     * only the normalized liveType survives.
     */
    public void setLiveType(String liveType) {
        this.liveType = StringUtil.normalize(liveType);
        this.type = liveType;
    }

    public void setNimAccid(String nimAccid) {
        this.nimAccid = StringUtil.normalize(nimAccid);
    }

    public void setNimTid(String nimTid) {
        this.nimTid = StringUtil.normalize(nimTid);
    }

    public void setOnline(String online) {
        this.online =StringUtil.normalize(online);
    }

    public void setPlaybackUrl(String playbackUrl) {
        this.playbackUrl = StringUtil.normalize(playbackUrl);
    }

    public void setPraiseSum(String praiseSum) {
        this.praiseSum = StringUtil.normalize(praiseSum);
    }

    public void setRoomid(String roomid) {
        this.roomid = StringUtil.normalize(roomid);
    }

    public void setRtmpPullUrl(String rtmpPullUrl) {
        this.rtmpPullUrl = StringUtil.normalize(rtmpPullUrl);
    }

    public void setUserId(String userId) {
        this.userId = StringUtil.normalize(userId);
    }

    public void setUserName(String userName) {
        this.userName = StringUtil.normalize(userName);
    }

    public void setWebcastCover(String webcastCover) {
        this.webcastCover =StringUtil.normalize(webcastCover);
    }

    public void setWebcastFlag(String webcastFlag) {
        this.webcastFlag =StringUtil.normalize(webcastFlag);
    }

    public void setWebcastId(String webcastId) {
        this.webcastId = StringUtil.normalize(webcastId);
    }

    public void setWebcastTitle(String webcastTitle) {
        this.webcastTitle = StringUtil.normalize(webcastTitle);
    }

    public void setWebcastType(String webcastType) {
        this.webcastType = StringUtil.normalize(webcastType);
    }

    /**
     * Required by the Parcelable contract. Android calls createFromParcel to rebuild an instance
     * and newArray to allocate a typed array whose slots start out null.
     */
    public static final Creator<JobFairMoreBean> CREATOR = new Creator<JobFairMoreBean>() {
        @Override
        public JobFairMoreBean createFromParcel(Parcel source) {
            return new JobFairMoreBean(source);
        }

        @Override
        public JobFairMoreBean[] newArray(int size) {
            return new JobFairMoreBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning zero declares that the parcel holds no file descriptors; all content written
        // here is strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 22 string fields in a fixed sequence, and the Parcel constructor reads them back
        // by position. Inserting, removing or reordering a write without making the same change
        // there shifts every later value into the wrong field.
        dest.writeString(this.webcastType);
        dest.writeString(this.httpPullUrl);
        dest.writeString(this.webcastCover);
        dest.writeString(this.hlsPullUrl);
        dest.writeString(this.entpId);
        dest.writeString(this.rtmpPullUrl);
        dest.writeString(this.webcastTitle);
        dest.writeString(this.praiseSum);
        dest.writeString(this.webcastFlag);
        dest.writeString(this.headPic);
        dest.writeString(this.entpName);
        dest.writeString(this.online);
        dest.writeString(this.nimAccid);
        dest.writeString(this.expectPost);
        dest.writeString(this.castLabel);
        dest.writeString(this.roomid);
        dest.writeString(this.playbackUrl);
        dest.writeString(this.nimTid);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.webcastId);
        dest.writeString(this.liveType);
    }

    protected JobFairMoreBean(Parcel in) {
        // Reads in exactly the order writeToParcel wrote. Parcel.readString returns null when a
        // null string was written, so a field restored here can be null despite its empty-string
        // initializer.
        this.webcastType = in.readString();
        this.httpPullUrl = in.readString();
        this.webcastCover = in.readString();
        this.hlsPullUrl = in.readString();
        this.entpId = in.readString();
        this.rtmpPullUrl = in.readString();
        this.webcastTitle = in.readString();
        this.praiseSum = in.readString();
        this.webcastFlag = in.readString();
        this.headPic = in.readString();
        this.entpName = in.readString();
        this.online = in.readString();
        this.nimAccid = in.readString();
        this.expectPost = in.readString();
        this.castLabel = in.readString();
        this.roomid = in.readString();
        this.playbackUrl = in.readString();
        this.nimTid = in.readString();
        this.userId = in.readString();
        this.userName = in.readString();
        this.webcastId = in.readString();
        this.liveType = in.readString();
    }
}
