/*
 * Holds one record of String and long fields with plain getters and setters, extending Basebean.
 * Each accessor reads or writes one private field with no validation or conversion, so values come
 * back exactly as set. Four times appear twice, as a raw long and as a separate String (createTime
 * and createFmtTime, recTime and recFmtTime, recToTime and recToFmtTime, reserveTime and
 * reserveFmtTime), and the two halves of each pair are set independently. Unlike TestItem, the
 * class itself does not implement Serializable and keeps its identifiers and talAge as String.
 */
package com.valberix.mobile.android.bean.toudiFeedback;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

public class FeedbackItemBean extends Basebean {

    private String chanceCode;
    private String chanceSource;
    /**
     * createFmtTime is never derived from createTime; a caller that changes one must set the other
     * too, or the two can disagree. The same applies to recFmtTime, recToFmtTime and
     * reserveFmtTime with their long partners.
     */
    private String createFmtTime;
    private long createTime;
    private String hrInternalState;
    /**
     * hrUserId, id, postEntpId, postId, recruitId, talResumeId and talUserId are String here, so
     * an empty or non-numeric value is stored as given, and an unset one reads back as null rather
     * than the 0 TestItem would return.
     */
    private String hrUserId;
    private String id;
    /**
     * isDirectReco and isViewed are plain Strings; nothing here parses them to boolean or checks
     * them against allowed values.
     */
    private String isDirectReco;
    private String isViewed;
    private String liveRecruitState;
    private String postEntpId;
    private String postId;
    private String proName;
    private String recFmtTime;
    private long recTime;
    private String recToFmtTime;
    private long recToTime;
    private String recommendLog;
    private String recruitId;
    private String reserveFmtTime;
    private long reserveTime;
    private String schoolName;
    /**
     * Each stal-prefixed field sits beside a tal-prefixed field with the same suffix, such as
     * stalSalary and talSalary; each has its own getter and setter, and neither is copied into the
     * other.
     */
    private String stalEduBackground;
    private String stalHandleState;
    private String stalSalary;
    private String stalWorkcity;
    private String stalWorklife;
    private String status;
    /**
     * talAge is a String here, so unlike TestItem an unset value is null rather than 0, and any
     * text, not only a number, can be stored.
     */
    private String talAge;
    private String talBirthYear;
    private String talEduBackground;
    private String talHandleState;
    private String talMobile;
    private String talName;
    /**
     * talNowPosition, proName, schoolName, recommendLog, createFmtTime and videoIviewId have no
     * counterpart in TestItem, so data moved from TestItem leaves them null.
     */
    private String talNowPosition;
    private String talPic;
    private String talPost;
    private String talResumeId;
    private String talSalary;
    private String talSex;
    private String talUserId;
    private String talVideo;
    private String talWorkcity;
    private String talWorklife;
    private String videoIviewId;

    /**
     * Getters return null for any String field whose setter was never called, and 0 for the four
     * long time fields.
     */
    public String getChanceCode() {
        return chanceCode;
    }

    public String getChanceSource() {
        return chanceSource;
    }

    public String getCreateFmtTime() {
        return createFmtTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getHrInternalState() {
        return hrInternalState;
    }

    public String getHrUserId() {
        return hrUserId;
    }

    public String getId() {
        return id;
    }

    public String getIsDirectReco() {
        return isDirectReco;
    }

    public String getIsViewed() {
        return isViewed;
    }

    public String getLiveRecruitState() {
        return liveRecruitState;
    }

    public String getPostEntpId() {
        return postEntpId;
    }

    public String getPostId() {
        return postId;
    }

    public String getProName() {
        return proName;
    }

    public String getRecFmtTime() {
        return recFmtTime;
    }

    public long getRecTime() {
        return recTime;
    }

    public String getRecToFmtTime() {
        return recToFmtTime;
    }

    public long getRecToTime() {
        return recToTime;
    }

    public String getRecommendLog() {
        return recommendLog;
    }

    public String getRecruitId() {
        return recruitId;
    }

    public String getReserveFmtTime() {
        return reserveFmtTime;
    }

    public long getReserveTime() {
        return reserveTime;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getStalEduBackground() {
        return stalEduBackground;
    }

    public String getStalHandleState() {
        return stalHandleState;
    }

    public String getStalSalary() {
        return stalSalary;
    }

    public String getStalWorkcity() {
        return stalWorkcity;
    }

    public String getStalWorklife() {
        return stalWorklife;
    }

    public String getStatus() {
        return status;
    }

    public String getTalAge() {
        return talAge;
    }

    public String getTalBirthYear() {
        return talBirthYear;
    }

    public String getTalEduBackground() {
        return talEduBackground;
    }

    public String getTalHandleState() {
        return talHandleState;
    }

    public String getTalMobile() {
        return talMobile;
    }

    public String getTalName() {
        return talName;
    }

    public String getTalNowPosition() {
        return talNowPosition;
    }

    public String getTalPic() {
        return talPic;
    }

    public String getTalPost() {
        return talPost;
    }

    public String getTalResumeId() {
        return talResumeId;
    }

    public String getTalSalary() {
        return talSalary;
    }

    public String getTalSex() {
        return talSex;
    }

    public String getTalUserId() {
        return talUserId;
    }

    public String getTalVideo() {
        return talVideo;
    }

    public String getTalWorkcity() {
        return talWorkcity;
    }

    public String getTalWorklife() {
        return talWorklife;
    }

    public String getVideoIviewId() {
        return videoIviewId;
    }

    /**
     * Setters store the argument as passed, including null, and change no other field.
     */
    public void setChanceCode(String chanceCode) {
        this.chanceCode = chanceCode;
    }

    public void setChanceSource(String chanceSource) {
        this.chanceSource = chanceSource;
    }

    public void setCreateFmtTime(String createFmtTime) {
        this.createFmtTime = createFmtTime;
    }

    /**
     * Updating createTime leaves createFmtTime as it was, and setCreateFmtTime likewise leaves
     * createTime alone.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setHrInternalState(String hrInternalState) {
        this.hrInternalState = hrInternalState;
    }

    public void setHrUserId(String hrUserId) {
        this.hrUserId = hrUserId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDirectReco(String isDirectReco) {
        this.isDirectReco = isDirectReco;
    }

    public void setIsViewed(String isViewed) {
        this.isViewed = isViewed;
    }

    public void setLiveRecruitState(String liveRecruitState) {
        this.liveRecruitState = liveRecruitState;
    }

    public void setPostEntpId(String postEntpId) {
        this.postEntpId = postEntpId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public void setRecFmtTime(String recFmtTime) {
        this.recFmtTime = recFmtTime;
    }

    public void setRecTime(long recTime) {
        this.recTime = recTime;
    }

    public void setRecToFmtTime(String recToFmtTime) {
        this.recToFmtTime = recToFmtTime;
    }

    public void setRecToTime(long recToTime) {
        this.recToTime = recToTime;
    }

    public void setRecommendLog(String recommendLog) {
        this.recommendLog = recommendLog;
    }

    public void setRecruitId(String recruitId) {
        this.recruitId = recruitId;
    }

    public void setReserveFmtTime(String reserveFmtTime) {
        this.reserveFmtTime = reserveFmtTime;
    }

    /**
     * Setting reserveTime does not touch reserveFmtTime; both must be set to keep them consistent.
     */
    public void setReserveTime(long reserveTime) {
        this.reserveTime = reserveTime;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setStalEduBackground(String stalEduBackground) {
        this.stalEduBackground = stalEduBackground;
    }

    public void setStalHandleState(String stalHandleState) {
        this.stalHandleState = stalHandleState;
    }

    public void setStalSalary(String stalSalary) {
        this.stalSalary = stalSalary;
    }

    public void setStalWorkcity(String stalWorkcity) {
        this.stalWorkcity = stalWorkcity;
    }

    public void setStalWorklife(String stalWorklife) {
        this.stalWorklife = stalWorklife;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTalAge(String talAge) {
        this.talAge = talAge;
    }

    public void setTalBirthYear(String talBirthYear) {
        this.talBirthYear = talBirthYear;
    }

    public void setTalEduBackground(String talEduBackground) {
        this.talEduBackground = talEduBackground;
    }

    public void setTalHandleState(String talHandleState) {
        this.talHandleState = talHandleState;
    }

    public void setTalMobile(String talMobile) {
        this.talMobile = talMobile;
    }

    public void setTalName(String talName) {
        this.talName = talName;
    }

    public void setTalNowPosition(String talNowPosition) {
        this.talNowPosition = talNowPosition;
    }

    public void setTalPic(String talPic) {
        this.talPic = talPic;
    }

    public void setTalPost(String talPost) {
        this.talPost = talPost;
    }

    public void setTalResumeId(String talResumeId) {
        this.talResumeId = talResumeId;
    }

    public void setTalSalary(String talSalary) {
        this.talSalary = talSalary;
    }

    public void setTalSex(String talSex) {
        this.talSex = talSex;
    }

    public void setTalUserId(String talUserId) {
        this.talUserId = talUserId;
    }

    /**
     * Takes a String here, whereas TestItem.setTalVideo takes an int.
     */
    public void setTalVideo(String talVideo) {
        this.talVideo = talVideo;
    }

    public void setTalWorkcity(String talWorkcity) {
        this.talWorkcity = talWorkcity;
    }

    public void setTalWorklife(String talWorklife) {
        this.talWorklife = talWorklife;
    }

    public void setVideoIviewId(String videoIviewId) {
        this.videoIviewId = videoIviewId;
    }
}
