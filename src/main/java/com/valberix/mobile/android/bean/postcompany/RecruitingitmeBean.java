/*
 * Holds one recruiting-list item as String fields and a postWeal list, read and written through
 * plain getters and setters that do no checking or conversion. RecyitListBasen uses this type as
 * its element type, so renaming or retyping a field here changes what that list's items carry.
 */
package com.valberix.mobile.android.bean.postcompany;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

import java.util.List;

/**
 * Has the same fields as PostRecommedItemBean plus hasVideo, yet shares no type with it beyond
 * Basebean.
 */
public class RecruitingitmeBean extends Basebean{

    private String entpId;
    private String entpLogo;
    private String entpName;
    /**
     * Kept as a String rather than a boolean, so code that shows a video marker must compare the
     * text itself and handle null when the value was never set.
     */
    private String hasVideo;
    private String lowestEdu;
    private String postId;
    private String postName;
    private String postSalary;
    /**
     * The getter and setter pass this reference through unchanged, so the bean and its caller
     * share one list object. It stays null until setPostWeal runs.
     */
    private java.util.List<String> postWeal;
    private String updateTime;
    private String userId;
    private String workCity;
    private String workExp;
    private String workNature;


    public String getEntpId() {
        return entpId;
    }

    public String getEntpLogo() {
        return entpLogo;
    }

    public String getEntpName() {
        return entpName;
    }

    public String getHasVideo() {
        return hasVideo;
    }

    public String getLowestEdu() {
        return lowestEdu;
    }

    public String getPostId() {
        return postId;
    }

    public String getPostName() {
        return postName;
    }

    public String getPostSalary() {
        return postSalary;
    }

    public List<String> getPostWeal() {
        return postWeal;
    }

    /**
     * updateTime is returned as it was stored, and no parsing into a date happens here.
     */
    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getWorkCity() {
        return workCity;
    }

    public String getWorkExp() {
        return workExp;
    }

    public String getWorkNature() {
        return workNature;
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

    public void setHasVideo(String hasVideo) {
        this.hasVideo = hasVideo;
    }

    public void setLowestEdu(String lowestEdu) {
        this.lowestEdu = lowestEdu;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public void setPostSalary(String postSalary) {
        this.postSalary = postSalary;
    }

    public void setPostWeal(List<String> postWeal) {
        this.postWeal = postWeal;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWorkCity(String workCity) {
        this.workCity = workCity;
    }

    public void setWorkExp(String workExp) {
        this.workExp = workExp;
    }

    public void setWorkNature(String workNature) {
        this.workNature = workNature;
    }
}
