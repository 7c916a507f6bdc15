/*
 * Holds one company entry as thirteen Strings, from entpId, entpName and entpLogo to city,
 * territory, jobTags, recruitPostx, hasVideo, videoCover and updateTime. Each getter and setter
 * passes its value straight through, so numbers, flags and times all stay as text for callers to
 * parse.
 */
package com.valberix.mobile.android.bean.mine;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

public class CompanycolBean extends Basebean {

    private String city;
    private String entpId;
    private String entpLogo;
    private String entpName;
    private String entpScope;
    private String entpStage;
    /**
     * Nothing here ties hasVideo to videoCover; either can be set without the other, so a caller
     * cannot infer one from the other being null.
     */
    private String hasVideo;
    /**
     * jobTags is a single String, unlike the list-typed postWeal in JobcollecBean, so any
     * splitting into separate tags happens outside this class.
     */
    private String jobTags;
    private String recruitPostx;
    private String territory;
    /**
     * updateTime is kept as text. Ordering entries by it compares characters, which matches time
     * order only when every value uses the same fixed-width format.
     */
    private String updateTime;
    private String userId;
    private String videoCover;

    public String getCity() {
        return city;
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

    public String getEntpScope() {
        return entpScope;
    }

    public String getEntpStage() {
        return entpStage;
    }

    public String getHasVideo() {
        return hasVideo;
    }

    public String getJobTags() {
        return jobTags;
    }

    public String getRecruitPostx() {
        return recruitPostx;
    }

    public String getTerritory() {
        return territory;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setCity(String city) {
        this.city = city;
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

    public void setEntpScope(String entpScope) {
        this.entpScope = entpScope;
    }

    public void setEntpStage(String entpStage) {
        this.entpStage = entpStage;
    }

    public void setHasVideo(String hasVideo) {
        this.hasVideo = hasVideo;
    }

    public void setJobTags(String jobTags) {
        this.jobTags = jobTags;
    }

    public void setRecruitPostx(String recruitPostx) {
        this.recruitPostx = recruitPostx;
    }

    public void setTerritory(String territory) {
        this.territory = territory;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }
}
