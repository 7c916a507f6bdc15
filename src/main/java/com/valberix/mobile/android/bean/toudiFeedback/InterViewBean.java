/*
 * Holds one record of String fields with plain getters and setters, extending Basebean. Every
 * field, including iviewTime and sendTime, is a String, so no time parsing, formatting or
 * validation happens here, and any field whose setter was never called reads back as null.
 */
package com.valberix.mobile.android.bean.toudiFeedback;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

public class InterViewBean extends Basebean {

    private String id;
    /**
     * iviewContacts, iviewPhone and iviewPlace take any String with no format checks, so an empty
     * string and null are each stored as given.
     */
    private String iviewContacts;
    private String iviewPhone;
    private String iviewPlace;
    /**
     * iviewTime and sendTime are kept as text exactly as set; comparing or sorting them by time
     * needs parsing outside this class.
     */
    private String iviewTime;
    /**
     * post and postName are separate fields; nothing here fills one from the other.
     */
    private String post;
    private String postEntpId;
    private String postEntpName;
    private String postName;
    private String recruitCode;
    private String recruitId;
    private String remarks;
    private String sendTime;
    private String status;
    /**
     * Spelled talUserid and talUsername with a lowercase second word, so the accessors are
     * getTalUserid and getTalUsername, unlike getTalUserId in TestItem and FeedbackItemBean; code
     * that copies or maps values by property name must use this spelling.
     */
    private String talUserid;
    private String talUsername;

    public String getId() {
        return id;
    }

    public String getIviewContacts() {
        return iviewContacts;
    }

    public String getIviewPhone() {
        return iviewPhone;
    }

    public String getIviewPlace() {
        return iviewPlace;
    }

    public String getIviewTime() {
        return iviewTime;
    }

    public String getPost() {
        return post;
    }

    public String getPostEntpId() {
        return postEntpId;
    }

    public String getPostEntpName() {
        return postEntpName;
    }

    public String getPostName() {
        return postName;
    }

    public String getRecruitCode() {
        return recruitCode;
    }

    public String getRecruitId() {
        return recruitId;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getStatus() {
        return status;
    }

    public String getTalUserid() {
        return talUserid;
    }

    public String getTalUsername() {
        return talUsername;
    }

    /**
     * Setters overwrite the field with the argument as passed, including null, and change nothing
     * else.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setIviewContacts(String iviewContacts) {
        this.iviewContacts = iviewContacts;
    }

    public void setIviewPhone(String iviewPhone) {
        this.iviewPhone = iviewPhone;
    }

    public void setIviewPlace(String iviewPlace) {
        this.iviewPlace = iviewPlace;
    }

    public void setIviewTime(String iviewTime) {
        this.iviewTime = iviewTime;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public void setPostEntpId(String postEntpId) {
        this.postEntpId = postEntpId;
    }

    public void setPostEntpName(String postEntpName) {
        this.postEntpName = postEntpName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public void setRecruitCode(String recruitCode) {
        this.recruitCode = recruitCode;
    }

    public void setRecruitId(String recruitId) {
        this.recruitId = recruitId;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTalUserid(String talUserid) {
        this.talUserid = talUserid;
    }

    public void setTalUsername(String talUsername) {
        this.talUsername = talUsername;
    }
}
