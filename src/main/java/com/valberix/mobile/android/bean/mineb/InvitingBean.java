/*
 * Holds nineteen String fields for one row and is the element type that InvitingListBean plugs
 * into BaseListBean. All accessors are direct reads and writes with no validation or conversion,
 * so counts, statuses and times remain text. A field that no setter has touched reads as null.
 */
package com.valberix.mobile.android.bean.mineb;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

//企业版邀约列表实体bean
public class InvitingBean extends Basebean {
    private String companyName;
    private String entpId;
    private String entpLogo;
    /**
     * fmtCreateTime and fmtReflushTime exist here only in fmt form, with no raw time field beside
     * them, so any ordering or comparison has to work from this text.
     */
    private String fmtCreateTime;
    /**
     * postAuditStatus and fmtPostAuditStatus are set separately, so updating only the status
     * leaves the fmt text stale; change both together.
     */
    private String fmtPostAuditStatus;
    private String fmtReflushTime;
    private String postAuditStatus;
    /**
     * postCity and postWorkplace are independent strings, so either may be null while the other is
     * filled.
     */
    private String postCity;
    /**
     * postEnableStatus, postStatus and publishStatus are three separate strings with no shared
     * rule in this class, so a row can carry any combination of them, including nulls.
     */
    private String postEnableStatus;
    private String postId;
    private String postName;
    /**
     * postSalary is stored as text, with no numeric form or range check.
     */
    private String postSalary;
    private String postStatus;
    private String postWorkplace;
    private String postWorktype;
    private String publishStatus;
    /**
     * recruitNum is a String, so a count must be parsed before arithmetic, and the caller has to
     * handle null or non-numeric text.
     */
    private String recruitNum;
    /**
     * reqAcademic and reqJobExp are free text, checked neither for emptiness nor for allowed
     * values.
     */
    private String reqAcademic;
    private String reqJobExp;

    public String getCompanyName() {
        return companyName;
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

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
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
}
