/*
 * Holds the detail record for one item in a Basebean subclass: thirty-six String fields, a nested
 * VideoBean and one list of strings. Many plain fields have an fmt-prefixed twin (postCity and
 * fmtPostCity, postSalary and fmtPostSalary, reqAcademic and fmtReqAcademic and others), and the
 * class stores each independently without converting one into the other. Getters return fields as
 * last set, and setters overwrite them without checks, so null, empty or malformed values pass
 * through unchanged.
 */
package com.valberix.mobile.android.bean.postcompany;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

import java.util.List;

public class PostDetailBean extends Basebean {

    /**
     * delivered, like isCollection, entpIsAuth and publishStatus, is a String flag with no boolean
     * conversion, so callers compare its text and must treat null as its own case.
     */
    private String delivered;
    private String entpId;
    private String entpIsAuth;
    private String entpLogo;
    private String entpName;
    private String entpNature;
    /**
     * entpScale and fmtEntpScale are stored separately; setting one leaves the other unchanged, so
     * a caller that edits one and displays the other shows stale text.
     */
    private String entpScale;
    private String fmtEntpNature;
    private String fmtEntpScale;
    private String fmtPostCity;
    private String fmtPostSalary;
    private String fmtPostWorktype;
    /**
     * fmtReflushTime has no unprefixed partner here, and fmtTerritory likewise has no territory
     * field in this class, unlike ComPanyDetailBean, which holds both territory and fmtTerritory.
     */
    private String fmtReflushTime;
    private String fmtReqAcademic;
    private String fmtReqJobExp;
    private String fmtTerritory;
    /**
     * hrUserId is stored as given; it is separate from entpId, and nothing here ties the two
     * together.
     */
    private String hrUserId;
    private String isCollection;
    /**
     * poslat and poslng are Strings with no parsing or range check, so a caller needing numbers
     * must parse them and deal with null or malformed text.
     */
    private String poslat;
    private String poslng;
    /**
     * postAllure is a single String while fmtPostAllureArr is a List<String>; neither is built
     * from the other here, so changing one leaves the other as it was.
     */
    private String postAllure;
    /**
     * postCatg and postCatgCode are independent fields; nothing here keeps them in step when only
     * one of them is set.
     */
    private String postCatg;
    private String postCatgCode;
    private String postCity;
    private String postDept;
    private String postDes;
    private String postId;
    private String postName;
    /**
     * postSalary is text, like recruitNum, so any numeric comparison needs the caller to parse it
     * and handle null and non-numeric values.
     */
    private String postSalary;
    private String postWorkplace;
    private String postWorktype;
    private String publishStatus;
    private String recruitNum;
    private String reqAcademic;
    private String reqJobExp;
    private String snipEntpTag;

    /**
     * Null until setVideo is called, so callers of getVideo must check for null first; its type is
     * the nested VideoBean below, a separate class from ComPanyDetailBean.VideoBean despite the
     * same three fields, so one cannot be assigned to the other.
     */
    private VideoBean video;
    /**
     * Null until setFmtPostAllureArr is called; the getter returns this same list reference, so
     * edits made through it change the bean.
     */
    private List<String> fmtPostAllureArr;

    public String getDelivered() {
        return delivered;
    }

    public String getEntpId() {
        return entpId;
    }

    public String getEntpIsAuth() {
        return entpIsAuth;
    }

    public String getEntpLogo() {
        return entpLogo;
    }

    public String getEntpName() {
        return entpName;
    }

    public String getEntpNature() {
        return entpNature;
    }

    public String getEntpScale() {
        return entpScale;
    }

    public String getFmtEntpNature() {
        return fmtEntpNature;
    }

    public String getFmtEntpScale() {
        return fmtEntpScale;
    }

    public String getFmtPostCity() {
        return fmtPostCity;
    }

    public String getFmtPostSalary() {
        return fmtPostSalary;
    }

    public String getFmtPostWorktype() {
        return fmtPostWorktype;
    }

    public String getFmtReflushTime() {
        return fmtReflushTime;
    }

    public String getFmtReqAcademic() {
        return fmtReqAcademic;
    }

    public String getFmtReqJobExp() {
        return fmtReqJobExp;
    }

    public String getFmtTerritory() {
        return fmtTerritory;
    }

    public String getHrUserId() {
        return hrUserId;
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

    public String getPostAllure() {
        return postAllure;
    }

    public String getPostCatg() {
        return postCatg;
    }

    public String getPostCatgCode() {
        return postCatgCode;
    }

    public String getPostCity() {
        return postCity;
    }

    public String getPostDept() {
        return postDept;
    }

    public String getPostDes() {
        return postDes;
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

    public String getPostWorkplace() {
        return postWorkplace;
    }

    public String getPostWorktype() {
        return postWorktype;
    }

    public String getPublishStatus() {
        return publishStatus;
    }

    public String getRecruitNum() {
        return recruitNum;
    }

    public String getReqAcademic() {
        return reqAcademic;
    }

    public String getReqJobExp() {
        return reqJobExp;
    }

    public String getSnipEntpTag() {
        return snipEntpTag;
    }

    public VideoBean getVideo() {
        return video;
    }

    public void setDelivered(String delivered) {
        this.delivered = delivered;
    }

    public void setEntpId(String entpId) {
        this.entpId = entpId;
    }

    public void setEntpIsAuth(String entpIsAuth) {
        this.entpIsAuth = entpIsAuth;
    }

    public void setEntpLogo(String entpLogo) {
        this.entpLogo = entpLogo;
    }

    public void setEntpName(String entpName) {
        this.entpName = entpName;
    }

    public void setEntpNature(String entpNature) {
        this.entpNature = entpNature;
    }

    public void setEntpScale(String entpScale) {
        this.entpScale = entpScale;
    }

    public void setFmtEntpNature(String fmtEntpNature) {
        this.fmtEntpNature = fmtEntpNature;
    }

    public void setFmtEntpScale(String fmtEntpScale) {
        this.fmtEntpScale = fmtEntpScale;
    }

    public void setFmtPostCity(String fmtPostCity) {
        this.fmtPostCity = fmtPostCity;
    }

    public void setFmtPostSalary(String fmtPostSalary) {
        this.fmtPostSalary = fmtPostSalary;
    }

    public void setFmtPostWorktype(String fmtPostWorktype) {
        this.fmtPostWorktype = fmtPostWorktype;
    }

    public void setFmtReflushTime(String fmtReflushTime) {
        this.fmtReflushTime = fmtReflushTime;
    }

    public void setFmtReqAcademic(String fmtReqAcademic) {
        this.fmtReqAcademic = fmtReqAcademic;
    }

    public void setFmtReqJobExp(String fmtReqJobExp) {
        this.fmtReqJobExp = fmtReqJobExp;
    }

    public void setFmtTerritory(String fmtTerritory) {
        this.fmtTerritory = fmtTerritory;
    }

    public void setHrUserId(String hrUserId) {
        this.hrUserId = hrUserId;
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

    public void setPostAllure(String postAllure) {
        this.postAllure = postAllure;
    }

    public void setPostCatg(String postCatg) {
        this.postCatg = postCatg;
    }

    public void setPostCatgCode(String postCatgCode) {
        this.postCatgCode = postCatgCode;
    }

    public void setPostCity(String postCity) {
        this.postCity = postCity;
    }

    public void setPostDept(String postDept) {
        this.postDept = postDept;
    }

    public void setPostDes(String postDes) {
        this.postDes = postDes;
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

    public void setPostWorkplace(String postWorkplace) {
        this.postWorkplace = postWorkplace;
    }

    public void setPostWorktype(String postWorktype) {
        this.postWorktype = postWorktype;
    }

    public void setPublishStatus(String publishStatus) {
        this.publishStatus = publishStatus;
    }

    public void setRecruitNum(String recruitNum) {
        this.recruitNum = recruitNum;
    }

    public void setReqAcademic(String reqAcademic) {
        this.reqAcademic = reqAcademic;
    }

    public void setReqJobExp(String reqJobExp) {
        this.reqJobExp = reqJobExp;
    }

    public void setSnipEntpTag(String snipEntpTag) {
        this.snipEntpTag = snipEntpTag;
    }

    /**
     * Stores the given reference itself, so later changes to that VideoBean object show through
     * getVideo.
     */
    public void setVideo(VideoBean video) {
        this.video = video;
    }

    public List<String> getFmtPostAllureArr() {
        return fmtPostAllureArr;
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes to that list are seen by
     * getFmtPostAllureArr.
     */
    public void setFmtPostAllureArr(List<String> fmtPostAllureArr) {
        this.fmtPostAllureArr = fmtPostAllureArr;
    }

    /**
     * Groups videoCover, videoId and videoPath for the video field; all three start null and are
     * only stored and returned.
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
