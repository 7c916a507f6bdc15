/*
 * Describes one job entry with its company side (entpId, entpName, entpLogo, hasVideo), the post
 * side (postId, postName, postSalary, workCity, lowestEdu, workExp, workNature), an update time, a
 * user id and a list of postWeal strings. Every scalar value is a String, and postWeal is the only
 * list field. Accessors read and write fields directly.
 */
package com.valberix.mobile.android.bean.mine;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

import java.util.List;

public class JobcollecBean extends Basebean {

    /**
     * postSalary is text, so any range or unit stays exactly as stored; doing arithmetic on it
     * requires parsing by the caller.
     */
    private String postSalary;
    private String userId;
    private String entpLogo;
    private String updateTime;
    private String entpId;
    private String workNature;
    private String hasVideo;
    private String workCity; //城市
    private String entpName;
    private String lowestEdu; //学历
    private String postName; //岗位名称
    private String postId;
    private String workExp; //工作经验
    /**
     * The list reference is stored and returned as is, without copying. Edits a caller makes to
     * the list after setPostWeal, or through the result of getPostWeal, therefore show up in this
     * bean. It is null, not empty, until set.
     */
    private List<String> postWeal;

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
