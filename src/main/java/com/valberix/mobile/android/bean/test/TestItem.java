/*
 * Holds one record of fields with plain getters and setters, extends Basebean and is marked
 * Serializable so instances can be written through Java serialization. Every accessor reads or
 * writes one private field directly, with no validation, copying or derived values, so whatever a
 * caller or mapper sets is returned unchanged. Identifier-like and count fields are int, time
 * fields are long and the rest are String. No field depends on another, so setters can be called
 * in any order.
 */
package com.valberix.mobile.android.bean.test;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

import java.io.Serializable;

public class TestItem extends Basebean implements Serializable{

    /**
     * Each String field starts as null and each int or long field starts as 0 until its setter
     * runs, so a 0 from an int or long getter cannot be told apart from a value that was never
     * set.
     */
    private String chanceCode;
    private String chanceSource;
    /**
     * Kept as a raw long with no unit conversion or formatting here; the same holds for recTime,
     * recToTime and reserveTime.
     */
    private long createTime;
    private String entpLogo;
    private String hrInternalState;
    /**
     * hrUserId, id, postEntpId, postId, recruitId, talResumeId and talUserId are int, while
     * FeedbackItemBean keeps the same-named values as String, so moving data between the two beans
     * needs an explicit conversion, for example Integer.parseInt on the String side, which throws
     * on empty or non-numeric text.
     */
    private int hrUserId;
    private int id;
    /**
     * isViewed is a String, not a boolean; the getter returns whatever text was set, and nothing
     * here parses it or checks it against allowed values.
     */
    private String isViewed;
    private String liveRecruitState;
    private int postEntpId;
    private String postEntpName;
    private int postId;
    private String postName;
    private String postReward;
    private String postRewardStatus;
    /**
     * recTime and recToTime are separate fields; nothing here checks that one comes before the
     * other or fills one from the other.
     */
    private long recTime;
    private long recToTime;
    private String recruitCode;
    private int recruitId;
    private long reserveTime;
    private String resumeAttachName;
    private String resumeAttachPath;
    private String status;
    /**
     * talAge is an int and talBirthYear a String, stored independently, so setting one never
     * updates the other and the two can disagree.
     */
    private int talAge;
    private String talBirthYear;
    private String talEduBackground;
    private String talHandleState;
    private String talMobile;
    private String talName;
    private String talPic;
    private String talPost;
    private int talResumeId;
    private String talSalary;
    private String talSex;
    private int talUserId;
    /**
     * talVideo is an int here but a String in FeedbackItemBean.
     */
    private int talVideo;
    private String talWorkcity;
    private String talWorklife;

    /**
     * Getters hand back the stored reference or primitive as is; for String fields that is null
     * when the setter was never called.
     */
    public String getChanceCode() {
        return chanceCode;
    }

    public String getChanceSource() {
        return chanceSource;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getEntpLogo() {
        return entpLogo;
    }

    public String getHrInternalState() {
        return hrInternalState;
    }

    public int getHrUserId() {
        return hrUserId;
    }

    public int getId() {
        return id;
    }

    public String getIsViewed() {
        return isViewed;
    }

    public String getLiveRecruitState() {
        return liveRecruitState;
    }

    public int getPostEntpId() {
        return postEntpId;
    }

    public String getPostEntpName() {
        return postEntpName;
    }

    public int getPostId() {
        return postId;
    }

    public String getPostName() {
        return postName;
    }

    public String getPostReward() {
        return postReward;
    }

    public String getPostRewardStatus() {
        return postRewardStatus;
    }

    public long getRecTime() {
        return recTime;
    }

    public long getRecToTime() {
        return recToTime;
    }

    public String getRecruitCode() {
        return recruitCode;
    }

    public int getRecruitId() {
        return recruitId;
    }

    public long getReserveTime() {
        return reserveTime;
    }

    public String getResumeAttachName() {
        return resumeAttachName;
    }

    public String getResumeAttachPath() {
        return resumeAttachPath;
    }

    public String getStatus() {
        return status;
    }

    public int getTalAge() {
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

    public String getTalPic() {
        return talPic;
    }

    public String getTalPost() {
        return talPost;
    }

    public int getTalResumeId() {
        return talResumeId;
    }

    public String getTalSalary() {
        return talSalary;
    }

    public String getTalSex() {
        return talSex;
    }

    public int getTalUserId() {
        return talUserId;
    }

    public int getTalVideo() {
        return talVideo;
    }

    public String getTalWorkcity() {
        return talWorkcity;
    }

    public String getTalWorklife() {
        return talWorklife;
    }

    /**
     * Setters accept any value, including null for String fields and negative numbers for int and
     * long fields, and overwrite the previous value without checks or side effects on other
     * fields.
     */
    public void setChanceCode(String chanceCode) {
        this.chanceCode = chanceCode;
    }

    public void setChanceSource(String chanceSource) {
        this.chanceSource = chanceSource;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setEntpLogo(String entpLogo) {
        this.entpLogo = entpLogo;
    }

    public void setHrInternalState(String hrInternalState) {
        this.hrInternalState = hrInternalState;
    }

    public void setHrUserId(int hrUserId) {
        this.hrUserId = hrUserId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsViewed(String isViewed) {
        this.isViewed = isViewed;
    }

    public void setLiveRecruitState(String liveRecruitState) {
        this.liveRecruitState = liveRecruitState;
    }

    public void setPostEntpId(int postEntpId) {
        this.postEntpId = postEntpId;
    }

    public void setPostEntpName(String postEntpName) {
        this.postEntpName = postEntpName;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public void setPostReward(String postReward) {
        this.postReward = postReward;
    }

    public void setPostRewardStatus(String postRewardStatus) {
        this.postRewardStatus = postRewardStatus;
    }

    public void setRecTime(long recTime) {
        this.recTime = recTime;
    }

    public void setRecToTime(long recToTime) {
        this.recToTime = recToTime;
    }

    public void setRecruitCode(String recruitCode) {
        this.recruitCode = recruitCode;
    }

    public void setRecruitId(int recruitId) {
        this.recruitId = recruitId;
    }

    public void setReserveTime(long reserveTime) {
        this.reserveTime = reserveTime;
    }

    public void setResumeAttachName(String resumeAttachName) {
        this.resumeAttachName = resumeAttachName;
    }

    public void setResumeAttachPath(String resumeAttachPath) {
        this.resumeAttachPath = resumeAttachPath;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTalAge(int talAge) {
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

    public void setTalPic(String talPic) {
        this.talPic = talPic;
    }

    public void setTalPost(String talPost) {
        this.talPost = talPost;
    }

    public void setTalResumeId(int talResumeId) {
        this.talResumeId = talResumeId;
    }

    public void setTalSalary(String talSalary) {
        this.talSalary = talSalary;
    }

    public void setTalSex(String talSex) {
        this.talSex = talSex;
    }

    public void setTalUserId(int talUserId) {
        this.talUserId = talUserId;
    }

    /**
     * Takes an int, so a caller holding the String form used by FeedbackItemBean must convert it
     * first.
     */
    public void setTalVideo(int talVideo) {
        this.talVideo = talVideo;
    }

    public void setTalWorkcity(String talWorkcity) {
        this.talWorkcity = talWorkcity;
    }

    public void setTalWorklife(String talWorklife) {
        this.talWorklife = talWorklife;
    }
}
