/*
 * Holds the detail record for one item in a Basebean subclass: String fields, one nested VideoBean
 * and one list of strings. Several fields come in pairs, a plain value and an fmt-prefixed one
 * (entpCity and fmtEntpCity, scope and fmtScope, stage and fmtStage, territory and fmtTerritory),
 * and the class stores each independently with no conversion between them. Every getter returns
 * its field as last set, and every setter overwrites it without checks.
 */
package com.valberix.mobile.android.bean.postcompany;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

import java.util.List;

public class ComPanyDetailBean extends Basebean {

    private String entName;
    private String entSimpleName;
    private String entpAddress;
    /**
     * Paired with fmtEntpCity below; setting one never updates the other, so a caller that changes
     * one and then reads the other sees the old value.
     */
    private String entpCity;
    /**
     * Held as a String like isCollection, with no boolean conversion, so a caller tests the text
     * itself and must treat null separately.
     */
    private String entpIsAuth;
    private String entpLogo;
    private String entpNature;
    private String entpUrl;
    private String entpWeals;
    private String fmtEntIntro;
    private String fmtEntpCity;
    private String fmtEntpNature;
    private String fmtScope;
    private String fmtStage;
    private String fmtTerritory;
    private String id;
    private String isCollection;
    /**
     * poslat and poslng are Strings with no parsing or range check here, so a caller needing
     * numbers must parse them and deal with null or malformed text.
     */
    private String poslat;
    private String poslng;
    private String scope;
    /**
     * snipEntpTag is a single String while fmtEntpTag is a List<String>; the class keeps them
     * unrelated and never splits or joins one into the other.
     */
    private String snipEntpTag;
    private String stage;
    private String terrDirection;
    private String territory;
    /**
     * Null until setVideo is called, so callers of getVideo must check for null first; its type is
     * the nested VideoBean below, a separate class from PostDetailBean.VideoBean despite the same
     * three fields, so one cannot be assigned to the other.
     */
    private VideoBean video;
    /**
     * Null until setFmtEntpTag is called; the getter returns this same list reference, so edits
     * through it change the bean.
     */
    private List<String> fmtEntpTag;

    public String getEntName() {
        return entName;
    }

    public String getEntSimpleName() {
        return entSimpleName;
    }

    public String getEntpAddress() {
        return entpAddress;
    }

    public String getEntpCity() {
        return entpCity;
    }

    public String getEntpIsAuth() {
        return entpIsAuth;
    }

    public String getEntpLogo() {
        return entpLogo;
    }

    public String getEntpNature() {
        return entpNature;
    }

    public String getEntpUrl() {
        return entpUrl;
    }

    public String getEntpWeals() {
        return entpWeals;
    }

    public String getFmtEntIntro() {
        return fmtEntIntro;
    }

    public String getFmtEntpCity() {
        return fmtEntpCity;
    }

    public String getFmtEntpNature() {
        return fmtEntpNature;
    }

    public String getFmtScope() {
        return fmtScope;
    }

    public String getFmtStage() {
        return fmtStage;
    }

    public String getFmtTerritory() {
        return fmtTerritory;
    }

    public String getId() {
        return id;
    }

    public String getIsCollection() {
        return isCollection;
    }

    public String getPoslat() {
        return poslat;
    }

    public String getPoslng() {
        return poslng;
    }

    public String getScope() {
        return scope;
    }

    public String getSnipEntpTag() {
        return snipEntpTag;
    }

    public String getStage() {
        return stage;
    }

    public String getTerrDirection() {
        return terrDirection;
    }

    public String getTerritory() {
        return territory;
    }

    public VideoBean getVideo() {
        return video;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public void setEntSimpleName(String entSimpleName) {
        this.entSimpleName = entSimpleName;
    }

    public void setEntpAddress(String entpAddress) {
        this.entpAddress = entpAddress;
    }

    public void setEntpCity(String entpCity) {
        this.entpCity = entpCity;
    }

    public void setEntpIsAuth(String entpIsAuth) {
        this.entpIsAuth = entpIsAuth;
    }

    public void setEntpLogo(String entpLogo) {
        this.entpLogo = entpLogo;
    }

    public void setEntpNature(String entpNature) {
        this.entpNature = entpNature;
    }

    public void setEntpUrl(String entpUrl) {
        this.entpUrl = entpUrl;
    }

    public void setEntpWeals(String entpWeals) {
        this.entpWeals = entpWeals;
    }

    public void setFmtEntIntro(String fmtEntIntro) {
        this.fmtEntIntro = fmtEntIntro;
    }

    public void setFmtEntpCity(String fmtEntpCity) {
        this.fmtEntpCity = fmtEntpCity;
    }

    public void setFmtEntpNature(String fmtEntpNature) {
        this.fmtEntpNature = fmtEntpNature;
    }

    public void setFmtScope(String fmtScope) {
        this.fmtScope = fmtScope;
    }

    public void setFmtStage(String fmtStage) {
        this.fmtStage = fmtStage;
    }

    public void setFmtTerritory(String fmtTerritory) {
        this.fmtTerritory = fmtTerritory;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }

    public void setPoslat(String poslat) {
        this.poslat = poslat;
    }

    public void setPoslng(String poslng) {
        this.poslng = poslng;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setSnipEntpTag(String snipEntpTag) {
        this.snipEntpTag = snipEntpTag;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public void setTerrDirection(String terrDirection) {
        this.terrDirection = terrDirection;
    }

    public void setTerritory(String territory) {
        this.territory = territory;
    }

    /**
     * Stores the given reference itself, so later changes to that VideoBean object show through
     * getVideo.
     */
    public void setVideo(VideoBean video) {
        this.video = video;
    }

    public List<String> getFmtEntpTag() {
        return fmtEntpTag;
    }

    public void setFmtEntpTag(List<String> fmtEntpTag) {
        this.fmtEntpTag = fmtEntpTag;
    }

    /**
     * Groups videoCover, videoId and videoPath for the video field; all three are Strings that
     * start null and are only stored and returned.
     */
    public static class VideoBean {
        private String videoCover;
        private String videoId;
        private String videoPath;

        public String getVideoCover() {
            return videoCover;
        }

        public String getVideoId() {
            return videoId;
        }

        public String getVideoPath() {
            return videoPath;
        }

        public void setVideoCover(String videoCover) {
            this.videoCover = videoCover;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public void setVideoPath(String videoPath) {
            this.videoPath = videoPath;
        }
    }

}
