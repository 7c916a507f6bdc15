/*
 * Represents one row of a post list as String fields plus a postAllure list, each exposed through
 * a plain getter and setter. The class does no work of its own. Nothing derives the fmt-prefixed
 * values from their counterparts, such as fmtPostAuditStatus from postAuditStatus, so whoever
 * fills the bean must set both, or a screen reading one will see null.
 */
package com.valberix.mobile.android.bean.postcompany;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

import java.util.List;

public class PostlistItemBean extends Basebean{

    private String companyName;
    /**
     * Kept as a String, not a boolean. If a caller converts it with Boolean.parseBoolean, anything
     * other than a case-insensitive "true", including null, becomes false.
     */
    private String delivered;
    private String entpId;
    private String entpLogo;
    private String fmtCreateTime;
    private String fmtDownlineTime;
    private String fmtPostAuditStatus;
    private String fmtReflushTime;
    /**
     * postAuditStatus, postEnableStatus, postStatus and publishStatus are separate Strings, and no
     * method checks that they agree with each other.
     */
    private String postAuditStatus;
    private String postCity;
    private String postEnableStatus;
    private String postId;
    private String postName;
    private String postSalary;
    private String postStatus;
    private String postWorkplace;
    private String postWorktype;
    private String publishStatus;
    private String recruitNum;
    private String reqAcademic;
    private String reqJobExp;
    /**
     * In PostPreviewBean postAllure is a String, but here it is a List<String>, so mapping between
     * the two beans must convert between text and a list.
     */
    private java.util.List<String> postAllure;


    /**
     * Getters return the stored values unchanged, and an unset field gives null, not an empty
     * String.
     */
    public String getCompanyName() {
        return companyName;
    }

    public String getDelivered() {
        return delivered;
    }

    public String getEntpId() {
        return entpId;
    }

    public String getEntpLogo() {
        return entpLogo;
    }

    public String getFmtCreateTime() {
        return fmtCreateTime;
    }

    public String getFmtDownlineTime() {
        return fmtDownlineTime;
    }

    public String getFmtPostAuditStatus() {
        return fmtPostAuditStatus;
    }

    public String getFmtReflushTime() {
        return fmtReflushTime;
    }

    public String getPostAuditStatus() {
        return postAuditStatus;
    }

    public String getPostCity() {
        return postCity;
    }

    public String getPostEnableStatus() {
        return postEnableStatus;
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

    public String getPostStatus() {
        return postStatus;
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

    /**
     * Setters overwrite without validation, so setting an empty String and leaving a field unset
     * give later readers different results: empty versus null.
     */
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDelivered(String delivered) {
        this.delivered = delivered;
    }

    public void setEntpId(String entpId) {
        this.entpId = entpId;
    }

    public void setEntpLogo(String entpLogo) {
        this.entpLogo = entpLogo;
    }

    public void setFmtCreateTime(String fmtCreateTime) {
        this.fmtCreateTime = fmtCreateTime;
    }

    public void setFmtDownlineTime(String fmtDownlineTime) {
        this.fmtDownlineTime = fmtDownlineTime;
    }

    public void setFmtPostAuditStatus(String fmtPostAuditStatus) {
        this.fmtPostAuditStatus = fmtPostAuditStatus;
    }

    public void setFmtReflushTime(String fmtReflushTime) {
        this.fmtReflushTime = fmtReflushTime;
    }

    public void setPostAuditStatus(String postAuditStatus) {
        this.postAuditStatus = postAuditStatus;
    }

    public void setPostCity(String postCity) {
        this.postCity = postCity;
    }

    public void setPostEnableStatus(String postEnableStatus) {
        this.postEnableStatus = postEnableStatus;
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

    public void setPostStatus(String postStatus) {
        this.postStatus = postStatus;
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

    /**
     * Returns the stored list itself, so callers that modify it change this bean. A null check is
     * needed if setPostAllure was never called.
     */
    public List<String> getPostAllure() {
        return postAllure;
    }

    /**
     * Keeps the caller's list reference without copying, including null.
     */
    public void setPostAllure(List<String> postAllure) {
        this.postAllure = postAllure;
    }

}
