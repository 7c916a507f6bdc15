/*
 * Holds one detail record built from three parts: a record with the same field names and types as
 * ToudiFeedbackItemBean, an interview object, and a list of log entries. Each part is a static
 * nested class with plain getters and setters. The outer class extends Basebean and only stores
 * references to the parts. No method checks that shared keys such as recruitId or recruitCode
 * agree across the parts. Only two getters in InterviewObjBean replace null with an empty string.
 * Every other getter returns whatever was set, which is null by default.
 */
package com.valberix.mobile.android.bean.toudiFeedback;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

import java.util.List;

/**
 * Each part is held by reference. A setter replaces the whole part, and changes made to a part
 * after it is set are visible through this object.
 */
public class ToudiInfoBean extends Basebean {

    /**
     * The type is the nested DeliveryRecordBean, not ToudiFeedbackItemBean, even though the fields
     * match. The two types are not assignable to each other, so moving data between them needs a
     * field-by-field copy.
     */
    private DeliveryRecordBean deliveryRecord;
    private InterviewObjBean interviewObj;
    /**
     * Stays null until setRecordLogList runs. There is no empty-list default.
     */
    private List<RecordLogListBean> recordLogList;

    /**
     * Returns null when no record was set. Callers must check before reading its fields, or the
     * chained call throws NullPointerException.
     */
    public DeliveryRecordBean getDeliveryRecord() {
        return deliveryRecord;
    }

    /**
     * Returns null when no interview object was set. The empty-string defaults inside
     * InterviewObjBean only help once an instance exists.
     */
    public InterviewObjBean getInterviewObj() {
        return interviewObj;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * bean.
     */
    public List<RecordLogListBean> getRecordLogList() {
        return recordLogList;
    }

    public void setDeliveryRecord(DeliveryRecordBean deliveryRecord) {
        this.deliveryRecord = deliveryRecord;
    }

    public void setInterviewObj(InterviewObjBean interviewObj) {
        this.interviewObj = interviewObj;
    }

    /**
     * Keeps the given reference as is. Passing null makes getRecordLogList return null again.
     */
    public void setRecordLogList(List<RecordLogListBean> recordLogList) {
        this.recordLogList = recordLogList;
    }

    /**
     * As a static nested class it holds no reference to an enclosing ToudiInfoBean. Unlike
     * ToudiFeedbackItemBean, it neither extends Basebean nor implements Serializable.
     */
    public static class DeliveryRecordBean  {

        private String chanceCode;
        private String chanceSource;
        /**
         * Each time value and its sibling field, such as createTime and createFmtTime or opeTime
         * and fmtOpeTime in the log bean, are stored independently. Updating one does not refresh
         * the other.
         */
        private String createFmtTime;
        private String createTime;
        private String fmtMixText;
        private String id;
        /**
         * These flags are strings, not booleans, so a null value must be handled separately from
         * any text value.
         */
        private String isHadReward;
        private String isHadVideo;
        /**
         * No method derives postAllureList from postAllure or the reverse, so each must be set on
         * its own.
         */
        private String postAllure;
        private String postCity;
        private String postEntpId;
        private String postEntpLogo;
        private String postEntpName;
        private String postFlushTime;
        private String postFmtFlushTime;
        private String postId;
        private String postName;
        private String postSalary;
        private String postWorktype;
        private String recoFmtTime;
        private String recoTime;
        private String recoToFmtTime;
        private String recoToTime;
        private String recoUserId;
        /**
         * The three status strings are independent, and no method keeps them in step.
         */
        private String recruitChanceStatus;
        private String recruitCode;
        private String recruitFlowStatus;
        private String recruitId;
        private String reflushFmtTime;
        private String reflushTime;
        private String reqAcademic;
        private String reqJobExp;
        private String scope;
        private String status;
        private String territory;
        private String userId;
        /**
         * Held by reference and null by default, just like the list in ToudiFeedbackItemBean.
         */
        private List<String> postAllureList;

        public String getChanceCode() {
            return chanceCode;
        }

        public String getChanceSource() {
            return chanceSource;
        }

        public String getCreateFmtTime() {
            return createFmtTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getFmtMixText() {
            return fmtMixText;
        }

        public String getId() {
            return id;
        }

        public String getIsHadReward() {
            return isHadReward;
        }

        public String getIsHadVideo() {
            return isHadVideo;
        }

        public String getPostAllure() {
            return postAllure;
        }

        /**
         * Returns the stored list or null, and never an empty default.
         */
        public List<String> getPostAllureList() {
            return postAllureList;
        }

        public String getPostCity() {
            return postCity;
        }

        public String getPostEntpId() {
            return postEntpId;
        }

        public String getPostEntpLogo() {
            return postEntpLogo;
        }

        public String getPostEntpName() {
            return postEntpName;
        }

        public String getPostFlushTime() {
            return postFlushTime;
        }

        public String getPostFmtFlushTime() {
            return postFmtFlushTime;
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

        public String getPostWorktype() {
            return postWorktype;
        }

        public String getRecoFmtTime() {
            return recoFmtTime;
        }

        public String getRecoTime() {
            return recoTime;
        }

        public String getRecoToFmtTime() {
            return recoToFmtTime;
        }

        public String getRecoToTime() {
            return recoToTime;
        }

        public String getRecoUserId() {
            return recoUserId;
        }

        public String getRecruitChanceStatus() {
            return recruitChanceStatus;
        }

        public String getRecruitCode() {
            return recruitCode;
        }

        public String getRecruitFlowStatus() {
            return recruitFlowStatus;
        }

        public String getRecruitId() {
            return recruitId;
        }

        public String getReflushFmtTime() {
            return reflushFmtTime;
        }

        public String getReflushTime() {
            return reflushTime;
        }

        public String getReqAcademic() {
            return reqAcademic;
        }

        public String getReqJobExp() {
            return reqJobExp;
        }

        public String getScope() {
            return scope;
        }

        public String getStatus() {
            return status;
        }

        public String getTerritory() {
            return territory;
        }

        public String getUserId() {
            return userId;
        }

        public void setChanceCode(String chanceCode) {
            this.chanceCode = chanceCode;
        }

        public void setChanceSource(String chanceSource) {
            this.chanceSource = chanceSource;
        }

        public void setCreateFmtTime(String createFmtTime) {
            this.createFmtTime = createFmtTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setFmtMixText(String fmtMixText) {
            this.fmtMixText = fmtMixText;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsHadReward(String isHadReward) {
            this.isHadReward = isHadReward;
        }

        public void setIsHadVideo(String isHadVideo) {
            this.isHadVideo = isHadVideo;
        }

        public void setPostAllure(String postAllure) {
            this.postAllure = postAllure;
        }

        /**
         * Stores the given list without a copy, so later edits to it show through this bean.
         */
        public void setPostAllureList(List<String> postAllureList) {
            this.postAllureList = postAllureList;
        }

        public void setPostCity(String postCity) {
            this.postCity = postCity;
        }

        public void setPostEntpId(String postEntpId) {
            this.postEntpId = postEntpId;
        }

        public void setPostEntpLogo(String postEntpLogo) {
            this.postEntpLogo = postEntpLogo;
        }

        public void setPostEntpName(String postEntpName) {
            this.postEntpName = postEntpName;
        }

        public void setPostFlushTime(String postFlushTime) {
            this.postFlushTime = postFlushTime;
        }

        public void setPostFmtFlushTime(String postFmtFlushTime) {
            this.postFmtFlushTime = postFmtFlushTime;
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

        public void setPostWorktype(String postWorktype) {
            this.postWorktype = postWorktype;
        }

        public void setRecoFmtTime(String recoFmtTime) {
            this.recoFmtTime = recoFmtTime;
        }

        public void setRecoTime(String recoTime) {
            this.recoTime = recoTime;
        }

        public void setRecoToFmtTime(String recoToFmtTime) {
            this.recoToFmtTime = recoToFmtTime;
        }

        public void setRecoToTime(String recoToTime) {
            this.recoToTime = recoToTime;
        }

        public void setRecoUserId(String recoUserId) {
            this.recoUserId = recoUserId;
        }

        public void setRecruitChanceStatus(String recruitChanceStatus) {
            this.recruitChanceStatus = recruitChanceStatus;
        }

        public void setRecruitCode(String recruitCode) {
            this.recruitCode = recruitCode;
        }

        public void setRecruitFlowStatus(String recruitFlowStatus) {
            this.recruitFlowStatus = recruitFlowStatus;
        }

        public void setRecruitId(String recruitId) {
            this.recruitId = recruitId;
        }

        public void setReflushFmtTime(String reflushFmtTime) {
            this.reflushFmtTime = reflushFmtTime;
        }

        public void setReflushTime(String reflushTime) {
            this.reflushTime = reflushTime;
        }

        public void setReqAcademic(String reqAcademic) {
            this.reqAcademic = reqAcademic;
        }

        public void setReqJobExp(String reqJobExp) {
            this.reqJobExp = reqJobExp;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTerritory(String territory) {
            this.territory = territory;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    /**
     * Mixes two getter behaviours. getIviewPlace and getRemarks never return null, while every
     * other getter here can. For example, on a new instance getRemarks() returns "" but
     * getIviewPhone() returns null.
     */
    public static class InterviewObjBean {

        private String id;
        private String iviewContacts;
        private String iviewPhone;
        private String iviewPlace;
        private String iviewTime;
        /**
         * post and postName are separate strings, and nothing here fills one from the other.
         */
        private String post;
        private String postEntpId;
        private String postEntpName;
        private String postName;
        private String recruitCode;
        private String recruitId;
        private String remarks;
        private String sendTime;
        /**
         * status here belongs to the interview object and is not linked to the status fields in
         * DeliveryRecordBean.
         */
        private String status;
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

        /**
         * The ternary turns an unset or null place into "", so callers can use the result without
         * a null check. The field itself still holds null.
         */
        public String getIviewPlace() {
            return iviewPlace==null?"":iviewPlace;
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

        /**
         * Works like getIviewPlace: a null remarks field comes back as "", and any other value is
         * returned unchanged.
         */
        public String getRemarks() {
            return remarks==null?"":remarks;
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

        public void setId(String id) {
            this.id = id;
        }

        public void setIviewContacts(String iviewContacts) {
            this.iviewContacts = iviewContacts;
        }

        public void setIviewPhone(String iviewPhone) {
            this.iviewPhone = iviewPhone;
        }

        /**
         * Accepts null and stores it. getIviewPlace hides that null, but the field keeps it.
         */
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

        /**
         * Storing null is allowed, and getRemarks then reports "" rather than null.
         */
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

    /**
     * One log entry. Its recruitId and recruitCode are plain strings, and nothing checks them
     * against the delivery record or the interview object.
     */
    public static class RecordLogListBean {

        /**
         * fmtOpeTime and opeTime are set separately, so a list sorted on one says nothing about
         * the other.
         */
        private String fmtOpeTime;
        private String id;
        private String opeContent;
        private String opeRole;
        private String opeTime;
        private String recruitCode;
        private String recruitId;
        private String userId;

        public String getFmtOpeTime() {
            return fmtOpeTime;
        }

        public String getId() {
            return id;
        }

        /**
         * Unlike getRemarks in InterviewObjBean, this returns null when unset, so callers must
         * check for null before using the text.
         */
        public String getOpeContent() {
            return opeContent;
        }

        /**
         * opeRole is a free string with no checked set of values.
         */
        public String getOpeRole() {
            return opeRole;
        }

        public String getOpeTime() {
            return opeTime;
        }

        public String getRecruitCode() {
            return recruitCode;
        }

        public String getRecruitId() {
            return recruitId;
        }

        public String getUserId() {
            return userId;
        }

        public void setFmtOpeTime(String fmtOpeTime) {
            this.fmtOpeTime = fmtOpeTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOpeContent(String opeContent) {
            this.opeContent = opeContent;
        }

        public void setOpeRole(String opeRole) {
            this.opeRole = opeRole;
        }

        public void setOpeTime(String opeTime) {
            this.opeTime = opeTime;
        }

        public void setRecruitCode(String recruitCode) {
            this.recruitCode = recruitCode;
        }

        public void setRecruitId(String recruitId) {
            this.recruitId = recruitId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
