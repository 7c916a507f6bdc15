/*
 * Holds one item record of thirteen String fields in a Basebean subclass, each with a plain getter
 * and setter and no checks or derived values. FindJobberListBean uses it as its item type.
 */
package com.valberix.mobile.android.bean.postcompany;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

public class FindJobberBean extends Basebean {

    /**
     * A String, not a boolean, so callers test its text, and it is null until set.
     */
    private String hasVideo;
    private String headPic;
    private String highestEdu;
    private String hopeCity;
    /**
     * hopeSalary and workYears are text, so any numeric comparison or range filter needs the
     * caller to parse them and handle null or non-numeric values.
     */
    private String hopeSalary;
    private String profession;
    /**
     * resumeId and userId are separate fields with no link enforced here, so either can be set
     * without the other.
     */
    private String resumeId;
    private String resumeName;
    private String school;
    /**
     * updateTime is stored as given, with no date parsing or format check.
     */
    private String updateTime;
    private String userId;
    private String userName;
    private String workYears;

    public String getHasVideo() {
        return hasVideo;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getHighestEdu() {
        return highestEdu;
    }

    public String getHopeCity() {
        return hopeCity;
    }

    public String getHopeSalary() {
        return hopeSalary;
    }

    public String getProfession() {
        return profession;
    }

    public String getResumeId() {
        return resumeId;
    }

    public String getResumeName() {
        return resumeName;
    }

    public String getSchool() {
        return school;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getWorkYears() {
        return workYears;
    }

    public void setHasVideo(String hasVideo) {
        this.hasVideo = hasVideo;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setHighestEdu(String highestEdu) {
        this.highestEdu = highestEdu;
    }

    public void setHopeCity(String hopeCity) {
        this.hopeCity = hopeCity;
    }

    public void setHopeSalary(String hopeSalary) {
        this.hopeSalary = hopeSalary;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setResumeId(String resumeId) {
        this.resumeId = resumeId;
    }

    public void setResumeName(String resumeName) {
        this.resumeName = resumeName;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWorkYears(String workYears) {
        this.workYears = workYears;
    }
}
