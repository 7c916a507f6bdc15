/*
 * Carries one recommended post's fields as Strings plus a postWeal list, with a getter and setter
 * per field and no logic between them. Values stay null until set, and nothing checks or converts
 * them, so any parsing of postSalary, updateTime or workExp is left to callers.
 */
package com.valberix.mobile.android.bean.postcompany;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

import java.util.List;

/**
 * Shares every field name with RecruitingitmeBean except hasVideo, but the two have no common type
 * beyond Basebean. One cannot be passed where the other is expected without copying each field.
 */
public class PostRecommedItemBean extends Basebean{

    private String entpId;
    private String entpLogo;
    private String entpName;
    private String lowestEdu;
    private String postId;
    private String postName;
    private String postSalary;
    /**
     * Holds the list reference given to setPostWeal, and getPostWeal returns that same object, so
     * edits through either side affect both. It is null when never set.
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
     * updateTime is kept as text, and no date parsing or time zone handling happens in this class.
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
